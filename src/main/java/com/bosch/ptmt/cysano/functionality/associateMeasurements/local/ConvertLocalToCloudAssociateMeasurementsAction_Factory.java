/*
 * A Dagger Factory for a dependency-free action. create() returns one shared factory, and each
 * get() builds a new ConvertLocalToCloudAssociateMeasurementsAction, because the factory holds no
 * state.
 */
package com.bosch.ptmt.cysano.functionality.associateMeasurements.local;

import dagger.internal.Factory;

public final class ConvertLocalToCloudAssociateMeasurementsAction_Factory implements Factory<ConvertLocalToCloudAssociateMeasurementsAction> {
  @Override
  public ConvertLocalToCloudAssociateMeasurementsAction get() {
    return newInstance();
  }

  public static ConvertLocalToCloudAssociateMeasurementsAction_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConvertLocalToCloudAssociateMeasurementsAction newInstance() {
    return new ConvertLocalToCloudAssociateMeasurementsAction();
  }

  /**
   * The INSTANCE field is set when this holder class is first initialized, which happens on the
   * first create() call; the JVM makes this creation happen exactly once.
   */
  private static final class InstanceHolder {
    static final ConvertLocalToCloudAssociateMeasurementsAction_Factory INSTANCE = new ConvertLocalToCloudAssociateMeasurementsAction_Factory();
  }
}
