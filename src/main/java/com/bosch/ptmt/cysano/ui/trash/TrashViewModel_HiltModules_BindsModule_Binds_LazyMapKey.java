/*
 * Keeps TrashViewModel's fully qualified class name as a string key.
 */
package com.bosch.ptmt.cysano.ui.trash;

public final class TrashViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.trash.TrashViewModel";

  static TrashViewModel keepFieldType;
}
