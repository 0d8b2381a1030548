/*
 * Yields the KeyModule flag, always true, by delegating to KeyModule.provide; create returns one
 * shared instance built lazily on first use through the holder class.
 */
package com.bosch.ptmt.cysano.ui.wall;

import dagger.internal.Factory;

public final class WallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WallViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WallViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final WallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WallViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
