/*
 * Declares the injection entry point that the activity's generated component provides for
 * SubscriptionDetailsActivity.
 */
package app.subscription.ui;

import com.bosch.ptmt.cysano.ui.subscription.SubscriptionDetailsActivity;

public interface SubscriptionDetailsInjector {
    void injectSubscriptionDetailsActivity(SubscriptionDetailsActivity subscriptionDetailsActivity);
}
