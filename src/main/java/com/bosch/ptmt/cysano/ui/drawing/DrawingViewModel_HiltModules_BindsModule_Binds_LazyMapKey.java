/*
 * Names DrawingViewModel as the lazy map key string for BindsModule's binding.
 */
package com.bosch.ptmt.cysano.ui.drawing;

public final class DrawingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.drawing.DrawingViewModel";

  static DrawingViewModel keepFieldType;
}
