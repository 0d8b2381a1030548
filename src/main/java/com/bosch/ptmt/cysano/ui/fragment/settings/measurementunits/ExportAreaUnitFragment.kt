/*
 * Lets the user pick the area unit used for exports. When the view is created it loads the locally
 * stored ExportModel and fills a list with the allowed units. Each pick writes the unit into that
 * same model instance, marks it changed and records an analytics label. The model is saved only
 * after a pick, both from the navigation start button and again in onStop. The start button also
 * sends the last label as an analytics event.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.measurementunits

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.FragmentAreaUnitSettingsBinding
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.export.ExportModel
import com.bosch.ptmt.cysano.tealium.DataLayerImpl
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.fragment.viewBinding
import com.bosch.ptmt.cysano.ui.settings.SettingsViewModel
import com.bosch.ptmt.cysano.utils.MessageEvent

import org.greenrobot.eventbus.EventBus

class ExportAreaUnitFragment : Fragment(R.layout.fragment_area_unit_settings) {

    private val viewModel: SettingsViewModel by activityViewModels()
    /**
     * Set on the first pick and never reset, so every later save writes the same edited model
     * again.
     */
    private var isUnitChanged = false
    private var exportModel: ExportModel? = null
    private val binding by viewBinding(FragmentAreaUnitSettingsBinding::bind)
    /**
     * The analytics label stays "squareMeters" until a unit is picked, even when the stored unit
     * is different.
     */
    private var selectedUnit = "squareMeters"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The model is saved before the event is tracked and the fragment is popped, so the pick
        // is stored even if tracking fails.
        binding.meonNavigationBar.setOnStartButtonClickListener {
            saveExportData()
            trackTealiumEvent()
            parentFragmentManager.popBackStack()
        }
        exportModel = viewModel.exportRepository.getLocalExportModel()
        // When no local model exists, the list gets no adapter and shows nothing.
        exportModel?.let { exportModel ->
            binding.exportAreaUnitList.adapter = SettingsMeasurementUnitsAdapter(availableExportAreaUnits, exportModel.areaUnit, exportModel.decimalPlaces, "\u00b2") { unit ->
                exportModel.areaUnit = unit
                isUnitChanged = true
                setTealiumSelectedConstant(unit)
            }
        }
        binding.exportAreaUnitList.addItemDecoration(DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL))
    }

    private fun setTealiumSelectedConstant(baseUnit: BaseUnit) {
        when (baseUnit) {
            BaseUnit.mm -> selectedUnit = "squareMillimeters"
            BaseUnit.cm -> selectedUnit = "squareCentimeters"
            BaseUnit.m -> selectedUnit = "squareMeters"
            BaseUnit.ft -> selectedUnit = "squareFeet"
            BaseUnit.`in` -> selectedUnit = "squareInches"
            BaseUnit.yd -> selectedUnit = "squareYards"
            BaseUnit.尺 -> selectedUnit = "squareTaiwaneseFeet"
            // These units leave the previous label unchanged.
            BaseUnit.ftin, BaseUnit.ftfractin, BaseUnit.fractin, BaseUnit.坪 -> {}
        }
    }

    private fun saveExportData() {
        if (isUnitChanged) {
            // Persists the instance that the adapter callback edited in place.
            exportModel?.let { viewModel.exportRepository.saveLocalExportModel(it) }
        }
    }

    private fun trackTealiumEvent() {
        TealiumHelper.trackEvent(
                "Screen - Export Settings",
                DataLayerImpl("Unit Area", selectedUnit, 0).data
        )
    }

    override fun onResume() {
        super.onResume()
        TealiumHelper.trackView("Settings - Export Settings - Unit Of Area", null)
    }

    override fun onStop() {
        super.onStop()
        // Saving here as well keeps a pick made before the user leaves by any route other than the
        // start button.
        saveExportData()
        EventBus.getDefault().postSticky(MessageEvent("onBackPressed"))
    }

    companion object {
        /**
         * Built once per class load, this keeps every unit except the compound foot-inch,
         * fractional, 坪 and 尺 units.
         */
        private val availableExportAreaUnits = BaseUnit.values()
                .filter { unit ->
                    unit != BaseUnit.ftin
                            && unit != BaseUnit.坪
                            && unit != BaseUnit.尺
                            && unit != BaseUnit.ftfractin
                            && unit != BaseUnit.fractin
                }
                .toList()
    }
}
