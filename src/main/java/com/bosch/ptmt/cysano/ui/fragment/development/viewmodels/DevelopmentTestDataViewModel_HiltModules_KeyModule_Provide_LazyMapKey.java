/*
 * Pairs a string key naming the view model's fully qualified class with a field that references
 * that class type.
 */
package com.bosch.ptmt.cysano.ui.fragment.development.viewmodels;

public final class DevelopmentTestDataViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DevelopmentTestDataViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel";
}
