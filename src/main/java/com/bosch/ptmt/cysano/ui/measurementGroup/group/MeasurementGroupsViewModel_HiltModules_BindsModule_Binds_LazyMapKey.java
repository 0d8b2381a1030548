/*
 * Holds MeasurementGroupsViewModel's fully qualified name as a string key, which must change if
 * that class moves or is renamed.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.group;

public final class MeasurementGroupsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.measurementGroup.group.MeasurementGroupsViewModel";

  static MeasurementGroupsViewModel keepFieldType;
}
