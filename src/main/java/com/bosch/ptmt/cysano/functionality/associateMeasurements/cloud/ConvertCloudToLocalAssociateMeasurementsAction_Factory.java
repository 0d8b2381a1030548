/*
 * A Dagger Factory for an action with no dependencies. Every caller of create() gets the same
 * factory object, and each get() builds a new ConvertCloudToLocalAssociateMeasurementsAction.
 */
package com.bosch.ptmt.cysano.functionality.associateMeasurements.cloud;

import dagger.internal.Factory;

public final class ConvertCloudToLocalAssociateMeasurementsAction_Factory implements Factory<ConvertCloudToLocalAssociateMeasurementsAction> {
  @Override
  public ConvertCloudToLocalAssociateMeasurementsAction get() {
    return newInstance();
  }

  public static ConvertCloudToLocalAssociateMeasurementsAction_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConvertCloudToLocalAssociateMeasurementsAction newInstance() {
    return new ConvertCloudToLocalAssociateMeasurementsAction();
  }

  /**
   * The holder class is initialized on first access to create(), which gives lazy, thread-safe
   * creation of the single factory through the JVM's class initialization rules.
   */
  private static final class InstanceHolder {
    static final ConvertCloudToLocalAssociateMeasurementsAction_Factory INSTANCE = new ConvertCloudToLocalAssociateMeasurementsAction_Factory();
  }
}
