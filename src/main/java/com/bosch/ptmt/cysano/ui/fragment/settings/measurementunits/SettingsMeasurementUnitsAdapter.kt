/*
 * Binds one row per BaseUnit with a name, an example value and a check mark on the selected unit.
 * A tap moves the mark locally, reports the unit through selectionListener and redraws every row.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.measurementunits

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bosch.ptmt.cysano.databinding.ItemSettingsMeasurementUnitBinding
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils

class SettingsMeasurementUnitsAdapter @JvmOverloads constructor(
    private val measurementUnits: List<BaseUnit>,
    private var selectedUnit: BaseUnit,
    private var selectedDecimalPlaces: Int,
    private val unitSuffix: String = "",
    private val selectionListener: (unit: BaseUnit) -> Unit,
) :
    RecyclerView.Adapter<MeasurementUnitViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeasurementUnitViewHolder {
        return MeasurementUnitViewHolder(
            ItemSettingsMeasurementUnitBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: MeasurementUnitViewHolder, position: Int) {
        val unit = measurementUnits[position]
        holder.binding.imageSelected.apply {
            visibility = if (selectedUnit == unit) View.VISIBLE else View.GONE
        }
        // "²" gives area names and "³" gives volume names; any other suffix, including the default
        // empty one, gives the length name, and the suffix is appended to the hint.
        holder.binding.name.text = when (unitSuffix) {
            "²" -> unit.getAreaFullName(holder.itemView.context)
            "³" -> unit.getVolumeFullName(holder.itemView.context)
            else -> unit.getFullName(holder.itemView.context)
        }
        // The hint formats 3.14159 in this unit using the decimal places given at construction;
        // fraction units pass the two flags reversed.
        val exampleValue = UnitFormatterUtils.getConvertedUnitValue(
            3.14159,
            !unit.isFraction,
            unit.isFraction,
            unit,
            selectedDecimalPlaces
        )
        holder.binding.hint.text = "${exampleValue}${unitSuffix}"

        holder.binding.root.setOnClickListener {
            selectedUnit = unit
            selectionListener(unit)
            // Rebinding all rows hides the check mark on the row that lost the selection.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = measurementUnits.size

}
