package app.canvas

import android.app.Activity
import app.ui2.AlertDialog2
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.utils.MessageEvent
import com.bosch.ptmt.measrOn.R
import org.greenrobot.eventbus.EventBus

/**
 * Dialogs the measurement list opens for one measurement. Kind 5 asks before deleting it; other
 * kinds show nothing.
 */
object ScanningUtil {

    /** Asks before the measurement is deleted. */
    const val KIND_DELETE_MEASUREMENT = 5

    /** The dialog for the default settings; the title, when given, replaces the default one. */
    fun showBottomSheetDialog(activity: Activity, kind: Int, title: String?, measurement: MTMeasurement) {
        showBottomSheetDialogL1(activity, kind, title, null, measurement)
    }

    /**
     * The dialog for self-adjusted settings; the content, when given, is shown below the title.
     * Confirming tells the measurement manager, and the lists listening on the default EventBus
     * refresh.
     */
    fun showBottomSheetDialogL1(activity: Activity, kind: Int, title: String?, content: String?, measurement: MTMeasurement) {
        if (kind != KIND_DELETE_MEASUREMENT) {
            return
        }
        AlertDialog2.Builder(activity).apply {
            type = AlertDialog2.AlertType.Warning
            this.title = title ?: activity.getString(R.string.delete_measurement)
            this.content = content
            setPrimaryButton(R.string.delete) { _, _ ->
                Measr.instance.measurementManager?.onMeasurementItemDeleted(measurement)
                // The same message the list adapters post after a deletion.
                EventBus.getDefault().post(MessageEvent("Refresh_bottom_measyrement_list"))
            }
            secondaryButtonText = activity.getString(R.string.cancel)
            secondaryButtonOnClickListener = null
        }.build().show()
    }
}
