package confirmation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bosch.ptmt.cysano.ui.subscriptionfonfirmation.Hilt_SubscriptionConfirmationActivity;
import com.bosch.ptmt.cysano.ui.subscriptionfonfirmation.SubscriptionConfirmationActivity;

import subscription.confirmation.SubscriptionConfirmationInjector;

public final class SubscriptionConfirmationContextListener implements OnContextAvailableListener {
  public final Hilt_SubscriptionConfirmationActivity<?, ?, ?> activity;

  public SubscriptionConfirmationContextListener(Hilt_SubscriptionConfirmationActivity<?, ?, ?> activity) {
    this.activity = activity;
  }

  /**
   * Injects the activity once, the first time a context becomes available.
   */
  @Override
  public final void onContextAvailable(Context context) {
    Hilt_SubscriptionConfirmationActivity<?, ?, ?> activity = this.activity;
    // The flag is set before injecting, so a later context callback cannot inject a second time.
    if (!activity.injected) {
      activity.injected = true;
      ((SubscriptionConfirmationInjector) activity.generatedComponent()).injectSubscriptionConfirmationActivity((SubscriptionConfirmationActivity) activity);
    }
  }
}
