/*
 * Mirrors the bind key: it stores SolneZaViewModel's qualified name as a string and has a null
 * field typed to that class.
 */
package com.bosch.ptmt.cysano.ui.activity;

public final class SolneZaViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SolneZaViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.activity.SolneZaViewModel";
}
