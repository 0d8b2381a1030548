/*
 * Pairs CountrySelectionViewModel's full name, as a plain string, with a static field of that type
 * that is never assigned.
 */
package com.bosch.ptmt.cysano.ui.fragment.consentscreens;

public final class CountrySelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CountrySelectionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.fragment.consentscreens.CountrySelectionViewModel";
}
