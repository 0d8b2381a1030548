/*
 * Gives the fully qualified WallViewModel name as the string key for the KeyModule map entry.
 */
package com.bosch.ptmt.cysano.ui.wall;

public final class WallViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.wall.WallViewModel";

  static WallViewModel keepFieldType;
}
