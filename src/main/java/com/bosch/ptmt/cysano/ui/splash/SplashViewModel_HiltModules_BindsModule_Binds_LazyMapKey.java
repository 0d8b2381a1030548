/*
 * Holds SplashViewModel's fully qualified class name as a string key, beside a field typed to that
 * class.
 */
package com.bosch.ptmt.cysano.ui.splash;

public final class SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static com.bosch.ptmt.cysano.ui.splash.SplashViewModel keepFieldType;

  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.splash.SplashViewModel";
}
