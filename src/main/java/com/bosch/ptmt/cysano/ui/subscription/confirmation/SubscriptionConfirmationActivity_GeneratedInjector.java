/*
 * Declares the hook through which the graph injects the members of a SubscriptionConfirmationActivity.
 */
package com.bosch.ptmt.cysano.ui.subscription.confirmation;

public interface SubscriptionConfirmationActivity_GeneratedInjector {
  void injectSubscriptionConfirmationActivity(SubscriptionConfirmationActivity subscriptionConfirmationActivity);
}
