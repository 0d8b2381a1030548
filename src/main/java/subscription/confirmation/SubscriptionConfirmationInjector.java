/*
 * The single injection entry point for SubscriptionConfirmationActivity.
 */
package subscription.confirmation;

import com.bosch.ptmt.cysano.ui.subscriptionfonfirmation.SubscriptionConfirmationActivity;

public interface SubscriptionConfirmationInjector {
  void injectSubscriptionConfirmationActivity(SubscriptionConfirmationActivity activity);
}
