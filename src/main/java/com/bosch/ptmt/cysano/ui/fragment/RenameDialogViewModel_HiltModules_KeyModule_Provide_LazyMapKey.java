/*
 * Pairs the view model's fully qualified class name string with an unassigned field of its type.
 */
package com.bosch.ptmt.cysano.ui.fragment;

public final class RenameDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static RenameDialogViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.fragment.RenameDialogViewModel";
}
