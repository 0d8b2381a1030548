/*
 * Holds the view model's fully qualified class name as a string, alongside a static field typed as
 * that class.
 */
package com.bosch.ptmt.cysano.ui.activity.sketch;

public final class CADOptionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Holds a reference to the view model type so the class stays referenced.
  static CADOptionsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.activity.sketch.CADOptionsViewModel";
}
