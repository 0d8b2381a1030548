/*
 * Click listener that closes the BottomSheetDialog it was built with, whatever view was clicked.
 */
package app.cysano.listeners;

import android.view.View;

import com.bosch.ptmt.cysano.ui.ProjectListActivity;
import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity;
import com.bosch.ptmt.cysano.ui.settings.SettingsActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissClickListener
        implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialog dialog;

    public DialogDismissClickListener(
            BottomSheetDialog bottomSheetDialog,
            int n
    ) {
        this.mode = n;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        // Every branch (mode 0, mode 1 and any other value) performs the same dismiss, so the mode
        // does not change the outcome.
        switch (this.mode) {
            case 0: {
                this.dialog.dismiss();
                return;
            }

            case 1: {
                this.dialog.dismiss();
                return;
            }

            default: {
                this.dialog.dismiss();
                return;
            }
        }
    }
}
