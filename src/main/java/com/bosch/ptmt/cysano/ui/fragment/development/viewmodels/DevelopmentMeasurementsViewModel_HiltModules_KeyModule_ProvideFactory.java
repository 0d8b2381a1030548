/*
 * Supplies the Boolean value of the key module for DevelopmentMeasurementsViewModel. get delegates
 * to provide, which returns the result of KeyModule.provide(), and create always hands back one
 * shared factory.
 */
package com.bosch.ptmt.cysano.ui.fragment.development.viewmodels;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DevelopmentMeasurementsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DevelopmentMeasurementsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DevelopmentMeasurementsViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM initialises this holder on first access to INSTANCE, so the single factory is built on
  // the first create call and exactly once.
  private static final class InstanceHolder {
    static final DevelopmentMeasurementsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DevelopmentMeasurementsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
