/*
 * Pairs the view model's fully qualified name, stored as a string, with a typed field initialised
 * to null.
 */
package com.bosch.ptmt.cysano.ui.projectList;

public final class EditClientInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static EditClientInfoViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.projectList.EditClientInfoViewModel";
}
