/*
 * Lets the user pick decimal places for export. It edits an ExportModel loaded when the fragment
 * is created and saves it on stop only if a row was tapped. Resume logs a tracking screen name,
 * and every stop also posts a sticky PermissionEvent on the event bus.
 */
package app.decimalplaces

import org.greenrobot.eventbus.EventBus
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.bosch.ptmt.cysano.databinding.LayoutDecimalplacesSettingsBinding
import app.tracking.TrackingHelper
import app.util.PermissionEvent
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.model.export.ExportModel
import com.bosch.ptmt.cysano.ui.fragment.viewBinding

class DecimalPlacesSettingsFragment : Fragment(R.layout.layout_decimalplaces_settings) {

    private val exportModel = ExportModel.load()
    /**
     * Set by the adapter callback; it gates the save in onStop, so leaving the screen without a
     * tap writes nothing.
     */
    private var decimalPlacesChanged = false
    private val binding: LayoutDecimalplacesSettingsBinding by
        viewBinding(LayoutDecimalplacesSettingsBinding::bind)

    override fun onResume() {
        super.onResume()
        TrackingHelper.trackData("Settings - Export Settings - Decimal Places", null)
    }

    override fun onStop() {
        super.onStop()
        if (decimalPlacesChanged) {
            // Save export model changes
            exportModel.save()
        }
        // Posted on every stop, whether or not anything changed; being sticky, it also reaches
        // subscribers that register later.
        EventBus.getDefault().postSticky(PermissionEvent("onBackPressed"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.navigationBar.setOnStartButtonClickListener { findNavController().navigateUp() }
        binding.optionsList.apply {
            adapter = DecimalPlaceAdapter(exportModel.measurementUnit, exportModel.decimalPlaces) { value ->
                exportModel.decimalPlaces = value
                decimalPlacesChanged = true
            }
            addItemDecoration(DividerItemDecoration(binding.root.context, DividerItemDecoration.VERTICAL))
        }
    }

}
