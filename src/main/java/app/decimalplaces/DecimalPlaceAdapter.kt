/*
 * Lists every decimal-place choice from zero up to the unit's maximum. Each row shows pi formatted
 * at that precision as a preview, and a check mark on the selected row. A tap stores the new
 * position, redraws all rows so only that one shows a check, then reports the position to the
 * caller's listener.
 */
package app.decimalplaces

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bosch.ptmt.cysano.databinding.ItemDecimalPlaceItemBinding
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.measurement.BaseUnit
import kotlin.math.PI

class DecimalPlaceAdapter(
    private val unit: BaseUnit,
    private var selectedPosition: Int,
    private val selectedListener: (value: Int) -> Unit) : RecyclerView.Adapter<DecimalPlaceViewHolder>() {

    /**
     * Rows run from 0 through maxDecimalPlaces inclusive, so a maximum of 3 gives 4 rows.
     */
    override fun getItemCount(): Int = unit.maxDecimalPlaces + 1

    override fun onBindViewHolder(holder: DecimalPlaceViewHolder, position: Int) {
        with(holder.binding) {

            decimalPlacesCount.text = position.toString()
            imageSelected.visibility = if (selectedPosition != position) View.INVISIBLE else View.VISIBLE
            decimalHint.text = UnitFormatterUtils.getConvertedUnitValue(PI, true, false, unit, position)

            root.setOnClickListener {
                selectedPosition = position
                // A full refresh is needed to clear the check from the previously selected row.
                notifyDataSetChanged()
                selectedListener(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DecimalPlaceViewHolder {
        return DecimalPlaceViewHolder(ItemDecimalPlaceItemBinding
            .bind(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_decimal_place_item, parent, false)))
    }
}
