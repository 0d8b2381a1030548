/*
 * Applies a switch change to tracking consent or to a local setting, chosen by the type given at
 * construction.
 */
package app.settingsui;

import android.widget.CompoundButton;

import app.tracking.AnalyticsEvent;
import app.tracking.TrackingHelper;

import com.bosch.ptmt.cysano.model.LocalSettings;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;

    public SettingsToggleListener(int type) {
        this.type = type;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.type) {
            case 0:
                // Checked sets TrackingHelper.CONSENT_GIVEN and unchecked the value 3; the change
                // is then logged as a Data Tracking event, enabled or disabled.
                TrackingHelper.INSTANCE.setUserConsent(isChecked ? TrackingHelper.CONSENT_GIVEN : 3);
                TrackingHelper.track("Screen - App Settings",
                        new AnalyticsEvent("Data Tracking", isChecked ? "enabled" : "disabled", 0).getData());
                return;
            case 1:
                LocalSettings.getInstance().setShowDebugWallObjectPlacement(isChecked);
                return;
            case 2:
                LocalSettings.getInstance().setInBracketCalculationEnabled(isChecked);
                return;
            default:
                // Any type other than 0, 1 or 2, for example 5, toggles the pro new feature screen
                // setting.
                LocalSettings.getInstance().setProNewFeatureScreenEnabled(isChecked);
                return;
        }
    }
}
