/*
 * Supplies a Boolean obtained from
 * MeasurementGroupDetailsViewModel_HiltModules.KeyModule.provide(), which get() autoboxes.
 * create() always returns the same shared instance.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.details;

import dagger.internal.Factory;

public final class MeasurementGroupDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MeasurementGroupDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MeasurementGroupDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Java initializes this holder only on first access, so the shared instance is built on the
   * first create() call.
   */
  private static final class InstanceHolder {
    static final MeasurementGroupDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MeasurementGroupDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
