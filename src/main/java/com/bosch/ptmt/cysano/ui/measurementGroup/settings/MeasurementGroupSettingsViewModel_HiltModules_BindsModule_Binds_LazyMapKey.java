/*
 * Holds the ViewModel's fully qualified class name as a plain string, next to a static field
 * declared with the ViewModel's type.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.settings;

public final class MeasurementGroupSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The string spells out the package and class name in full, so renaming or moving the ViewModel
   * means updating it by hand.
   */
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.measurementGroup.settings.MeasurementGroupSettingsViewModel";

  static MeasurementGroupSettingsViewModel keepFieldType;
}
