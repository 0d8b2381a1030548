/*
 * Declares the hook through which UserAccountEditActivity receives its injected dependencies; the activity
 * component (Measr_HiltComponents.ActivityC) implements it.
 */
package com.bosch.ptmt.cysano.ui.user;

public interface UserAccountEditActivity_GeneratedInjector {
  void injectUserAccountEditActivity(UserAccountEditActivity userAccountEditActivity);
}
