/*
 * Opens a settings screen for a tab. Index 0 replaces the activity's frame_layout with the
 * decimal-places settings, and every other index shows the length-unit settings, so an index of 1
 * and an index of 7 both land on length units. Each transaction goes on the back stack, so Back
 * restores the previous content.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bosch.ptmt.measrOn.R;

import app.decimalplaces.DecimalPlacesSettingsFragment;
import unitsettings.LengthUnitSettingsFragment;

public final class TabClickListener implements View.OnClickListener {
    public final MainHostFragment host;

    /**
     * Fixed at construction, and onClick treats only the value 0 specially.
     */
    public final int tabIndex;

    public TabClickListener(MainHostFragment host, int page) {
        this.tabIndex = page;
        this.host = host;
    }

    @Override
    public final void onClick(View it) {
        switch (this.tabIndex) {
            case 0: {
                DecimalPlacesSettingsFragment fragment = new DecimalPlacesSettingsFragment();
                // The activity's fragment manager is used, not the host's child manager, so the
                // activity's own frame_layout container is swapped.
                FragmentManager fragManager = host.requireActivity().getSupportFragmentManager();
                FragmentTransaction fragTransaction = fragManager.beginTransaction();
                fragTransaction.replace(R.id.frame_layout, fragment);
                fragTransaction.addToBackStack(null);
                fragTransaction.commit();
                break;
            }
            default: {
                LengthUnitSettingsFragment fragment = new LengthUnitSettingsFragment();
                FragmentManager fragManager = host.requireActivity().getSupportFragmentManager();
                FragmentTransaction fragTransaction = fragManager.beginTransaction();
                fragTransaction.replace(R.id.frame_layout, fragment);
                fragTransaction.addToBackStack(null);
                fragTransaction.commit();
                break;
            }
        }
    }
}
