/*
 * Injects CloudSignupActivity through its generated component, cast to RegistrationInjector. The
 * activity's injected flag limits this to the first context callback.
 */
package registration;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.registration.RegistrationInjector;
import com.bosch.ptmt.cysano.ui.registration.CloudSignupActivity;
import com.bosch.ptmt.cysano.ui.registration.Hilt_CloudSignupActivity;

/**
 * Injects the activity through its activity component once its context is available.
 */
public final class CloudSignupContextListener implements OnContextAvailableListener {
    public final Hilt_CloudSignupActivity activity;

    /**
     * Holds the activity whose flag and component the callback uses.
     */
    public CloudSignupContextListener(Hilt_CloudSignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is set before injecting, so a later context callback skips injection.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((RegistrationInjector) this.activity.generatedComponent()).injectCloudSignupActivity((CloudSignupActivity) this.activity);
        }
    }
}
