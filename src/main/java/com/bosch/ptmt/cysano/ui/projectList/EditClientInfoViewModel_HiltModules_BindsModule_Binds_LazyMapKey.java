/*
 * Keeps EditClientInfoViewModel's fully qualified class name as a string, beside a typed field set
 * to null.
 */
package com.bosch.ptmt.cysano.ui.projectList;

public final class EditClientInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static EditClientInfoViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.projectList.EditClientInfoViewModel";
}
