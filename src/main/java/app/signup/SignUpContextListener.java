/*
 * Runs the activity's member injection at most once, when a context becomes available.
 */
package app.signup;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bosch.ptmt.cysano.ui.signup.Hilt_SignUpActivity;
import com.bosch.ptmt.cysano.ui.signup.SignUpActivity;

public final class SignUpContextListener implements OnContextAvailableListener {
    public final Hilt_SignUpActivity activity;

    public SignUpContextListener(Hilt_SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is set before inject runs, so a repeated callback skips injection.
        // generatedComponent() must return a SignUpInjector, or the cast throws
        // ClassCastException.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((SignUpInjector) this.activity.generatedComponent()).inject((SignUpActivity) this.activity);
        }
    }
}
