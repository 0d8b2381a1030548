/*
 * Holds the view model's fully qualified class name as a string map key, plus a field typed to
 * that class.
 */
package com.bosch.ptmt.cysano.ui.fragment.development.viewmodels;

public final class DevelopmentTestDataViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DevelopmentTestDataViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentTestDataViewModel";
}
