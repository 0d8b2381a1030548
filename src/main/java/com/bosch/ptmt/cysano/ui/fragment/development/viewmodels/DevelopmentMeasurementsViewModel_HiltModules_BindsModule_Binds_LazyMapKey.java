/*
 * Holds the DevelopmentMeasurementsViewModel class name as a string key for a lazily resolved map
 * binding, plus a static field that keeps the type referenced.
 */
package com.bosch.ptmt.cysano.ui.fragment.development.viewmodels;

public final class DevelopmentMeasurementsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced so the lazy class key stays resolvable.
  static DevelopmentMeasurementsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentMeasurementsViewModel";
}
