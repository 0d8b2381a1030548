/*
 * Keeps the view model's fully qualified name as a string key, with keepFieldType referencing its
 * class.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.euDataAct;

public final class EUDataActViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static EUDataActViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.fragment.settings.euDataAct.EUDataActViewModel";
}
