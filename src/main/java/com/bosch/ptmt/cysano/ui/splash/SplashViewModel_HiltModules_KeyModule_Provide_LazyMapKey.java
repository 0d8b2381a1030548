package com.bosch.ptmt.cysano.ui.splash;

/**
 * Holds SplashViewModel's fully qualified class name as a string key, beside a field typed to that
 * class.
 */
public final class SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static com.bosch.ptmt.cysano.ui.splash.SplashViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.splash.SplashViewModel";
}
