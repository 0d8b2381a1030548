/*
 * Stores the view model's fully qualified class name in lazyClassKeyName, next to a static field
 * of the view model's type.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.cloud.background;

public final class CloudSettingsBackgroundSyncViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CloudSettingsBackgroundSyncViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.fragment.settings.cloud.background.CloudSettingsBackgroundSyncViewModel";
}
