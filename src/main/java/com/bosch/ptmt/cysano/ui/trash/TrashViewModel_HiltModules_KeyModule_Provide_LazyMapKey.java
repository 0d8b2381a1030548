/*
 * Keeps TrashViewModel's fully qualified class name as a string, alongside a typed field.
 */
package com.bosch.ptmt.cysano.ui.trash;

public final class TrashViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.trash.TrashViewModel";

  static TrashViewModel keepFieldType;
}
