package app.callbacks

/**
 * Told by the plan and wall views when a length is shown in brackets (its measured value does
 * not fit the drawn proportions), so the screen can explain the brackets to the user. Both calls
 * do nothing unless the screen overrides them.
 */
interface MeasureListener {

    /** A wall view label changed to or from the bracket form. */
    fun notifyBracketChanged() {
    }

    /** The plan view drew a bracketed length. */
    fun onBracketRequested() {
    }
}
