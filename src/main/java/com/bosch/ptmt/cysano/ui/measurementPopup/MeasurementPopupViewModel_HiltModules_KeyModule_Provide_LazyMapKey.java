/*
 * Gives the KeyModule entry the same string key as the BindsModule binding: the fully qualified
 * name of MeasurementPopupViewModel.
 */
package com.bosch.ptmt.cysano.ui.measurementPopup;

/**
 * Holds the lazy class key name of {@code MeasurementPopupViewModel} for the binding in
 * {@code KeyModule}.
 */
public final class MeasurementPopupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps a reference to the view model type behind the lazy class key.
   */
  static MeasurementPopupViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.measurementPopup.MeasurementPopupViewModel";
}
