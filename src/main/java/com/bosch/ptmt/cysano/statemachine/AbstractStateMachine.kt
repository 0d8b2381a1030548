package com.bosch.ptmt.cysano.statemachine

/**
 * A state machine over a fixed set of states. Firing an event takes the first transition out of
 * the current state that accepts it; an event no transition accepts throws IllegalStateException.
 */
abstract class AbstractStateMachine(
    val states: Set<State>?,
    val initialState: State,
    val finalStates: Set<State>,
    val transitions: Set<Transition>
) {
    var currentState: State = initialState
        private set

    val isFinished: Boolean get() = currentState in finalStates

    fun fire(event: Any) {
        val transition = transitions.firstOrNull { it.accepts(currentState, event) }
            ?: throw IllegalStateException("No transition from state '${currentState.name}' for event ${event.javaClass.name}")
        transition.eventHandler?.onEvent(event, transition)
        currentState = transition.targetState
    }
}
