/*
 * Gives Dagger the Boolean from SolneZaViewModel_HiltModules.KeyModule.provide(), and create()
 * always returns one shared factory instance.
 */
package com.bosch.ptmt.cysano.ui.activity;

import dagger.internal.Factory;

public final class SolneZaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SolneZaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SolneZaViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created once, when the holder class is first initialized on the first create()
   * call.
   */
  private static final class InstanceHolder {
    static final SolneZaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SolneZaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
