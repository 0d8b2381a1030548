/*
 * Same key as the binds-module key: MeasurementGroupsViewModel's fully qualified name, which must
 * track any rename or move of that class.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.group;

public final class MeasurementGroupsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.measurementGroup.group.MeasurementGroupsViewModel";

  static MeasurementGroupsViewModel keepFieldType;
}
