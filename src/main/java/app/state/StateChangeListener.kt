package app.state

/**
 * Told when the state of the screen's state machine changes; state is the new state's name.
 */
interface StateChangeListener {
    fun onStateChanged(state: String?)
}
