/*
 * Declares the hook through which SessionExpiredScreenActivity receives its injected dependencies; the activity
 * component (Measr_HiltComponents.ActivityC) implements it.
 */
package com.bosch.ptmt.cysano.ui.sessionExpiry;

public interface SessionExpiredScreenActivity_GeneratedInjector {
  void injectSessionExpiredScreenActivity(SessionExpiredScreenActivity sessionExpiredScreenActivity);
}
