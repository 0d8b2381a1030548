/*
 * Collects a transition's parts through chained setters, each returning this builder; they can be
 * called in any order, and the last call wins. build then makes the Transition.
 */
package com.bosch.ptmt.cysano.statemachine

/**
 * Builds a Transition; source state, target state and event type are required.
 */
class TransitionBuilder {
    private var name: String? = null
    private var sourceState: State? = null
    private var targetState: State? = null
    private var eventType: Class<*>? = null
    private var eventHandler: EventHandler? = null

    fun name(name: String) = apply { this.name = name }

    fun sourceState(state: State) = apply { sourceState = state }

    fun targetState(state: State) = apply { targetState = state }

    fun eventType(type: Class<*>) = apply { eventType = type }

    fun eventHandler(handler: EventHandler) = apply { eventHandler = handler }

    /**
     * A missing source state, target state or event type throws IllegalStateException with its
     * message, while name and event handler may stay null.
     */
    fun build() = Transition(
        name,
        checkNotNull(sourceState) { "Transition needs a source state" },
        checkNotNull(targetState) { "Transition needs a target state" },
        checkNotNull(eventType) { "Transition needs an event type" },
        eventHandler
    )
}
