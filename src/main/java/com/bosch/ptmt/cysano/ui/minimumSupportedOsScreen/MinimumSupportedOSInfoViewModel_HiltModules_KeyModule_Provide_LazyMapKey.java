/*
 * Stores the fully qualified class name of MinimumSupportedOSInfoViewModel in a mutable static
 * string, together with a static field typed as that view model.
 */
package com.bosch.ptmt.cysano.ui.minimumSupportedOsScreen;

public final class MinimumSupportedOSInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.minimumSupportedOsScreen.MinimumSupportedOSInfoViewModel";

  static MinimumSupportedOSInfoViewModel keepFieldType;
}
