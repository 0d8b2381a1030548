/*
 * Checkbox listener shared by two screens and selected by kind. Kind 0 treats the target as an
 * ExportSettingsFragment2, tracks the Include Notes choice and updates the export model. Any other
 * kind treats the target as a SettingsActivity, stores the angle-guideline setting and tracks the
 * change.
 */
package app.ui;

import android.widget.CompoundButton;

import app.tracking.AnalyticsEvent;
import app.tracking.TrackingHelper;
import com.bosch.ptmt.cysano.ui.settings.SettingsActivity;

public final class NotesCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final Object target;

  public NotesCheckListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  public final int kind;

  @Override // android.widget.CompoundButton.OnCheckedChangeListener
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    // The target's type must match the kind, or the cast throws ClassCastException.
    switch (kind) {
      case 0:
        ExportSettingsFragment2 exportSettingsFragment = (ExportSettingsFragment2) target;
        exportSettingsFragment.trackSetting("Include Notes", isChecked);
        exportSettingsFragment.updateModel(new NotesIncludedSetter(isChecked));
        return;
      default:
        ((SettingsActivity) target).getLocalSettings().setAngleChecked(isChecked);
        TrackingHelper.track("Screen - App Settings", new AnalyticsEvent("Guidelines on Degree", isChecked ? "enabled" : "disabled", 0).getData());
        return;
    }
  }
}
