/*
 * Pairs the view model's fully qualified class name, held as a string, with a static field typed
 * as that class.
 */
package com.bosch.ptmt.cysano.ui.fragment.consentscreens;

public final class TradeSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Holds a reference to the view model type so it is kept alongside its key name.
  static TradeSelectionViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.fragment.consentscreens.TradeSelectionViewModel";
}
