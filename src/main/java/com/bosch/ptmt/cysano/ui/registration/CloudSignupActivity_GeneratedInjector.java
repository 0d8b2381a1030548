/*
 * Declares the hook through which CloudSignupActivity receives its injected dependencies; the activity
 * component (Measr_HiltComponents.ActivityC) implements it.
 */
package com.bosch.ptmt.cysano.ui.registration;

public interface CloudSignupActivity_GeneratedInjector {
  void injectCloudSignupActivity(CloudSignupActivity cloudSignupActivity);
}
