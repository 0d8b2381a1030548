/*
 * Supplies the KeyModule map value as a Dagger Factory<Boolean>: get() and provide() both delegate
 * to KeyModule.provide(), so the result is always true.
 */
package com.bosch.ptmt.cysano.ui.fragment.bluetooth;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BluetoothDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BluetoothDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BluetoothDialogViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM initializes this holder only when create() first reads INSTANCE, so the single shared
  // factory is made lazily and exactly once, with no explicit locking.
  private static final class InstanceHolder {
    static final BluetoothDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BluetoothDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
