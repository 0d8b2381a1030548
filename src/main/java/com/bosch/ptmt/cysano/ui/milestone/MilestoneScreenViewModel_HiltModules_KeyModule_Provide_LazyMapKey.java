/*
 * Keeps MilestoneScreenViewModel's full class name as a key string, plus a field of that type.
 */
package com.bosch.ptmt.cysano.ui.milestone;

public final class MilestoneScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MilestoneScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.milestone.MilestoneScreenViewModel";
}
