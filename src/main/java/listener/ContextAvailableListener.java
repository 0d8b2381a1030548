/*
 * Injects a user account activity the first time a context becomes available to it. It checks and
 * sets the activity's injected flag, casts the activity's generated component to
 * AccountBillingInjector and injects the activity as a UserAccountActivity.
 */
package listener;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.account.billing.AccountBillingInjector;
import com.bosch.ptmt.cysano.ui.user.account.Hilt_UserAccountActivity;
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity;

/**
 * Injects the activity through its activity component once its context is available.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    /**
     * Public and final; the activity that will be injected.
     */
    public final Hilt_UserAccountActivity activity;

    public ContextAvailableListener(Hilt_UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Guards against repeated context callbacks. Once the flag is true, later calls do
        // nothing.
        if (!this.activity.injected) {
            // The flag is set before injecting, so the flag is already true while injection runs.
            this.activity.injected = true;
            ((AccountBillingInjector) this.activity.generatedComponent()).injectUserAccountActivity((UserAccountActivity) this.activity);
        }
    }
}
