/*
 * Serves the boolean returned by GalleNexViewModel_HiltModules.KeyModule.provide() as a
 * Factory. get() boxes that value, and create() always returns one shared instance.
 */
package com.bosch.ptmt.cysano.ui.activity.gallenex;

import dagger.internal.Factory;

public final class GalleNexViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GalleNexViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GalleNexViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Java initializes this holder class only when create() first reads INSTANCE, so the single
   * instance is built lazily and only once.
   */
  private static final class InstanceHolder {
    static final GalleNexViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GalleNexViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
