/*
 * Forwards a dialog's back-key events to the owning fragment's back handling; because it returns
 * false, the event stays unconsumed and the dialog's own default key handling still runs.
 */
package app.sketch;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener
implements DialogInterface.OnKeyListener {
    public final SketchFragment owner;

    public BackKeyListener(SketchFragment sketchFragment) {
        this.owner = sketchFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int n, KeyEvent keyEvent) {
        if (n == KeyEvent.KEYCODE_BACK) {
            this.owner.handleBackPressed();
        }
        return false;
    }
}
