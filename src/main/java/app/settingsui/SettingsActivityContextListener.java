/*
 * Injects a HiltSettingsBaseActivity once its context becomes available; the activity's injected
 * flag makes any later callback do nothing.
 */
package app.settingsui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bosch.ptmt.cysano.ui.settings.SettingsActivity;

public final class SettingsActivityContextListener implements OnContextAvailableListener {
    public final HiltSettingsBaseActivity activity;

    public SettingsActivityContextListener(HiltSettingsBaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        HiltSettingsBaseActivity baseActivity = this.activity;
        if (!baseActivity.injected) {
            baseActivity.injected = true;
            SettingsInjector injector = (SettingsInjector) baseActivity.generatedComponent();
            // The cast throws ClassCastException unless the activity is a SettingsActivity; inject
            // itself takes no argument.
            SettingsActivity settingsActivity = (SettingsActivity) baseActivity;
            injector.inject();
        }
    }
}
