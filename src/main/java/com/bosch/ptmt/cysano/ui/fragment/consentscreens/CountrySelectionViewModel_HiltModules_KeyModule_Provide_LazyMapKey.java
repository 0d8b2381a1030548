/*
 * Stores CountrySelectionViewModel's full package and class name as a string, next to a
 * never-assigned static field of that type.
 */
package com.bosch.ptmt.cysano.ui.fragment.consentscreens;

public final class CountrySelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CountrySelectionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.fragment.consentscreens.CountrySelectionViewModel";
}
