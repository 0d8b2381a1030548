/*
 * Opens a screen in the host activity's frame_layout when a view is clicked. Kind 0 opens the
 * volume unit settings, and any other kind opens a MeasurementItem. Both replace the current
 * fragment and add the change to the back stack.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.bosch.ptmt.measrOn.R;

import unitsettings.VolumeUnitSettingsFragment;

public final class NavigationClickListener implements View.OnClickListener {

    public final int kind;

    public final MainHostFragment owner;

    public NavigationClickListener(MainHostFragment mainHostFragment, int i) {
        this.kind = i;
        this.owner = mainHostFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VolumeUnitSettingsFragment fragment = new VolumeUnitSettingsFragment();
                FragmentTransaction transaction = this.owner.requireActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_layout, fragment);
                // A null back-stack name still records the transaction, so Back returns to the
                // screen that was replaced.
                transaction.addToBackStack((String) null);
                transaction.commit();
                return;
            default:
                MeasurementItem measurementItem = new MeasurementItem();
                FragmentTransaction transaction2 = this.owner.requireActivity().getSupportFragmentManager().beginTransaction();
                transaction2.replace(R.id.frame_layout, measurementItem);
                transaction2.addToBackStack((String) null);
                transaction2.commit();
                return;
        }
    }
}
