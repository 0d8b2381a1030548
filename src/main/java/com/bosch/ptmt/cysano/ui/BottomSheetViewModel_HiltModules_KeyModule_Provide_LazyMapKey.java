/*
 * Stores BottomSheetViewModel's full class name as a string key, with a typed field naming that
 * class.
 */
package com.bosch.ptmt.cysano.ui;

public final class BottomSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.BottomSheetViewModel";

  static BottomSheetViewModel keepFieldType;
}
