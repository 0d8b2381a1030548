/*
 * Pairs SettingsViewModel's fully qualified name string with a static field typed
 * SettingsViewModel.
 */
package com.bosch.ptmt.cysano.ui.settings;

public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.settings.SettingsViewModel";
}
