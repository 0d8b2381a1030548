/*
 * Holds the view model's fully qualified class name as a string key, next to a static field typed
 * as that view model.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.cloud.background;

public final class CloudSettingsBackgroundSyncViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CloudSettingsBackgroundSyncViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.fragment.settings.cloud.background.CloudSettingsBackgroundSyncViewModel";
}
