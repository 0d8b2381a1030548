/*
 * Stores the NoteViewModel class name string used as this module's lazy map key.
 */
package com.bosch.ptmt.cysano.ui;

public final class NoteViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static NoteViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.NoteViewModel";
}
