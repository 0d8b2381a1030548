/*
 * Handles drag events on canvas grid cards so that one canvas can be dropped onto another item and
 * merged. Entering a card records its position as adapter.selectedPosition, scrolls the grid near
 * its edges and refreshes it. A drop reads the source position from the drag's ClipData and asks
 * CanvasListActivity to merge the two items. Ending the drag clears hiddenPosition and
 * selectedPosition to -1.
 */
package app.canvas

import android.content.ClipData
import android.view.DragEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.ui.CanvasListActivity
import com.bosch.ptmt.cysano.ui.gridview.GridViewHolder

/**
 * Drag and Drop event listener for Canvas.
 */
class CanvasDragListener (private val adapter: CanvasListAdapter, private val holder: CanvasListAdapter.CanvasViewHolder) : View.OnDragListener {

    override fun onDrag(view: View, event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> return true
            DragEvent.ACTION_DRAG_ENTERED -> {
                // The card's parent must be the RecyclerView and its tag a GridViewHolder,
                // otherwise these casts throw.
                val viewGroup: RecyclerView = view.parent as RecyclerView
                val gridLayoutManager: GridLayoutManager? = viewGroup.layoutManager as GridLayoutManager?

                adapter.selectedPosition = (view.tag as GridViewHolder).position

                // A locked item stays recorded as selectedPosition but gets no auto-scroll and no
                // refresh.
                val isItemLocked = adapter.isItemLocked(adapter.selectedPosition)
                if (isItemLocked) {
                    return true
                }

                if (gridLayoutManager != null) {
                    // Positions in the last visible row trigger a scroll by (1500, 3000): with the
                    // last visible item at 20 and 4 spans, positions 17 and up qualify.
                    if (adapter.selectedPosition > gridLayoutManager.findLastVisibleItemPosition() - (gridLayoutManager.spanCount)) {
                        viewGroup.smoothScrollBy(1500, 3000)
                    }

                    // Likewise positions in the first visible row scroll back up by 1500: with the
                    // first visible item at 8 and 4 spans, positions below 12 qualify.
                    if (adapter.selectedPosition < gridLayoutManager.findFirstVisibleItemPosition() + (gridLayoutManager.spanCount)) {
                        viewGroup.smoothScrollBy(0, -1500)
                    }
                }
                adapter.notifyDataSetChanged()
                return true
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                adapter.hiddenPosition = -1
                adapter.selectedPosition = -1
                adapter.notifyDataSetChanged()
                return true
            }
            DragEvent.ACTION_DROP -> {
                val draggedData: ClipData = event.clipData
                // The source position comes from an int extra named position on the first clip
                // item's intent, and -1 when it is absent.
                val positionDrag = draggedData.getItemAt(0).intent.getIntExtra("position", -1)
                // Uses the selectedPosition recorded on the last ACTION_DRAG_ENTERED to refuse
                // drops onto locked items.
                if (positionDrag < 0 || adapter.isItemLocked(adapter.selectedPosition)) {
                    return true
                }
                val dropPosition = (view.tag as GridViewHolder).position
                val activity = adapter.context

                try {
                    // A drop at adapter.hiddenPosition only restores the card's border drawable,
                    // and no merge happens.
                    if (adapter.hiddenPosition != dropPosition) {
                        val positionTarget = (view.tag as GridViewHolder).position
                        if (positionDrag == -1 || positionTarget == -1 || positionDrag == positionTarget) {
                            adapter.notifyDataSetChanged()
                        } else {
                            val items = adapter.items
                            val targetSketch = items?.get(positionDrag)
                            val dropSketch = items?.get(positionTarget)
                            // The drop target counts as active when its uuid equals the adapter's
                            // selectedUuid, and active targets are never merged into.
                            val isActiveItem: Boolean = (adapter.selectedUuid != null) && (adapter.selectedUuid == dropSketch?.uuid)

                            // Only a CanvasModel being dragged is merged, so dragging any other
                            // kind of item just refreshes the grid.
                            if (targetSketch is CanvasModel && !isActiveItem) {
                                (activity as CanvasListActivity).mergeItems(activity, targetSketch, dropSketch!!)
                            }
                        }
                    } else {
                        holder.binding.cardView.foreground = ContextCompat.getDrawable(activity, R.drawable.home_tile_border)
                    }
                } catch (e: Exception) {
                    // Any exception from the lookup or merge is caught here, so the refresh below
                    // still runs.
                    e.message
                }

                adapter.notifyDataSetChanged()
            }
            else -> return true
        }
        return true
    }
}
