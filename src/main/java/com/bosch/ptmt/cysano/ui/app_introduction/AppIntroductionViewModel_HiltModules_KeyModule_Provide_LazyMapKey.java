/*
 * Holds the view model's class name as a string key and a null field typed to that class.
 */
package com.bosch.ptmt.cysano.ui.app_introduction;

public final class AppIntroductionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AppIntroductionViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.app_introduction.AppIntroductionViewModel";
}
