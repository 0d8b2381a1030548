/*
 * Exposes MeasurementGroupDetailsViewModel's fully qualified class name as a string key, plus a
 * static field declared with that type.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.details;

public final class MeasurementGroupDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.measurementGroup.details.MeasurementGroupDetailsViewModel";

  static MeasurementGroupDetailsViewModel keepFieldType;
}
