/*
 * Names the view model's class as a string key, beside an unassigned static field of that type.
 */
package com.bosch.ptmt.cysano.ui.fragment.consentscreens;

public final class DataCollectionConsentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DataCollectionConsentViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.fragment.consentscreens.DataCollectionConsentViewModel";
}
