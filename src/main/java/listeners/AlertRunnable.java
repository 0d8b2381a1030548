/*
 * Builds and shows a modal alert whose text comes from a string resource id. OK is handled by a
 * PermissionRequestClickListener carrying the items and the selection. Cancel is handled by a
 * DialogClickListener of kind 0.
 */
package listeners;

import android.app.AlertDialog;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity;

public final class AlertRunnable implements Runnable {

    public final AbstractBaseActivity activity;
    /**
     * String resource id, resolved only when run is called.
     */
    public final int messageId;
    /**
     * Passed unchanged, together with selection, to the OK listener.
     */
    public final String[] items;
    public final int selection;

    public AlertRunnable(AbstractBaseActivity abstractBaseActivity, int messageId, String[] items, int selection) {
        this.activity = abstractBaseActivity;
        this.messageId = messageId;
        this.items = items;
        this.selection = selection;
    }

    @Override
    public final void run() {
        String str = AbstractBaseActivity.currentUuid;
        AbstractBaseActivity abstractBaseActivity = this.activity;
        String message = abstractBaseActivity.getString(this.messageId);
        PermissionRequestClickListener okClickListener = new PermissionRequestClickListener(this.activity, this.items, this.selection);
        DialogClickListener cancelClickListener = new DialogClickListener(abstractBaseActivity, 0);
        // Cancelable is false, so back and outside taps do not close the alert; only the two
        // buttons do. Showing a dialog needs the UI thread.
        new AlertDialog.Builder(abstractBaseActivity, R.style.AlertDialogTheme).
                setMessage(message).setCancelable(false).
                setPositiveButton(abstractBaseActivity.getString(R.string.ok), okClickListener).
                setNegativeButton(abstractBaseActivity.getString(R.string.cancel), cancelClickListener).create().show();
    }
}
