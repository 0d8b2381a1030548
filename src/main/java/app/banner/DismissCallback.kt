/*
 * Boolean result callback that ignores the value and shows the measurement-failed dialog.
 */
package app.banner

import canvas.sync.ResultCallback
import obnolia.MeasurementFailedDialog

class DismissCallback(
    private val dialog: MeasurementFailedDialog
) : ResultCallback<Boolean> {

    override fun onResult(value: Boolean) {
        dialog.showMeasurementFailedDialog()
    }
}
