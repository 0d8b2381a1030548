/*
 * Supplies the Boolean returned by
 * CloudSettingsForegroundSyncViewModel_HiltModules.KeyModule.provide through one shared factory
 * object. Both get and the static provide delegate to that method on every call.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.cloud.foreground;

import dagger.internal.Factory;

public final class CloudSettingsForegroundSyncViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CloudSettingsForegroundSyncViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CloudSettingsForegroundSyncViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds the single factory object, which JVM class initialization creates the first time create
   * runs.
   */
  private static final class InstanceHolder {
    static final CloudSettingsForegroundSyncViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CloudSettingsForegroundSyncViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
