/*
 * Performs member injection of the subscription details activity the first time a context becomes
 * available. It casts the activity's generated component to SubscriptionDetailsInjector to do
 * this.
 */
package app.subscription.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bosch.ptmt.cysano.ui.subscription.Hilt_SubscriptionDetailsActivity;
import com.bosch.ptmt.cysano.ui.subscription.SubscriptionDetailsActivity;

public final class SubscriptionDetailsContextListener implements OnContextAvailableListener {
    public final Hilt_SubscriptionDetailsActivity activity;

    public SubscriptionDetailsContextListener(Hilt_SubscriptionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_SubscriptionDetailsActivity activity = this.activity;
        // The injected flag stops a second injection if the listener fires again; it is set before
        // the injection call runs.
        if (!activity.injected) {
            activity.injected = true;
            ((SubscriptionDetailsInjector) activity.generatedComponent()).injectSubscriptionDetailsActivity((SubscriptionDetailsActivity) activity);
        }
    }
}
