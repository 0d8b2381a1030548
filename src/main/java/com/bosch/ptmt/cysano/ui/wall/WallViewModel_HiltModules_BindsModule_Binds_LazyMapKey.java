/*
 * Gives the fully qualified WallViewModel name as the string key for the BindsModule map entry.
 */
package com.bosch.ptmt.cysano.ui.wall;

public final class WallViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.wall.WallViewModel";

  static WallViewModel keepFieldType;
}
