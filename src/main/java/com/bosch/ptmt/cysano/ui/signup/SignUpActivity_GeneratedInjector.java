/*
 * Declares the hook through which SignUpActivity receives its injected dependencies; the activity
 * component (Measr_HiltComponents.ActivityC) implements it.
 */
package com.bosch.ptmt.cysano.ui.signup;

public interface SignUpActivity_GeneratedInjector {
  void inject(SignUpActivity signUpActivity);
}
