/*
 * Pairs the same DevelopmentMeasurementsViewModel class-name string with the key module's provide
 * binding, using a static field of the view model type to keep it referenced.
 */
package com.bosch.ptmt.cysano.ui.fragment.development.viewmodels;

public final class DevelopmentMeasurementsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced so the lazy class key stays resolvable.
  static DevelopmentMeasurementsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentMeasurementsViewModel";
}
