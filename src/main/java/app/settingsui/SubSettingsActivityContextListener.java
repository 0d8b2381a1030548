/*
 * Injects a Hilt_SubSettingsActivity once its context becomes available; the activity's injected
 * flag is set first, so a repeated callback does nothing.
 */
package app.settingsui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bosch.ptmt.cysano.ui.settings.Hilt_SubSettingsActivity;
import com.bosch.ptmt.cysano.ui.settings.SubSettingsActivity;

public final class SubSettingsActivityContextListener implements OnContextAvailableListener {
    public final Hilt_SubSettingsActivity activity;

    public SubSettingsActivityContextListener(Hilt_SubSettingsActivity hiltActivity) {
        this.activity = hiltActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_SubSettingsActivity hiltActivity = this.activity;
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            SubSettingsActivityInjector injector = (SubSettingsActivityInjector) hiltActivity.generatedComponent();
            // The cast throws ClassCastException unless the activity is a SubSettingsActivity;
            // inject itself takes no argument.
            SubSettingsActivity subSettingsActivity = (SubSettingsActivity) hiltActivity;
            injector.inject();
        }
    }
}
