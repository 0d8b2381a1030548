/*
 * Names DrawingViewModel as the lazy map key string for KeyModule's boolean entry.
 */
package com.bosch.ptmt.cysano.ui.drawing;

public final class DrawingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.drawing.DrawingViewModel";

  static DrawingViewModel keepFieldType;
}
