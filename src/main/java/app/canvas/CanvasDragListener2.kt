/*
 * Starts a drag of a canvas card on long press and records the dragged position in the adapter's
 * hiddenPosition. The position comes from the GridViewHolder stored as the view's tag. It travels
 * in the clip data as the intent extra "position", with the pressed view as local state.
 */
package app.canvas

import android.content.ClipData
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.ui.gridview.GridViewHolder

class CanvasDragListener2(private val canvas: CanvasListAdapter, private val view: View, private val canvasViewHolder: CanvasListAdapter.CanvasViewHolder) :
    View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        canvas.hiddenPosition = (view.tag as GridViewHolder).position
        return if (canvas.items?.get(canvas.hiddenPosition) is CanvasModel) {
            val binding: CanvasListAdapter.CanvasViewHolder = canvasViewHolder
            binding.binding.cardView.foreground = ContextCompat.getDrawable(canvas.context, R.drawable.rectangle_border)
            val intent = Intent()
            intent.putExtra("position", (view.tag as GridViewHolder).position)
            val dragShadow = View.DragShadowBuilder(v)
            view.startDragAndDrop(ClipData.newIntent("data", intent), dragShadow, v, 0)
            // INVISIBLE keeps the card's space in the grid while its shadow is being dragged.
            canvasViewHolder.binding.cardView.visibility = View.INVISIBLE
            true
        } else {
            // A non-canvas item resets hiddenPosition to -1 and returns false, leaving the long
            // press unconsumed. A null items list lands here too, because the safe call yields
            // null.
            canvas.hiddenPosition = -1
            false
        }
    }
}
