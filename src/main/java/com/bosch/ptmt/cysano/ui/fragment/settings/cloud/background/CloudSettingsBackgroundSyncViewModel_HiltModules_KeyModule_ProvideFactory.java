/*
 * Supplies the Boolean returned by KeyModule.provide through one shared factory object, and get
 * boxes the primitive result of provide on every call.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.cloud.background;

import dagger.internal.Factory;

public final class CloudSettingsBackgroundSyncViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CloudSettingsBackgroundSyncViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CloudSettingsBackgroundSyncViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Nested holder class, initialized on first use by create, so the single instance is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    static final CloudSettingsBackgroundSyncViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CloudSettingsBackgroundSyncViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
