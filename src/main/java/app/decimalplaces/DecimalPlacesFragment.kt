/*
 * Shows the decimal-places screen for the app-wide LocalSettings. The list starts from the stored
 * base unit and precision, and each tap writes the chosen count straight back to settings. The
 * navigation bar's start button navigates up.
 */
package app.decimalplaces

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.bosch.ptmt.cysano.databinding.LayoutDecimalplacesSettingsBinding
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.ui.fragment.viewBinding

internal class DecimalPlacesFragment : Fragment(R.layout.layout_decimalplaces_settings) {
    /**
     * Shared singleton; its unit and precision are read once, when the view is created.
     */
    val settings: LocalSettings = LocalSettings.getInstance()

    private val binding : LayoutDecimalplacesSettingsBinding
    by viewBinding(LayoutDecimalplacesSettingsBinding::bind)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.navigationBar.setOnStartButtonClickListener { findNavController().navigateUp() }
        binding.optionsList.apply {
            // The selection is stored as soon as a row is tapped, with no save step on leaving the
            // screen.
            adapter = DecimalPlaceAdapter(settings.getBaseUnit(), settings.getDecimalPlaces()) { value ->
                LocalSettings.getInstance().setDecimalPlaces(value)
            }
            addItemDecoration(DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL))
        }
    }

    companion object {

    }
}
