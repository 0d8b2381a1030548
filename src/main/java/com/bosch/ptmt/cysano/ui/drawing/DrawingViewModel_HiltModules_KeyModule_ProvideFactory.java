/*
 * Exposes KeyModule's constant true as a Dagger Factory, shared through one lazily created
 * instance.
 */
package com.bosch.ptmt.cysano.ui.drawing;

import dagger.internal.Factory;

public final class DrawingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DrawingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DrawingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built on the first create() call, because the holder class is initialised only when first
     * touched; JVM class initialisation makes this thread-safe.
     */
    static final DrawingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrawingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
