/*
 * Supplies the boolean returned by DevicePageViewModel_HiltModules.KeyModule.provide through one
 * shared factory instance, which the nested holder class creates on first use; get and the static
 * provide both simply delegate to that call.
 */
package com.bosch.ptmt.cysano.ui.fragment.bluetooth;

import dagger.internal.Factory;

public final class DevicePageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DevicePageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DevicePageViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DevicePageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DevicePageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
