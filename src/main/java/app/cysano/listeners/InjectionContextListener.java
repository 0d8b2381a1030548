/*
 * Runs a one-time step on an AppIntroductionBaseActivity when its context becomes available: the
 * generated component, cast to IntroNavigator, receives the activity through showIntro.
 */
package app.cysano.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bosch.ptmt.cysano.ui.AppIntroductionActivity;

public final class InjectionContextListener
        implements OnContextAvailableListener {
    public final AppIntroductionBaseActivity activity;

    public InjectionContextListener(
            AppIntroductionBaseActivity appIntroductionBaseActivity
    ) {
        this.activity = appIntroductionBaseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        AppIntroductionBaseActivity appIntroductionBaseActivity2 = this.activity;
        // Guarded by injected, which is set first, so repeated context dispatches call showIntro
        // at most once.
        if (!appIntroductionBaseActivity2.injected) {
            appIntroductionBaseActivity2.injected = true;
            ((IntroNavigator)appIntroductionBaseActivity2.generatedComponent()).showIntro((AppIntroductionActivity)appIntroductionBaseActivity2);
        }
    }
}
