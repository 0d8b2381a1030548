/*
 * Holds the item binding so the adapter can reach each row's views directly.
 */
package app.decimalplaces

import androidx.recyclerview.widget.RecyclerView
import com.bosch.ptmt.cysano.databinding.ItemDecimalPlaceItemBinding

class DecimalPlaceViewHolder(val binding: ItemDecimalPlaceItemBinding) : RecyclerView.ViewHolder(binding.root)
