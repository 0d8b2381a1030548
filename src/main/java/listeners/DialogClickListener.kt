/*
 * Reacts to a dialog button press. Type 0 records a denied location permission: it posts an event
 * and sets the shared locationPermission status to 3. Any other type runs an InfoDialogState reset
 * callback and then closes the dialog.
 */
package listeners

import android.content.DialogInterface
import app.ui.dialog.InfoDialogState
import app.util.PermissionEvent
import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity
import com.bosch.ptmt.cysano.ui.base.BaseActivity
import permissions.PermissionStatus

class DialogClickListener(val context: Any, val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(arg0: DialogInterface?, arg1: Int) {
        when (type) {
            0 -> {
                // Any context of another type throws ClassCastException here, before the event is
                // posted or the status changes.
                context as AbstractBaseActivity
                BaseActivity.postEvent(PermissionEvent("Bluetooth_Location_Permission_Deny"))
                PermissionStatus.locationPermission = 3
            }

            else -> {
                (context as InfoDialogState).apply {
                    // The callback may be null and runs first. The dialog, if one was passed, is
                    // dismissed afterwards either way.
                    onResetClick?.invoke()
                    arg0?.dismiss()
                }
            }
        }
    }
}
