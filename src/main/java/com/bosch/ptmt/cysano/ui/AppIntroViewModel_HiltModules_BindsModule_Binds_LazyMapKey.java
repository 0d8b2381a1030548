/*
 * Holds the AppIntroViewModel class name as a string key for Dagger's lazy map keys in the Binds
 * module.
 */
package com.bosch.ptmt.cysano.ui;

public final class AppIntroViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the view model type so the class name key stays valid.
  @SuppressWarnings("unused")
  static AppIntroViewModel keepFieldType;

  /**
   * Must match AppIntroViewModel's package and simple name exactly, so moving or renaming the
   * class requires updating this string.
   */
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.AppIntroViewModel";
}
