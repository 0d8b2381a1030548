/*
 * Injects UserAccountEditActivity through its generated component, cast to
 * UserAccountEditInjector. The activity's injected flag limits this to the first context callback.
 */
package useraccount;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bosch.ptmt.cysano.ui.user.Hilt_UserAccountEditActivity;
import com.bosch.ptmt.cysano.ui.user.UserAccountEditActivity;
import ui.useraccount.edit.UserAccountEditInjector;

/**
 * Injects the activity through its activity component once its context is available.
 */
public final class UserAccountEditContextListener implements OnContextAvailableListener {
    public final Hilt_UserAccountEditActivity activity;

    /**
     * Holds the activity whose flag and component the callback uses.
     */
    public UserAccountEditContextListener(Hilt_UserAccountEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is set before injecting, so a later context callback skips injection.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((UserAccountEditInjector) this.activity.generatedComponent()).injectUserAccountEditActivity((UserAccountEditActivity) this.activity);
        }
    }
}
