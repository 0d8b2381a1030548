/*
 * Lets the user pick the app-wide length unit, writing each selection straight into the
 * LocalSettings singleton rather than into a separately saved model. The selection callback sets
 * baseUnit, clamps decimalPlaces to the new unit's maximum and records a name for the chosen unit.
 * When the fragment detaches, that name is sent once as an analytics event, and only if a unit was
 * picked.
 */
package unitsettings

import com.bosch.ptmt.cysano.ui.fragment.settings.measurementunits.SettingsMeasurementUnitsAdapter as SimpleRecyclerViewAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.databinding.FragmentLengthUnitSettingsBinding
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.ui.fragment.viewBinding as fragmentBinding
import app.tracking.AnalyticsEvent
import app.tracking.TrackingHelper

class LocalLengthUnitSettingsFragment : Fragment(R.layout.fragment_length_unit_settings) {

    companion object {
        /**
         * Unlike the export length list, 尺 stays selectable here. Only ftin and 坪 are filtered
         * out.
         */
        val lengthUnits = BaseUnit.values().filterNot {
            it == BaseUnit.ftin || it == BaseUnit.坪
        }.toList()
    }

    /**
     * Stays null until a selection maps to a name, so opening and leaving the screen without a
     * choice tracks nothing.
     */
    private var selectedUnitName: String? = null

    private val binding by fragmentBinding(FragmentLengthUnitSettingsBinding::bind)

    override fun onDetach() {
        super.onDetach()
        // Reports only the last selection, even if the user tapped several units.
        selectedUnitName?.let {
            TrackingHelper.track(
                "Screen - App Settings", AnalyticsEvent(
                    "Measurement Unit",
                    it,
                    0
                ).data
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The initial unit and precision are read from LocalSettings when the view is created.
        binding.measurementUnitList.adapter = SimpleRecyclerViewAdapter(
            lengthUnits,
            LocalSettings.getInstance().baseUnit,
            LocalSettings.getInstance().decimalPlaces
        ) { unit ->
            LocalSettings.getInstance().run {
                baseUnit = unit
                // Keeps the smaller value. For example, 4 with a maximum of 2 gives 2, while 1
                // with a maximum of 2 stays 1.
                decimalPlaces = minOf(decimalPlaces, unit.maxDecimalPlaces)
            }
            selectedUnitName = when (unit) {
                BaseUnit.mm -> "millimeters"
                BaseUnit.cm -> "centimeters"
                BaseUnit.m -> "meters"
                BaseUnit.ft -> "feet"
                BaseUnit.`in` -> "inches"
                BaseUnit.ftfractin -> "feetFractionalInches"
                BaseUnit.fractin -> "fractionalInches"
                BaseUnit.yd -> "yards"
                BaseUnit.尺 -> "taiwaneseFeet"
                else -> selectedUnitName
            }
        }

        binding.measurementUnitList.addItemDecoration(
            DividerItemDecoration(
                view.context,
                DividerItemDecoration.VERTICAL
            )
        )
    }
}
