/*
 * Lets the user choose the length unit for exports by editing, in place, the local export model
 * held by the activity-scoped settings view model's export repository. onViewCreated loads that
 * model and fills the list from a filtered unit set. Each pick updates the model, sets a change
 * flag and records an analytics label. The back button saves, sends the label and pops the back
 * stack. onStop saves again whenever the flag is set and posts a sticky back-pressed event.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.measurementunits

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.FragmentLengthUnitSettingsBinding
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.export.ExportModel
import com.bosch.ptmt.cysano.tealium.DataLayerImpl
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.fragment.viewBinding
import com.bosch.ptmt.cysano.ui.settings.SettingsViewModel
import com.bosch.ptmt.cysano.utils.MessageEvent
import org.greenrobot.eventbus.EventBus

class ExportLengthUnitFragment : Fragment(R.layout.fragment_length_unit_settings) {
    private val viewModel: SettingsViewModel by activityViewModels()
    private val binding: FragmentLengthUnitSettingsBinding by viewBinding(FragmentLengthUnitSettingsBinding::bind)

    private var exportModel: ExportModel? = null
    private var isUnitChanged = false
    /**
     * Analytics label sent by the back button; it stays "meters" until a unit is picked, whatever
     * unit the model already holds.
     */
    private var selectedUnit = "meters"

    companion object {
        /**
         * Built once in the companion, so every instance offers the same list: all BaseUnit values
         * except ftin, 坪 and 尺.
         */
        private val availableExportMeasurementUnits =
            BaseUnit.values().filter {
                it != BaseUnit.ftin && it != BaseUnit.坪 && it != BaseUnit.尺
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.meonNavigationBar.setOnStartButtonClickListener {
            saveExportData()
            trackTealiumEvent()
            parentFragmentManager.popBackStack()
        }

        exportModel = viewModel.exportRepository.getLocalExportModel()

        // When the repository has no local export model, no adapter is attached and the list shows
        // nothing.
        exportModel?.also { exportModel ->
            binding.measurementUnitList.adapter = SettingsMeasurementUnitsAdapter(
                availableExportMeasurementUnits,
                exportModel.measurementUnit,
                exportModel.decimalPlaces
            ) {
                exportModel.measurementUnit = it
                // Picking a unit resets decimal places to that unit's maximum, so an earlier
                // precision choice is discarded.
                exportModel.decimalPlaces = it.maxDecimalPlaces
                isUnitChanged = true
                // Only updates the label kept for analytics; nothing is tracked until the back
                // button is pressed.
                setTealiumSelectedConstant(it)
            }
        }
        binding.measurementUnitList.addItemDecoration(
            DividerItemDecoration(
                view.context,
                DividerItemDecoration.VERTICAL
            )
        )
    }

    private fun setTealiumSelectedConstant(it: BaseUnit) {
        when (it) {
            BaseUnit.mm -> selectedUnit = "millimeters"
            BaseUnit.cm -> selectedUnit = "centimeters"
            BaseUnit.m -> selectedUnit = "meters"
            BaseUnit.ft -> selectedUnit = "feet"
            BaseUnit.`in` -> selectedUnit = "inches"
            BaseUnit.ftfractin -> selectedUnit = "feetFractionalInches"
            BaseUnit.fractin -> selectedUnit = "fractionalInches"
            BaseUnit.yd -> selectedUnit = "yards"
            BaseUnit.尺 -> selectedUnit = "taiwaneseFeet"
            // The when must cover every BaseUnit; these branches leave the previous label
            // unchanged.
            BaseUnit.ftin -> {}
            BaseUnit.坪 -> {}
        }
    }

    private fun saveExportData() {
        // Saves only after a pick; since the model was edited in place, saving writes those edits
        // back through the repository.
        if (isUnitChanged) {
            exportModel?.also {
                viewModel.exportRepository.saveLocalExportModel(it)
            }
        }
    }

    private fun trackTealiumEvent() {
        val data = DataLayerImpl("Unit Length", selectedUnit, 0).data
        TealiumHelper.trackEvent("Screen - Export Settings", data)
    }

    override fun onResume() {
        super.onResume()
        TealiumHelper.trackView("Settings - Export Settings - Unit Of Length", null)
    }

    override fun onStop() {
        super.onStop()
        saveExportData()
        // Posted sticky, so a subscriber that registers after this fragment stops still receives
        // the back notice.
        EventBus.getDefault().postSticky(MessageEvent("onBackPressed"))
    }
}
