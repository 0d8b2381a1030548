/*
 * Lets the user pick the volume unit for exported measurements, keeping the choice in an
 * ExportModel loaded when the fragment is constructed. Each tap sets volumeUnit, marks the screen
 * as changed and updates unitSettingName, but leaves decimalPlaces untouched. onStop saves the
 * model only after a selection, and it always posts a sticky PermissionEvent. The navigation bar's
 * start button pops the back stack.
 */
package unitsettings

import com.bosch.ptmt.cysano.ui.fragment.settings.measurementunits.SettingsMeasurementUnitsAdapter as SimpleRecyclerViewAdapter
import org.greenrobot.eventbus.EventBus
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.databinding.FragmentVolumeUnitSettingsBinding
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.export.ExportModel
import com.bosch.ptmt.cysano.ui.fragment.viewBinding as fragmentBinding
import app.util.PermissionEvent
import app.tracking.TrackingHelper

class VolumeUnitSettingsFragment : Fragment(R.layout.fragment_volume_unit_settings) {

    companion object {
        /**
         * Uses the same five exclusions as the area list, applied to every BaseUnit value in
         * declaration order.
         */
        val volumeUnits = BaseUnit.values().filterNot {
            it == BaseUnit.ftin || it == BaseUnit.坪 || it == BaseUnit.尺 || it == BaseUnit.ftfractin || it == BaseUnit.fractin
        }.toList()
    }

    /**
     * Unlike the other screens, this flag and the model are public, so code outside the fragment
     * can read or change them.
     */
    var changed = false
    val exportModel = ExportModel.load()
    /**
     * Starts as the name for BaseUnit.m and changes only when a selected unit has a case below.
     */
    var unitSettingName = "cubicMeters"

    private val binding by fragmentBinding(FragmentVolumeUnitSettingsBinding::bind)

    override fun onResume() {
        super.onResume()
        TrackingHelper.trackData("Settings - Export Settings - Unit Of Volume", null)
    }

    override fun onStop() {
        super.onStop()
        if (changed) {
            exportModel.save()
        }
        // Posted as a sticky event even when nothing was saved, so later EventBus subscribers
        // still receive it.
        EventBus.getDefault().postSticky(PermissionEvent("onBackPressed"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.meonNavigationBar.setOnStartButtonClickListener {
            findNavController().popBackStack()
        }

        // Seeds the list with the stored volume unit and decimal places, and passes the
        // superscript-three character as an extra argument.
        binding.exportVolumeUnitList.adapter = SimpleRecyclerViewAdapter(volumeUnits, exportModel.volumeUnit, exportModel.decimalPlaces, "\u00B3") { unit ->
            exportModel.volumeUnit = unit
            changed = true

            // A selected unit with no case keeps the previous name.
            unitSettingName = when (unit) {
                BaseUnit.mm -> "cubicMillimeters"
                BaseUnit.cm -> "cubicCentimeters"
                BaseUnit.m -> "cubicMeters"
                BaseUnit.ft -> "cubicFeet"
                BaseUnit.`in` -> "cubicInches"
                BaseUnit.yd -> "cubicYards"
                else -> unitSettingName
            }
        }

        binding.exportVolumeUnitList.addItemDecoration(DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL))
    }
}
