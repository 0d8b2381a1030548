/*
 * Holds the view model's fully qualified class name as a public, non-final static string, next to
 * a static field of that type.
 */
package com.bosch.ptmt.cysano.ui.minimumSupportedOsScreen;

public final class MinimumSupportedOSInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.minimumSupportedOsScreen.MinimumSupportedOSInfoViewModel";

  static MinimumSupportedOSInfoViewModel keepFieldType;
}
