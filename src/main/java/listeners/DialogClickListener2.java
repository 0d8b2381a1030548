/*
 * Dialog button handler with two outcomes. Kind 0 clears the measurement list and resets the
 * activity's list, content, drawer and option dialog. Any other kind restores the settings
 * defaults and dismisses the dialog.
 */
package listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.util.BottomDrawerController;

import com.bosch.ptmt.cysano.mtmeasurement.IMeasurementManager;
import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity;
import com.bosch.ptmt.cysano.ui.settings.SettingsActivity;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {

    // 0: clear the measurement list, otherwise reset the settings
    public final int kind;
    /**
     * Cast to AbstractBaseActivity for kind 0 and to SettingsActivity otherwise.
     */
    public final AppCompatActivity activity;

    public DialogClickListener2(AppCompatActivity appCompatActivity, int kind) {
        this.kind = kind;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        AppCompatActivity appCompatActivity = this.activity;
        switch (kind) {
            case 0 :
                AbstractBaseActivity abstractBaseActivity = (AbstractBaseActivity) appCompatActivity;
                IMeasurementManager iMeasurementManager = abstractBaseActivity.measurementMgr;
                // The manager is handed its own current list to clear. This must run before the
                // adapter is notified so the list shows the emptied data.
                iMeasurementManager.onMeasurementListCleared(iMeasurementManager.getMtMeasurements());
                // The adapter is not null-checked here and must be set.
                abstractBaseActivity.measurementExpandableListAdapter.notifyDataSetChanged();
                abstractBaseActivity.updateContent();
                BottomDrawerController bottomDrawerController = abstractBaseActivity.bottomDrawerManager;
                if (bottomDrawerController != null) {
                    // The drawer is hidden only when a BottomDrawerController exists.
                    bottomDrawerController.behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                if (!(abstractBaseActivity.measurementOptionDialog == null || !abstractBaseActivity.measurementOptionDialog.isShowing() || abstractBaseActivity.measurementOptionDialog == null)) {
                    abstractBaseActivity.measurementOptionDialog.dismiss();
                    abstractBaseActivity.measurementOptionDialog = null;
                    return;
                }
                return;
            default :
                SettingsActivity settingsActivity = (SettingsActivity) appCompatActivity;
                // Only this branch calls dismiss on dialogInterface explicitly.
                settingsActivity.resetToDefaults();
                dialogInterface.dismiss();
        }
    }
}
