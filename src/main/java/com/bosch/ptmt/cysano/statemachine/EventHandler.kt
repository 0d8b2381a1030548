package com.bosch.ptmt.cysano.statemachine

/**
 * Called when a fired event takes a transition, before the machine enters the target state.
 */
fun interface EventHandler {
    fun onEvent(event: Any, transition: Transition)
}
