/*
 * Serves the boolean from KeyModule.provide() as a Dagger Factory of Boolean; get() boxes it, and
 * create() always returns one shared instance.
 */
package com.bosch.ptmt.cysano.ui.manual_sync;

import dagger.internal.Factory;

public final class ManualSyncViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ManualSyncViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ManualSyncViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder builds INSTANCE on the first call to create(), and class initialization
   * makes that happen only once.
   */
  private static final class InstanceHolder {
    static final ManualSyncViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManualSyncViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
