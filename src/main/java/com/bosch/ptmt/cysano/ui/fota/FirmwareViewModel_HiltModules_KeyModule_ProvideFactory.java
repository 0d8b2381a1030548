/*
 * Supplies KeyModule's boolean map entry. get() and provide() both delegate to
 * KeyModule.provide(), so every call returns true.
 */
package com.bosch.ptmt.cysano.ui.fota;

import dagger.internal.Factory;

public final class FirmwareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FirmwareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is loaded on the first create() call, and every later call returns that same
    // single factory object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FirmwareViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final FirmwareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FirmwareViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
