/*
 * Same pairing for the key module: SettingsViewModel's qualified name string plus a static typed
 * field.
 */
package com.bosch.ptmt.cysano.ui.settings;

public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.settings.SettingsViewModel";
}
