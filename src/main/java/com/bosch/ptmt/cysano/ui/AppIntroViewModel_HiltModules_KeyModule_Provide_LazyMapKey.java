/*
 * Gives the KeyModule provide binding the same AppIntroViewModel class-name string key that the
 * Binds module uses.
 */
package com.bosch.ptmt.cysano.ui;

public final class AppIntroViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the view model type so the class name key stays valid.
  @SuppressWarnings("unused")
  static AppIntroViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.AppIntroViewModel";
}
