/*
 * Declares the hook through which the graph injects the members of a SubscriptionActivity.
 */
package com.bosch.ptmt.cysano.ui.subscription.overview;

public interface SubscriptionActivity_GeneratedInjector {
  void injectSubscriptionActivity(SubscriptionActivity subscriptionActivity);
}
