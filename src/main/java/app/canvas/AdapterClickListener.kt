/*
 * Handles row clicks for two adapters with one class, using the position captured when the
 * listener is created; type 0 expects a MeasurementListAdapter2 and any other type expects a
 * TradeSelectionAdapter.
 */
package app.canvas

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.consent.TradeSelectionAdapter

/**
 * Type 0 reports a press on the last entry of a measurement list; any other type selects a trade.
 */
internal class AdapterClickListener(private val adapter: RecyclerView.Adapter<*>, private val position: Int, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val measurementAdapter = adapter as MeasurementListAdapter2
                val interactor = measurementAdapter.interactor
                if (interactor != null) {
                    val listSize = measurementAdapter.itemCount
                    val lastIndex = listSize - 1
                    // Only the last row acts: with 3 items lastIndex is 2, so only position 2
                    // triggers the menu, and the size check stops an empty list (lastIndex -1)
                    // from matching.
                    if (position == lastIndex && listSize >= 1) {
                        interactor.onMeasurementMenuItemPressed()
                    }
                }
            }

            else -> {
                val tradeAdapter = adapter as TradeSelectionAdapter
                // Position and trade are both stored before the full refresh, so rebound rows see
                // the new selection before the interaction is told.
                tradeAdapter.selectedPosition = position
                tradeAdapter.selectedTrade = tradeAdapter.items[position]
                tradeAdapter.notifyDataSetChanged()
                tradeAdapter.interaction.onSelectionChanged()
            }
        }
    }
}
