/*
 * Wraps DevelopmentTestDataViewModel_HiltModules.KeyModule.provide() as a Factory<Boolean>, boxing
 * its primitive result in get(). create() always returns one shared instance.
 */
package com.bosch.ptmt.cysano.ui.fragment.development.viewmodels;

import dagger.internal.Factory;

public final class DevelopmentTestDataViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DevelopmentTestDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DevelopmentTestDataViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised on first access to INSTANCE, so the single factory is built
   * lazily, and the JVM's class-initialisation rules make that thread-safe.
   */
  private static final class InstanceHolder {
    static final DevelopmentTestDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DevelopmentTestDataViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
