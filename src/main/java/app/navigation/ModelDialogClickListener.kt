/*
 * Handles a dialog button press by integer type: type 0 runs the InfoDialogState negative callback
 * and closes the dialog, and any other type passes the PermissionFragment to its nearby-permission
 * dialog handler.
 */
package app.navigation

import android.content.DialogInterface
import app.ui.PermissionFragment
import app.ui.dialog.InfoDialogState

class ModelDialogClickListener(val action: Any?, val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                // For type 0, action must be an InfoDialogState, or this cast throws.
                val model = action as InfoDialogState
                model.onNegativeAction?.invoke()
                dialog.dismiss()
            }

            else -> {
                PermissionFragment.onNearbyPermissionDialogClick((action as PermissionFragment))
            }
        }
    }
}
