/*
 * Lets the user set how many decimals exported measurements use. On view creation it loads the
 * local export model and shows a DecimalPlacesAdapter for its unit, whose callback writes the
 * chosen count straight into that model and marks it changed. The model goes back to the export
 * repository only after a change, both when the back button is tapped and whenever the fragment
 * stops, and onStop also posts a sticky back-pressed event through EventBus.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.decimalplaces

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.LayoutDecimalplacesSettingsBinding
import com.bosch.ptmt.cysano.model.export.ExportModel
import com.bosch.ptmt.cysano.tealium.DataLayerImpl
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.fragment.viewBinding
import com.bosch.ptmt.cysano.ui.settings.SettingsViewModel
import com.bosch.ptmt.cysano.utils.MessageEvent

import org.greenrobot.eventbus.EventBus

class ExportDecimalUnitFragment : Fragment(R.layout.layout_decimalplaces_settings) {

    private val viewModel: SettingsViewModel by activityViewModels()
    private val binding by viewBinding(LayoutDecimalplacesSettingsBinding::bind)
    /**
     * Set by the adapter callback; it gates saveExportModel so an untouched screen never writes to
     * the repository.
     */
    private var isValueChanged = false
    private var exportModel: ExportModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            meonNavigationBar.setOnStartButtonClickListener {
                saveExportModel()
                trackTealiumEvent()
                parentFragmentManager.popBackStack()
            }
            // When the repository returns no model, no adapter is set and the list stays empty.
            exportModel = viewModel.exportRepository.getLocalExportModel()
            exportModel?.let {
                optionsList.adapter = DecimalPlacesAdapter(it.measurementUnit, it.decimalPlaces) { decimalPlace ->
                    it.decimalPlaces = decimalPlace
                    isValueChanged = true
                }
            }
            optionsList.addItemDecoration(
                DividerItemDecoration(
                    this.root.context,
                    DividerItemDecoration.VERTICAL
                )
            )
        }
    }

    /**
     * Sends the current decimal count, as a string, with the export settings event.
     */
    private fun trackTealiumEvent() {
        val dataLayerImpl = DataLayerImpl(
            "Decimal Places",
            exportModel?.decimalPlaces.toString(),
            0
        ).getData()
        TealiumHelper.trackEvent("Screen - Export Settings", dataLayerImpl)
    }

    private fun saveExportModel() {
        if (isValueChanged) {
            exportModel?.let {
                viewModel.exportRepository.saveLocalExportModel(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        TealiumHelper.trackView("Settings - Export Settings - Decimal Places", null)
    }

    /**
     * Saving here covers leaving the screen without the back button, such as the app going to the
     * background; a sticky post stays held for subscribers that register after it is sent.
     */
    override fun onStop() {
        super.onStop()
        saveExportModel()
        EventBus.getDefault().postSticky(MessageEvent("onBackPressed"))
    }
}
