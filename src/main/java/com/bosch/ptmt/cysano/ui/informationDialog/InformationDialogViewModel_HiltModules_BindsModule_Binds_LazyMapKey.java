/*
 * Holds the view model's full class name as a string key, with a field of the view model's type
 * keeping that class referenced.
 */
package com.bosch.ptmt.cysano.ui.informationDialog;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InformationDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.informationDialog.InformationDialogViewModel";

  static InformationDialogViewModel keepFieldType;
}
