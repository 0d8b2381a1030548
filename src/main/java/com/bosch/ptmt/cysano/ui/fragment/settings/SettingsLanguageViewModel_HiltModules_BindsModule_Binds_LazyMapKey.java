/*
 * Holds the view model's fully qualified class name as a string key, beside a static field typed
 * to that class.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings;

public final class SettingsLanguageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SettingsLanguageViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.fragment.settings.SettingsLanguageViewModel";
}
