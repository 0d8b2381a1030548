/*
 * Holds the fully qualified LogoSelectionViewModel class name as a string key, plus a typed field
 * that keeps the class referenced.
 */
package com.bosch.ptmt.cysano.ui.logo;

public final class LogoSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LogoSelectionViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.logo.LogoSelectionViewModel";
}
