/*
 * Exposes KeyModule's constant true value as a Factory of Boolean, shared as one lazily created
 * instance. get delegates to provide, which forwards to KeyModule.provide, so every call returns
 * true.
 */
package com.bosch.ptmt.cysano.ui.measurementPopup;

import dagger.internal.Factory;

public final class MeasurementPopupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MeasurementPopupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MeasurementPopupViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MeasurementPopupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MeasurementPopupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
