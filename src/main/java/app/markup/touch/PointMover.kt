/*
 * Runnable that moves a point to the stored x and y when run; kind 0 moves a text box's selected
 * box through its undo manager, any other kind a line drag point.
 */
package app.markup.touch

import app.model.TouchHandler
import solneza.drag.LineDragTouchHandler

class PointMover(
    val target: TouchHandler,
    val x: Float,
    val y: Float,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val tb = target as TextBoxDragHandler
                tb.selectedBox.move(x, y, tb.solneZa.undoManager)
            }
            else -> {
                val tb = target as LineDragTouchHandler
                // A null dragPoint makes the safe call skip the move.
                tb.dragPoint?.setPosition(x, y)
            }
        }
    }
}
