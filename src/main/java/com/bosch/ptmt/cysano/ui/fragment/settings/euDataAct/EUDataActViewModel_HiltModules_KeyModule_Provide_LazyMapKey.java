/*
 * Gives the KeyModule binding the view model's fully qualified name as key, referencing the class
 * type.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.euDataAct;

public final class EUDataActViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static EUDataActViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.fragment.settings.euDataAct.EUDataActViewModel";
}
