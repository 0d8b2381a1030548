/*
 * Checkbox listener for the export settings screen, selected by kind. Kind 0 tracks the Include
 * Project Details choice and updates the export model. Any other kind swaps the enabled and
 * disabled setting views, sets the off icon when unchecked, and updates the model with a
 * ProjectDetailsEvent of kind 1.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.bosch.ptmt.measrOn.R;

public final class ProjectDetailsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final ExportSettingsFragment2 owner;

    public ProjectDetailsCheckListener(ExportSettingsFragment2 exportSettingsFragment, int kind) {
        this.kind = kind;
        this.owner = exportSettingsFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ExportSettingsFragment2 exportSettingsFragment = this.owner;
        // Both branches pass isChecked to updateModel, and the event's second argument repeats the
        // branch, 0 or 1.
        switch (kind) {
            case 0:
                exportSettingsFragment.trackSetting("Include Project Details", isChecked);
                exportSettingsFragment.updateModel(new ProjectDetailsEvent(isChecked, 0));
                return;
            default:
                // When checked, enabledView is shown and disabledView is hidden with INVISIBLE,
                // which keeps its space in the layout. The state icon is replaced only in the
                // unchecked case.
                if (isChecked) {
                    exportSettingsFragment.binding.settings.enabledView.setVisibility(View.VISIBLE);
                    exportSettingsFragment.binding.settings.disabledView.setVisibility(View.INVISIBLE);
                } else {
                    exportSettingsFragment.binding.settings.enabledView.setVisibility(View.INVISIBLE);
                    exportSettingsFragment.binding.settings.disabledView.setVisibility(View.VISIBLE);
                    exportSettingsFragment.binding.settings.stateIcon.setImageDrawable(ContextCompat.getDrawable(exportSettingsFragment.requireContext(), R.drawable.watch_off_disabled));
                }
                exportSettingsFragment.updateModel(new ProjectDetailsEvent(isChecked, 1));
                return;
        }
    }
}
