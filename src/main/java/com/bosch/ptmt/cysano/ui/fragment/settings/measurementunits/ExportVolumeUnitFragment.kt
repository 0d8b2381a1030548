/*
 * Lets the user choose the volume unit for exports in the shared local export model from the
 * settings view model's export repository. onViewCreated lists the allowed units with a cubic
 * suffix. Each pick updates only the volume unit, sets a change flag and records an analytics
 * label. The back button saves, sends the label and pops. onStop saves whenever the flag is set
 * and posts a sticky back-pressed event.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.measurementunits

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.FragmentVolumeUnitSettingsBinding
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.export.ExportModel
import com.bosch.ptmt.cysano.tealium.DataLayerImpl
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.fragment.viewBinding
import com.bosch.ptmt.cysano.ui.settings.SettingsViewModel
import com.bosch.ptmt.cysano.utils.MessageEvent
import org.greenrobot.eventbus.EventBus

class ExportVolumeUnitFragment : Fragment(R.layout.fragment_volume_unit_settings) {
    private val viewModel: SettingsViewModel by activityViewModels()
    private val binding: FragmentVolumeUnitSettingsBinding by viewBinding(FragmentVolumeUnitSettingsBinding::bind)

    private var exportModel: ExportModel? = null
    private var isUnitChanged = false
    /**
     * Label sent by the back button; stays "cubicMeters" until a unit is picked.
     */
    private var selectedUnit = "cubicMeters"

    companion object {
        private val availableExportVolumeUnits =
            BaseUnit.values().filter {
                // Besides ftin, 坪 and 尺, the fractional-inch units are also dropped, so only
                // decimal units can be chosen for volume.
                it != BaseUnit.ftin && it != BaseUnit.坪 && it != BaseUnit.尺 && it != BaseUnit.ftfractin && it != BaseUnit.fractin
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.meonNavigationBar.setOnStartButtonClickListener {
            saveExportModel()
            trackTealiumEvent()
            parentFragmentManager.popBackStack()
        }

        exportModel = viewModel.exportRepository.getLocalExportModel()

        // Without a local export model, no adapter is set and the list stays empty.
        exportModel?.also { exportModel ->
            binding.exportVolumeUnitList.adapter = SettingsMeasurementUnitsAdapter(
                availableExportVolumeUnits,
                exportModel.volumeUnit,
                exportModel.decimalPlaces,
                "³"
            ) {
                exportModel.volumeUnit = it
                isUnitChanged = true
                setTealiumSelectedConstant(it)
            }
        }

        binding.exportVolumeUnitList.addItemDecoration(
            DividerItemDecoration(
                view.context,
                DividerItemDecoration.VERTICAL
            )
        )
    }

    private fun setTealiumSelectedConstant(it: BaseUnit) {
        when (it) {
            BaseUnit.mm -> selectedUnit = "cubicMillimeters"
            BaseUnit.cm -> selectedUnit = "cubicCentimeters"
            BaseUnit.m -> selectedUnit = "cubicMeters"
            BaseUnit.ft -> selectedUnit = "cubicFeet"
            BaseUnit.`in` -> selectedUnit = "cubicInches"
            // These units are filtered out of the list, and their branches only satisfy the
            // exhaustive when.
            BaseUnit.ftfractin -> {}
            BaseUnit.fractin -> {}
            BaseUnit.yd -> selectedUnit = "cubicYards"
            BaseUnit.ftin -> {}
            BaseUnit.尺 -> {}
            BaseUnit.坪 -> {}
        }
    }

    private fun saveExportModel() {
        // Persists only after a pick; until then nothing is written.
        if (isUnitChanged) {
            exportModel?.also {
                viewModel.exportRepository.saveLocalExportModel(it)
            }
        }
    }

    private fun trackTealiumEvent() {
        val data = DataLayerImpl("Unit Volume", selectedUnit, 0).data
        TealiumHelper.trackEvent("Screen - Export Settings", data)
    }

    override fun onResume() {
        super.onResume()
        TealiumHelper.trackView("Settings - Export Settings - Unit Of Volume", null)
    }

    override fun onStop() {
        super.onStop()
        saveExportModel()
        // Sticky post lets a subscriber that registers later still see that this screen closed.
        EventBus.getDefault().postSticky(MessageEvent("onBackPressed"))
    }
}
