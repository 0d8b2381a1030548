package subscription;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bosch.ptmt.cysano.ui.iap.overview.Hilt_SubscriptionActivity;
import com.bosch.ptmt.cysano.ui.iap.overview.SubscriptionActivity;

public final class SubscriptionContextListener implements OnContextAvailableListener {
  public final Hilt_SubscriptionActivity<?, ?, ?> activity;

  public SubscriptionContextListener(Hilt_SubscriptionActivity<?, ?, ?> activity) {
    this.activity = activity;
  }

  /**
   * Injects the activity once, the first time a context becomes available.
   */
  @Override
  public final void onContextAvailable(Context context) {
    Hilt_SubscriptionActivity<?, ?, ?> activity = this.activity;
    // The flag is set before injecting, so a later context callback cannot inject a second time.
    if (!activity.injected) {
      activity.injected = true;
      ((SubscriptionInjector) activity.generatedComponent()).injectSubscriptionActivity((SubscriptionActivity) activity);
    }
  }
}
