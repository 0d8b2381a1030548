/*
 * Dagger factory that returns the boolean from
 * BottomSheetViewModel_HiltModules.KeyModule.provide(). It holds no state, so create() returns one
 * shared instance that InstanceHolder builds on first access.
 */
package com.bosch.ptmt.cysano.ui;

import dagger.internal.Factory;

public final class BottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result of provide() into the Boolean that Factory<Boolean> requires.
    return provide();
  }

  public static BottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BottomSheetViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
