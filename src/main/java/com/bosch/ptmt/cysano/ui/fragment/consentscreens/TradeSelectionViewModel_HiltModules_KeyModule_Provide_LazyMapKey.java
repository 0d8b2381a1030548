/*
 * Holds the same class-name string as the binds-module key class, beside a static field of the
 * view model's type, for the key module's provide binding.
 */
package com.bosch.ptmt.cysano.ui.fragment.consentscreens;

public final class TradeSelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Holds a reference to the view model type so it is kept alongside its key name.
  static TradeSelectionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.fragment.consentscreens.TradeSelectionViewModel";
}
