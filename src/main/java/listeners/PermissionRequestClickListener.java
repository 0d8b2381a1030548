/*
 * Dialog button handler that asks the host activity for the stored permissions under the stored
 * request code, whatever button it is attached to. The user's answer comes back to that activity's
 * permission result callback with the same code.
 */
package listeners;

import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity;

public final class PermissionRequestClickListener implements android.content.DialogInterface.OnClickListener {
    public final AbstractBaseActivity activity;
    public final String[] permissions;
    public final int requestCode;
    public PermissionRequestClickListener(AbstractBaseActivity host, String[] perms, int code) {
        this.activity = host; this.permissions = perms; this.requestCode = code;
    }
    @Override public final void onClick(android.content.DialogInterface d, int w) {
        this.activity.requestPermissions(this.permissions, this.requestCode);
    }
}
