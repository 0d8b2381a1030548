/*
 * Handles a row tap either in a measurement list or in a country list, chosen by kind. For
 * measurements, it sends a tracking event and passes the measurement to the adapter's interactor.
 * For countries, it stores the tapped position and country in the adapter and redraws the list.
 */
package app.canvas

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.consent.CountryAdapter
import app.tracking.AnalyticsEvent
import app.tracking.TrackingHelper
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils

/**
 * ClickListener to select a measurement or a country.
 */
class MeasurementClickListener2(private val owner: RecyclerView.Adapter<*>, private val position: Int, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val adapter = owner as MeasurementListAdapter2
                val measurement = adapter.measurements[position]
                // The event label joins unit and range, and the value is the rounded measurement,
                // so 2.6 is reported as 3.
                TrackingHelper.track(
                    "Measurement List",
                    AnalyticsEvent("Tap",
                        "${measurement.unit} - ${MeasurementUtils.getRange(measurement)}",
                        Math.round(measurement.value.toDouble()).toInt())
                        .getData()
                )
                adapter.interactor.onMeasurementItemSelected(measurement)
            }
            else -> {
                val adapter = owner as CountryAdapter
                // Both fields are set before the refresh so that the redrawn rows can show the new
                // selection.
                adapter.selectedPosition = position
                adapter.selectedCountry = adapter.countries[position]
                adapter.notifyDataSetChanged()
            }
        }
    }
}
