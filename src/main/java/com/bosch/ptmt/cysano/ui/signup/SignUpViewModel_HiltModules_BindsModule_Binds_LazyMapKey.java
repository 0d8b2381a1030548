/*
 * Pairs a string key naming the SignUpViewModel class with a static field whose type is that
 * class.
 */
package com.bosch.ptmt.cysano.ui.signup;

public final class SignUpViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SignUpViewModel keepFieldType;

  /**
   * Fully qualified class name used as the lazy map key for the ViewModel.
   */
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.signup.SignUpViewModel";
}
