package app.bluetooth.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * Shows the given view when the dialog appears, or starts the reveal when there is no popup trigger.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {

    private final BluetoothToolsDialog fragment;
    private final View dialogView;

    public DialogShowListener(BluetoothToolsDialog fragment, View dialogView) {
        this.fragment = fragment;
        this.dialogView = dialogView;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        BluetoothToolsDialog f = fragment;
        // With no popup trigger, the reveal starts only if a scan helper exists, and the view's
        // visibility is left as it is.
        if (f.popupTrigger == null) {
            if (f.scanHelper != null) {
                f.scanHelper.startReveal(f.displayMode, true);
            }
        } else {
            dialogView.setVisibility(View.VISIBLE);
        }
    }
}
