/*
 * Receives a switch that turns dragging on or off.
 */
package app.model

interface DragToggleListener {
    fun setDragEnabled(enabled: Boolean)
}
