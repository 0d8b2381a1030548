/*
 * Serves two adapters with one class and casts the untyped owner according to the type value, so a
 * wrong pairing throws a ClassCastException on click. A deletion shows the undo snackbar first. It
 * then notifies the manager, removes the measurement, refreshes the list, posts a refresh event
 * and records an analytics event.
 */
package app.canvas

import android.view.View
import androidx.core.content.ContextCompat
import com.bosch.ptmt.measrOn.R
import app.util.CustomSnackbar
import app.util.PermissionEvent
import app.tracking.AnalyticsEvent
import app.tracking.TrackingHelper
import app.decimalplaces.DecimalPlaceAdapter
import events.EventDispatcher

/**
 * Type 0 deletes a measurement from a [MeasurementListAdapter] and offers an undo snackbar;
 * any other type selects an entry of a [DecimalPlaceAdapter].
 */
internal class MeasurementClickListener(private val owner: Any, private val position: Int, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val adapter = owner as MeasurementListAdapter
                // The measurement is read before removal so that the undo listener can put it back
                // at the same position.
                val measurement = adapter.measurements[position]
                // Without a coordinator layout no undo is offered, but the deletion below still
                // happens.
                adapter.coordinatorLayout?.let { layout ->
                    CustomSnackbar.make(layout, 0).apply {
                        backgroundColor = ContextCompat.getColor(adapter.activity, R.color.snack_bar_background)
                        message = adapter.activity.getString(R.string.measurement_undo)
                        setDefaultTextSize()
                        textColor = ContextCompat.getColor(adapter.activity, com.bosch.ciamsdk.R.color.white)
                        maxLines = 3
                        setAction(adapter.activity.getString(R.string.undo), ContextCompat.getColor(adapter.activity, com.bosch.ciamsdk.R.color.white), MeasurementAddClickListener(adapter, this, measurement, position))
                    }.show()
                }
                val deletedMeasurement = adapter.measurements[position]
                // The manager is told before the item leaves the adapter's list, and other screens
                // are notified through the event bus after the refresh.
                adapter.measurementManager.onMeasurementItemDeleted(deletedMeasurement)
                adapter.measurements.remove(deletedMeasurement)
                adapter.notifyDataSetChanged()
                EventDispatcher.getDefault().post(PermissionEvent("Refresh_bottom_measyrement_list"))
                // The group count is sent both as the event's label string and as its value.
                TrackingHelper.track("Screen - Measurement List", AnalyticsEvent("Delete", adapter.groupCount.toString(), adapter.groupCount).getData())
            }

            else -> {
                val decimalPlaceAdapter = owner as DecimalPlaceAdapter
                // The selected position is set before the callback and the refresh, so both see
                // it.
                decimalPlaceAdapter.selectedPosition = position
                decimalPlaceAdapter.onSelected(position)
                decimalPlaceAdapter.notifyDataSetChanged()
            }
        }
    }
}
