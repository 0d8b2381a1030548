/*
 * Shows the trade labels as a single-choice list, where each row displays a label and a check mark
 * visible only on the selected row. Tapping a row moves the selection, remembers its label and
 * tells the host through ItemInteraction.
 */
package app.consent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SettingsListItemBinding

class TradeSelectionAdapter(
    val items: List<String>,
    val interaction: ItemInteraction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * -1 means nothing is selected yet, so no row shows its check mark.
     */
    var selectedPosition = -1
    var selectedTrade: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(SettingsListItemBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val itemHolder = holder as ItemViewHolder

        with(itemHolder.binding) {
            languageLabel.text = item
            // INVISIBLE rather than GONE keeps the icon's space, so rows keep their layout as the
            // selection moves.
            checkedIcon.visibility = if (selectedPosition == position) View.VISIBLE else View.INVISIBLE

            // The old row is refreshed before the position changes so it redraws without its check
            // mark, and the new row is refreshed after so it redraws with one.
            itemLayout.setOnClickListener {
                // Updating old as well as new positions
                notifyItemChanged(selectedPosition)
                selectedPosition = position

                notifyItemChanged(selectedPosition)
                selectedTrade = items[position]
                interaction.onSelectionChanged()
            }
        }
    }

    inner class ItemViewHolder(val binding: SettingsListItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface ItemInteraction {
        fun onSelectionChanged()
    }
}
