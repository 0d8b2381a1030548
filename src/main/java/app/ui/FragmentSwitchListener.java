/*
 * Click listener owned by MainHostFragment that opens one of two unit settings screens. The index
 * given at construction chooses the screen, which replaces the activity's frame_layout container
 * and is added to the back stack.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bosch.ptmt.measrOn.R;

import unitsettings.LengthUnitSettingsFragment;
import unitsettings.AreaUnitSettingsFragment;

public final class FragmentSwitchListener implements View.OnClickListener {
    public final int index;
    public final MainHostFragment host;

    public FragmentSwitchListener(MainHostFragment host, int i) {
        this.index = i;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        Fragment host = this.host;
        // Only index 0 opens the area unit settings; any other value, such as 1 or -1, opens the
        // length unit settings.
        switch (i) {
            case 0:
                AreaUnitSettingsFragment areaUnitSettingsFragment = new AreaUnitSettingsFragment();
                // Uses the activity's fragment manager, so the replacement happens in the
                // activity-level container; requireActivity throws if the host is not attached.
                FragmentTransaction transaction = host.requireActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_layout, areaUnitSettingsFragment);
                // The back-stack entry has no name, and it lets the back button return to the
                // screen that was shown before.
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            default:
                LengthUnitSettingsFragment lengthUnitSettingsFragment = new LengthUnitSettingsFragment();
                FragmentTransaction transaction2 = host.requireActivity().getSupportFragmentManager().beginTransaction();
                transaction2.replace(R.id.frame_layout, lengthUnitSettingsFragment);
                transaction2.addToBackStack(null);
                transaction2.commit();
                return;
        }
    }
}
