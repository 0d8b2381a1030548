/*
 * Links a sync confirmation dialog to a MeasurementSyncSheet. The checkbox sets the sheet's
 * animation flag to the inverse of its checked state. Confirming stores that flag, sends the sync
 * command, clears resultPending and cancels the dialog. A detached sheet only cancels the dialog.
 */
package app.bluetooth.dialog;

import androidx.appcompat.app.AlertDialog;

import app.callback.CheckedCallback;
import app.util.SessionPrefs;

/**
 * Handles the sync confirmation dialog of a {@link MeasurementSyncSheet}.
 */
public final class SyncDialogCallback implements CheckedCallback {

    private final MeasurementSyncSheet sheet;

    public SyncDialogCallback(MeasurementSyncSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onChecked(boolean disabled) {
        sheet.animationsEnabled = !disabled;
    }

    @Override
    public void onConfirm(AlertDialog dialog) {
        MeasurementSyncSheet f = sheet;
        // requireActivity throws once the fragment is detached, so this check must come first.
        if (!f.isAdded()) {
            if (dialog != null) {
                dialog.cancel();
            }
            return;
        }
        // The stored value is animationsEnabled, so a checked box stores false.
        SessionPrefs.getInstance().setShowLrfWarning(f.requireActivity(), f.animationsEnabled);
        f.sendSyncCommand();
        f.resultPending = false;
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
