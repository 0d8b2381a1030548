package app.drawing

/**
 * Told by the plan view when a wall drag starts (mode 1) and when it ends (mode 2).
 */
interface DrawingCallbacks {
    fun onDrawingModeChanged(mode: Int)
}
