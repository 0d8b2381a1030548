/*
 * Exposes the boolean from MinimumSupportedOSInfoViewModel_HiltModules.KeyModule.provide() as a
 * Dagger Factory. get() boxes it, and create() always returns one shared instance.
 */
package com.bosch.ptmt.cysano.ui.minimumSupportedOsScreen;

import dagger.internal.Factory;

public final class MinimumSupportedOSInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MinimumSupportedOSInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MinimumSupportedOSInfoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built the first time create() touches this class, and the JVM's
   * class initialisation makes that thread-safe.
   */
  private static final class InstanceHolder {
    static final MinimumSupportedOSInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MinimumSupportedOSInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
