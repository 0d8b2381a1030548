/*
 * Lets the user pick the length unit for exported measurements, keeping the choice in an
 * ExportModel loaded when the fragment is constructed. Each selection sets measurementUnit, resets
 * decimalPlaces to that unit's maximum, marks the screen as changed and updates unitSettingName.
 * onStop saves the model only after a change, and it always posts a sticky PermissionEvent. The
 * navigation bar's start button pops the back stack.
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
import com.bosch.ptmt.cysano.databinding.FragmentLengthUnitSettingsBinding
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.export.ExportModel
import com.bosch.ptmt.cysano.ui.fragment.viewBinding as fragmentBinding
import app.util.PermissionEvent
import app.tracking.TrackingHelper

class LengthUnitSettingsFragment : Fragment(R.layout.fragment_length_unit_settings) {

    companion object {
        /**
         * Unlike the area and volume lists, ftfractin and fractin stay selectable. Only ftin, 坪
         * and 尺 are removed.
         */
        val lengthUnits = BaseUnit.values().filterNot {
            it == BaseUnit.ftin || it == BaseUnit.坪 || it == BaseUnit.尺
        }.toList()
    }

    /**
     * Becomes true on the first selection and is never reset, so one tap is enough for onStop to
     * save.
     */
    private var changed = false
    private val exportModel = ExportModel.load()
    /**
     * Starts as the name for BaseUnit.m. A unit with no case in the when keeps whatever name was
     * set before.
     */
    var unitSettingName = "meters"

    private val binding by fragmentBinding(FragmentLengthUnitSettingsBinding::bind)

    override fun onResume() {
        super.onResume()
        TrackingHelper.trackData("Settings - Export Settings - Unit Of Length", null)
    }

    override fun onStop() {
        super.onStop()
        if (changed) {
            exportModel.save()
        }
        // Posted as a sticky event on every stop, so subscribers that register after the fragment
        // has stopped still receive it.
        EventBus.getDefault().postSticky(PermissionEvent("onBackPressed"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.navigationBar.setOnStartButtonClickListener {
            findNavController().popBackStack()
        }

        // The current unit and precision are read once here, when the view is created, to seed the
        // list.
        binding.measurementUnitList.adapter = SimpleRecyclerViewAdapter(lengthUnits, exportModel.measurementUnit, exportModel.decimalPlaces) { unit ->
            exportModel.measurementUnit = unit
            // Overwrites any precision the user chose with the unit's maximum. For example, 1
            // becomes 3 if the new unit's maximum is 3.
            exportModel.decimalPlaces=unit.maxDecimalPlaces
            changed = true
            unitSettingName = when (unit) {
                BaseUnit.mm -> "millimeters"
                BaseUnit.cm -> "centimeters"
                BaseUnit.m -> "meters"
                BaseUnit.ft -> "feet"
                BaseUnit.`in` -> "inches"
                BaseUnit.ftfractin -> "feetFractionalInches"
                BaseUnit.fractin -> "fractionalInches"
                BaseUnit.yd -> "yards"
                BaseUnit.尺 -> "taiwaneseFeet"
                else -> unitSettingName
            }
        }

        binding.measurementUnitList.addItemDecoration(DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL))
    }
}
