/*
 * Same string key and unassigned view-model-typed field, here for the key module's provide
 * binding.
 */
package com.bosch.ptmt.cysano.ui.fragment.consentscreens;

public final class DataCollectionConsentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DataCollectionConsentViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.fragment.consentscreens.DataCollectionConsentViewModel";
}
