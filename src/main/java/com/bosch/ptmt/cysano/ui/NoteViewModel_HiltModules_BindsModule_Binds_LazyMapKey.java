/*
 * Holds NoteViewModel's fully qualified class name as a static lazy map key string.
 */
package com.bosch.ptmt.cysano.ui;

public final class NoteViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static NoteViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.NoteViewModel";
}
