/*
 * Same key as the binds module's: the class name string for the KeyModule entry, plus a typed
 * field keeping the class referenced.
 */
package com.bosch.ptmt.cysano.ui.logo;

public final class LogoSelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LogoSelectionViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.logo.LogoSelectionViewModel";
}
