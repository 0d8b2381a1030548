/*
 * Injects SessionExpiredScreenActivity through its generated component, cast to SessionInjector.
 * The activity's injected flag limits this to the first context callback.
 */
package session;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.session.SessionInjector;
import com.bosch.ptmt.cysano.ui.sessionExpiry.Hilt_SessionExpiredScreenActivity;
import com.bosch.ptmt.cysano.ui.sessionExpiry.SessionExpiredScreenActivity;

/**
 * Injects the activity through its activity component once its context is available.
 */
public final class SessionExpiredScreenContextListener implements OnContextAvailableListener {
    public final Hilt_SessionExpiredScreenActivity activity;

    /**
     * Holds the activity whose flag and component the callback uses.
     */
    public SessionExpiredScreenContextListener(Hilt_SessionExpiredScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is set before injecting, so a repeated context callback does nothing.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((SessionInjector) this.activity.generatedComponent()).injectSessionExpiredScreenActivity((SessionExpiredScreenActivity) this.activity);
        }
    }
}
