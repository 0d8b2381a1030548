package app.ui;

import android.widget.CompoundButton;

import app.tracking.AnalyticsEvent;
import app.tracking.TrackingHelper;
import com.bosch.ptmt.cysano.ui.settings.SettingsActivity;

/**
 * Shared by two screens. Kind 0 expects an ExportSettingsFragment2 target, any other kind a
 * SettingsActivity; a mismatched target throws ClassCastException.
 */
public final class NotesCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final Object target;

  public NotesCheckListener(Object obj, int i) {
    this.kind = i;
    this.target = obj;
  }

  public final int kind;

  @Override // android.widget.CompoundButton.OnCheckedChangeListener
  public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    int i = kind;
    Object obj = this.target;
    switch (i) {
      case 0:
        ExportSettingsFragment2 exportSettingsFragment = (ExportSettingsFragment2) obj;
        exportSettingsFragment.trackSetting("Include Notes", z);
        exportSettingsFragment.updateModel(new NotesIncludedSetter(z));
        return;
      default:
        ((SettingsActivity) obj).getLocalSettings().setAngleChecked(z);
        String str = "Screen - App Settings";
        // The state is reported as "enabled"/"disabled" under the app settings screen name.
        TrackingHelper.track(str, new AnalyticsEvent("Guidelines on Degree", z ? "enabled" : "disabled", 0).getData());
        return;
    }
  }
}
