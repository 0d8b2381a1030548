/*
 * Lets the user pick the area unit for exported measurements, keeping the choice in an ExportModel
 * loaded when the fragment is constructed. Each tap in the list runs the adapter callback, which
 * sets areaUnit, marks the screen as changed and updates unitSettingName. onStop then saves the
 * model only if a selection happened, and it always posts a sticky PermissionEvent.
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
import com.bosch.ptmt.cysano.databinding.FragmentAreaUnitSettingsBinding
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.export.ExportModel
import com.bosch.ptmt.cysano.ui.fragment.viewBinding as fragmentBinding
import app.util.PermissionEvent
import app.tracking.TrackingHelper

class AreaUnitSettingsFragment : Fragment(R.layout.fragment_area_unit_settings) {

    companion object {
        /**
         * Built once per process, in BaseUnit declaration order, from every enum value except the
         * five listed.
         */
        val areaUnits = BaseUnit.values().filterNot {
            it == BaseUnit.ftin || it == BaseUnit.坪 || it == BaseUnit.尺 || it == BaseUnit.ftfractin || it == BaseUnit.fractin
        }.toList()
    }

    /**
     * Set only by the selection callback, so onStop writes the model back only after the user
     * picked something.
     */
    private var changed = false
    private val exportModel = ExportModel.load()
    /**
     * Starts as the name for BaseUnit.m and is replaced on each selection. A unit with no case in
     * the when keeps the previous name.
     */
    var unitSettingName = "squareMeters"

    private val binding by fragmentBinding(FragmentAreaUnitSettingsBinding::bind)

    override fun onResume() {
        super.onResume()
        TrackingHelper.trackData("Settings - Export Settings - Unit Of Area", null)
    }

    override fun onStop() {
        super.onStop()
        if (changed) {
            exportModel.save()
        }
        // Sent on every stop, whether or not anything changed. Because it is sticky, EventBus
        // keeps it for subscribers that register later.
        EventBus.getDefault().postSticky(PermissionEvent("onBackPressed"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.meonNavigationBar.setOnStartButtonClickListener {
            findNavController().popBackStack()
        }

        // Seeds the list with the stored area unit and decimal places, and passes the
        // superscript-two character as an extra argument.
        binding.exportAreaUnitList.adapter = SimpleRecyclerViewAdapter(areaUnits, exportModel.areaUnit, exportModel.decimalPlaces, "\u00B2") { unit ->
            exportModel.areaUnit = unit
            changed = true
            unitSettingName = when (unit) {
                BaseUnit.mm -> "squareMillimeters"
                BaseUnit.cm -> "squareCentimeters"
                BaseUnit.m -> "squareMeters"
                BaseUnit.ft -> "squareFeet"
                BaseUnit.`in` -> "squareInches"
                BaseUnit.yd -> "squareYards"
                BaseUnit.尺 -> "squareTaiwaneseFeet"
                else -> unitSettingName
            }
        }

        binding.exportAreaUnitList.addItemDecoration(DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL))
    }
}
