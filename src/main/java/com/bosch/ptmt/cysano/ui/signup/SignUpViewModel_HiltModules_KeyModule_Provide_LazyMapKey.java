/*
 * Holds the same class-name string key and typed static field as the BindsModule counterpart.
 */
package com.bosch.ptmt.cysano.ui.signup;

public final class SignUpViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SignUpViewModel keepFieldType;

  /**
   * Fully qualified class name used as the lazy map key for the ViewModel.
   */
  public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.signup.SignUpViewModel";
}
