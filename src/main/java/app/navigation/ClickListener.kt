/*
 * Handles a dialog button press by branching on type. Type 0 posts a location-permission denial
 * event, type 1 asks the PermissionFragment's launcher for fine location, and any other value
 * notifies an ImagesMissingDialog's callback.
 */
package app.navigation

import android.content.DialogInterface
import app.measurement.defaults.MeasurementDefaults
import app.ui.ExportSettingsFragment2
import app.ui.PermissionFragment
import app.util.ImagesMissingDialog
import app.util.PermissionEvent
import com.bosch.ptmt.cysano.ui.base.BaseActivity

/**
 * Click listener shared by several dialogs; [type] selects the action.
 */
class ClickListener(val activity: Any, val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, dialogInterface: Int) {
        when (type) {
            0 -> {
                // Type 0 never casts activity, so any object works here; the rationale dialog's
                // Cancel button passes a BaseActivity. Besides posting the event, this branch sets
                // the default stroke width to 3.
                BaseActivity.postEvent(PermissionEvent("Bluetooth_Location_Permission_Deny"))
                MeasurementDefaults.defaultStrokeWidth = 3
            }

            1 -> {
                (activity as PermissionFragment).locationPermissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION")
            }

            else -> {
                val imm = (activity as ImagesMissingDialog)
                val callback = imm.callback
                // With no callback set, the press does nothing.
                if (callback != null) {
                    // The marker the export screen sets reopens its preview (openPreview(true)).
                    callback.onMarkImageAsMissing()
                }
            }
        }
    }
}
