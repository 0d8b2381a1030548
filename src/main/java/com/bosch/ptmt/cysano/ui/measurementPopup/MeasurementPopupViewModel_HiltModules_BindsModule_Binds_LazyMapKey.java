/*
 * Lets the lazy class key of the ViewModel map binding be matched by name, through a string equal
 * to MeasurementPopupViewModel's fully qualified class name.
 */
package com.bosch.ptmt.cysano.ui.measurementPopup;

/**
 * Holds the lazy class key name of {@code MeasurementPopupViewModel} for the binding in
 * {@code BindsModule}.
 */
public final class MeasurementPopupViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps a reference to the view model type behind the lazy class key.
   */
  static MeasurementPopupViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.measurementPopup.MeasurementPopupViewModel";
}
