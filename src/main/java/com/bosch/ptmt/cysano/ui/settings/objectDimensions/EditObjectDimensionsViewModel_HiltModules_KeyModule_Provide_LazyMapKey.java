/*
 * Records the view model's fully qualified class name as the lazy class key of the KeyModule
 * entry, matching BindsModule's.
 */
package com.bosch.ptmt.cysano.ui.settings.objectDimensions;

public final class EditObjectDimensionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.settings.objectDimensions.EditObjectDimensionsViewModel";

  static EditObjectDimensionsViewModel keepFieldType;
}
