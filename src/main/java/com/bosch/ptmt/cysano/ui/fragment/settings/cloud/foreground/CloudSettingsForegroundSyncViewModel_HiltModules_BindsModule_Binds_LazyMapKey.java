/*
 * Records the view model's fully qualified class name as a string key, and keeps a static field
 * typed to that class so the reference is retained.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.cloud.foreground;

public final class CloudSettingsForegroundSyncViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.fragment.settings.cloud.foreground.CloudSettingsForegroundSyncViewModel";

  static CloudSettingsForegroundSyncViewModel keepFieldType;
}
