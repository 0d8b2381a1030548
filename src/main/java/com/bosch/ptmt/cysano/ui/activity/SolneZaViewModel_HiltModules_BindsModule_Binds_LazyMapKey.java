/*
 * Holds SolneZaViewModel's fully qualified class name as a string key, with a null field typed
 * to that class.
 */
package com.bosch.ptmt.cysano.ui.activity;

public final class SolneZaViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SolneZaViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.activity.SolneZaViewModel";
}
