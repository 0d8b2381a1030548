/*
 * Shows the decimal-place choices for the current base unit and stores the tapped choice in the
 * local settings. The adapter is built once in onViewCreated from the current base unit and
 * decimal places, and its callback saves each selection. The back button first sends the current
 * decimal places to analytics and then leaves the screen.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.decimalplaces

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.LayoutDecimalplacesSettingsBinding
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.Settings
import com.bosch.ptmt.cysano.tealium.DataLayerImpl
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.fragment.viewBinding

/**
 * This class displays options to select the number of
 * values which shall be represented after decimal place
 */
class SettingsDecimalPlacesFragment : Fragment(R.layout.layout_decimalplaces_settings) {

    private val settings: Settings = LocalSettings.getInstance() as Settings
    private val binding by viewBinding(LayoutDecimalplacesSettingsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            meonNavigationBar.setOnStartButtonClickListener {
                // Track back button click
                trackTealiumEvent()
                requireActivity().onBackPressed()
            }

            // The adapter gets the base unit and current decimal places for drawing its rows; the
            // lambda receives the tapped row's index and stores that index as the decimal-place
            // count.
            optionsList.adapter = DecimalPlacesAdapter(
                settings.baseUnit,
                settings.decimalPlaces
            ) { index ->
                LocalSettings.getInstance().setDecimalPlaces(index)
            }

            optionsList.addItemDecoration(DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL))
        }
    }

    /**
     * Tracks event details on back button click
     */
    private fun trackTealiumEvent() {
        // The value is read when the back button is tapped, so the event carries whatever was last
        // stored.
        val data = DataLayerImpl("Decimal Places", settings.decimalPlaces.toString(), 0).data
        TealiumHelper.trackEvent("Screen - App Settings", data)
    }

    companion object {
        @JvmStatic
        fun getInstance(): Fragment = SettingsDecimalPlacesFragment()
    }
}
