/*
 * Pairs the view model's fully qualified class name, kept as a string, with a static field of that
 * view model type.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.details;

public final class MeasurementGroupDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MeasurementGroupDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.measurementGroup.details.MeasurementGroupDetailsViewModel";
}
