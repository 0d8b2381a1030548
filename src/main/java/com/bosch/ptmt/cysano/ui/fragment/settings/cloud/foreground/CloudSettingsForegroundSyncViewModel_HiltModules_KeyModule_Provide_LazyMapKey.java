/*
 * Stores the view model's fully qualified class name as a lazy map key, plus a static field of
 * that type so the class stays referenced.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.cloud.foreground;

public final class CloudSettingsForegroundSyncViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.fragment.settings.cloud.foreground.CloudSettingsForegroundSyncViewModel";

  static CloudSettingsForegroundSyncViewModel keepFieldType;
}
