package com.bosch.ptmt.cysano.statemachine

/**
 * Moves a state machine from sourceState to targetState when an event of eventType is fired while
 * it is in sourceState; eventHandler, if any, is told first.
 */
class Transition(
    val name: String?,
    val sourceState: State,
    val targetState: State,
    val eventType: Class<*>,
    val eventHandler: EventHandler?
) {
    fun accepts(state: State, event: Any) = state == sourceState && eventType.isInstance(event)
}
