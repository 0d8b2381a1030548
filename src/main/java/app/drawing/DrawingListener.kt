package app.drawing

/**
 * Marks a screen that hosts the plan view and follows its drawing (walls drawn, sketch closed);
 * the plan view reaches the screen's handlers through the screen itself.
 */
interface DrawingListener {
    /** Shows or hides the bracket hint after the walls changed. */
    fun updateBracketHint()

    /** Called when every wall of the sketch has been removed. */
    fun onSketchCleared()
}
