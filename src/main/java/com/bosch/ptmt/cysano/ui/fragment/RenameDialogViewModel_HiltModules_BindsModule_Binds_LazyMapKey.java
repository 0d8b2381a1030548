/*
 * Records RenameDialogViewModel's fully qualified name as a string, next to a never-assigned field
 * of that type.
 */
package com.bosch.ptmt.cysano.ui.fragment;

public final class RenameDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RenameDialogViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.fragment.RenameDialogViewModel";
}
