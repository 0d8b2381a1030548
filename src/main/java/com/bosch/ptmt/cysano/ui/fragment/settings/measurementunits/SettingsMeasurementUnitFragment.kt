/*
 * Lists the selectable length units and saves a tap to the shared LocalSettings as the new base
 * unit with clamped decimal places. Each tap also stores an analytics label, which is sent once
 * when the fragment detaches, and only if some unit was tapped.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.measurementunits

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.FragmentLengthUnitSettingsBinding
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.tealium.DataLayerImpl
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.fragment.viewBinding
import kotlin.jvm.JvmStatic
import kotlin.math.min

class SettingsMeasurementUnitFragment : Fragment(R.layout.fragment_length_unit_settings) {

    private val binding by viewBinding(FragmentLengthUnitSettingsBinding::bind)
    /**
     * Stays null until a row is tapped, so onDetach then sends nothing.
     */
    private var selectedUnit: String? = null

    companion object {

        @JvmStatic
        fun getInstance(): Fragment {
            return SettingsMeasurementUnitFragment()
        }

        /**
         * Every BaseUnit except ftin and 坪, in enum order, built once for the class.
         */
        private val availableMeasurementUnits = BaseUnit.values()
            .filter { !(it == BaseUnit.ftin || it == BaseUnit.坪) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding.measurementUnitList) {
            // Starts from the saved unit and precision; the callback runs on every tap, even on
            // the unit already selected.
            adapter = SettingsMeasurementUnitsAdapter(
                measurementUnits = availableMeasurementUnits,
                selectedUnit = LocalSettings.getInstance().baseUnit,
                selectedDecimalPlaces = LocalSettings.getInstance().decimalPlaces
            ) {
                this@SettingsMeasurementUnitFragment.changeUnit(it)
                setTealiumSelectedConstant(it)
            }
        }

        binding.measurementUnitList.addItemDecoration(
            DividerItemDecoration(
                view.context, DividerItemDecoration.VERTICAL
            )
        )
    }

    private fun changeUnit(unit: BaseUnit) {
        val instance = LocalSettings.getInstance()
        instance.baseUnit = unit
        // Precision never exceeds the new unit's maximum: 3 stored places with a maximum of 1
        // become 1, and 0 stays 0.
        instance.decimalPlaces = min(instance.decimalPlaces, unit.maxDecimalPlaces)
    }

    private fun setTealiumSelectedConstant(unit: BaseUnit) {
        when (unit) {
            BaseUnit.mm -> selectedUnit = "millimeters"
            BaseUnit.cm -> selectedUnit = "centimeters"
            BaseUnit.m -> selectedUnit = "meters"
            BaseUnit.ft -> selectedUnit = "feet"
            BaseUnit.`in` -> selectedUnit = "inches"
            BaseUnit.ftfractin -> selectedUnit = "feetFractionalInches"
            BaseUnit.fractin -> selectedUnit = "fractionalInches"
            BaseUnit.yd -> selectedUnit = "yards"
            BaseUnit.尺 -> selectedUnit = "taiwaneseFeet"
            // The two units left out of the list return here, keeping any earlier label.
            BaseUnit.坪 -> return
            BaseUnit.ftin -> return
        }
    }

    override fun onDetach() {
        super.onDetach()
        trackSelectedUnit()
    }

    private fun trackSelectedUnit() {
        if (selectedUnit == null) return

        // Only the latest label is sent, so several taps before leaving yield one event.
        val data = DataLayerImpl("Measurement Unit", selectedUnit!!, 0).data
        TealiumHelper.trackEvent("Screen - App Settings", data)
    }
}
