/*
 * Pairs a string key naming MilestoneScreenViewModel with a static field of that type.
 */
package com.bosch.ptmt.cysano.ui.milestone;

public final class MilestoneScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MilestoneScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.milestone.MilestoneScreenViewModel";
}
