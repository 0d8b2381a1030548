/*
 * Lists every decimal-place count a unit supports, from zero up to its maximum, with a check mark
 * on the current choice and a sample formatted value on each row. A tap records the new count in
 * the adapter, reports it through selectedListener and redraws the list so only the tapped row is
 * marked.
 */
package com.bosch.ptmt.cysano.ui.fragment.settings.decimalplaces

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bosch.ptmt.cysano.databinding.ItemDecimalPlaceItemBinding
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils

class DecimalPlacesAdapter(
    private val unit: BaseUnit,
    private var selectedDecimalPlaces: Int,
    private val selectedListener: (Int) -> Unit
) : RecyclerView.Adapter<DecimalPlaceItemViewHolder>() {

    /**
     * Positions are the counts themselves, so a unit whose maximum is 3 gets four rows: 0, 1, 2
     * and 3.
     */
    override fun getItemCount() = unit.getMaxDecimalPlaces() + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DecimalPlaceItemViewHolder {
        return DecimalPlaceItemViewHolder(
            ItemDecimalPlaceItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: DecimalPlaceItemViewHolder, position: Int) {
        holder.binding.decimalPlacesCount.text = position.toString()
        holder.binding.imageSelected.visibility =
            if (selectedDecimalPlaces == position) View.VISIBLE else View.INVISIBLE
        holder.binding.decimalHint.text = getFormattedHintText(position)
        // notifyDataSetChanged rebinds every row, hiding the mark on the old choice and showing it
        // on the new one.
        holder.binding.root.setOnClickListener {
            selectedDecimalPlaces = position
            selectedListener.invoke(position)
            notifyDataSetChanged()
        }
    }

    /**
     * Formats π in the adapter's unit with this many decimals, so row 2 previews it at two
     * decimals.
     */
    private fun getFormattedHintText(position: Int): String {
        return UnitFormatterUtils.getConvertedUnitValue(
            Math.PI,
            true,
            false,
            unit,
            position
        )
    }

}

/**
 * One row of the decimal places list.
 */
class DecimalPlaceItemViewHolder(val binding: ItemDecimalPlaceItemBinding) : RecyclerView.ViewHolder(binding.root)
