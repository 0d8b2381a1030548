/*
 * Dialog button handler whose action is picked by kind: kind 0 cancels the dialog, which also
 * fires any cancel listener it has, and every other kind only dismisses it.
 */
package listeners;

import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity;
import com.bosch.ptmt.cysano.ui.settings.SettingsActivity;

public final class DialogCancelDismissListener implements android.content.DialogInterface.OnClickListener {
    public final int kind;
    public DialogCancelDismissListener(int kind) { this.kind = kind; }
    @Override public final void onClick(android.content.DialogInterface d, int w) {
        switch (kind) {
            case 0: String tag = AbstractBaseActivity.TAG; d.cancel(); break;
            default: int value = SettingsActivity.DEFAULT_INT; d.dismiss(); break;
        }
    }
}
