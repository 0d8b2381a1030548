/*
 * Declares the hook through which UserAccountActivity receives its injected dependencies; the activity
 * component (Measr_HiltComponents.ActivityC) implements it.
 */
package com.bosch.ptmt.cysano.ui.user.account;

public interface UserAccountActivity_GeneratedInjector {
  void injectUserAccountActivity(UserAccountActivity userAccountActivity);
}
