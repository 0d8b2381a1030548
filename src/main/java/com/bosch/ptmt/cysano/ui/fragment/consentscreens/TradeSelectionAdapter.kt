/*
 * Shows the trade labels as a single-choice list with a check mark on the chosen row. A click
 * records the row and its label, then redraws every row so only that row shows the check. After
 * that it tells the host through TradeSelectionAdapterInteraction, and the host later reads the
 * label back with getTradeSelected.
 */
package com.bosch.ptmt.cysano.ui.fragment.consentscreens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bosch.ptmt.cysano.databinding.ItemSettingsListBinding

class TradeSelectionAdapter(
    private val tradeList: List<String>,
    private val interaction: TradeSelectionAdapterInteraction
) : RecyclerView.Adapter<TradeSelectionAdapter.ViewHolder>() {
    interface TradeSelectionAdapterInteraction {
        fun onTradeSelected()
    }

    /**
     * -1 means nothing is chosen yet, so no row matches and every check icon stays hidden.
     */
    private var selectedPosition = -1
    /**
     * Null until the first click. It stays in step with selectedPosition because only
     * setTradeSelected writes it.
     */
    private var selectedTrade: String? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSettingsListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val trade = tradeList[position]
        holder.binding.tvLanguage.text = trade
        // INVISIBLE, unlike GONE, keeps the icon's space, so rows do not shift when the check
        // moves.
        holder.binding.ivCheckedLanguage.visibility = if (selectedPosition == position) View.VISIBLE else View.INVISIBLE
        holder.binding.clLanguage.setOnClickListener { v: View? ->
            setSelectedPosition(position)
            // Called after the state update so the host sees the new selection when it reacts.
            interaction.onTradeSelected()
        }
    }

    override fun getItemCount(): Int {
        return tradeList.size
    }

    /**
     * position must lie within tradeList, because the label is looked up right away.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        setTradeSelected(position)
        // A full refresh rebinds the previously checked row so it hides its icon.
        notifyDataSetChanged()
    }

    private fun setTradeSelected(selectedPosition: Int) {
        selectedTrade = getTradeAtPosition(selectedPosition)
    }

    fun getTradeSelected(): String? {
        return selectedTrade
    }

    fun getTradeAtPosition(pos: Int): String {
        return tradeList[pos]
    }

    inner class ViewHolder(val binding: ItemSettingsListBinding) : RecyclerView.ViewHolder(binding.root)
}
