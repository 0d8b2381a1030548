/*
 * Tracks one current state among registered states and moves it when a named event is fired.
 * States are registered by value, and an event is accepted only if all its source and destination
 * values are registered. Firing takes the first event of that name whose sources include the
 * current value, asks its guard, then runs event hooks around state hooks, reporting the result as
 * a Transition.
 */
package com.bosch.ptmt.fota.lib.statemachine

public open class StateMachine<T : Any>(public val initialState: SMState<T>) {
    public var currentState: SMState<T> = initialState
        private set
    private val availableStates: MutableList<SMState<T>> = mutableListOf()
    private val events: MutableList<Event<T>> = mutableListOf()

    public constructor(initialStateValue: T) : this(SMState(initialStateValue))
    /**
     * The init block has already registered initialState, so an entry in states with the same
     * value is skipped.
     */
    public constructor(initialState: SMState<T>, states: List<SMState<T>>) : this(initialState) {
        addStates(states)
    }

    init {
        addState(initialState)
    }

    /**
     * Does nothing for an unregistered value. Hook order is destination willEnter, source
     * willExit, switch, source didExit, destination didEnter; moving to the current state runs all
     * four on the same object.
     */
    internal fun activateState(stateValue: T) {
        val destinationState = stateWithValue(stateValue)
        if (isStateAvailable(stateValue) && destinationState != null) {
            val sourceState = currentState
            destinationState.willEnterState?.invoke(destinationState)
            sourceState.willExitState?.invoke(sourceState)
            currentState = destinationState
            sourceState.didExitState?.invoke(sourceState)
            destinationState.didEnterState?.invoke(currentState)
        }
    }

    public fun isStateAvailable(stateValue: T): Boolean =
        availableStates.any { state -> state.value == stateValue }

    private fun addState(state: SMState<T>) {
        addStates(listOf(state))
    }

    /**
     * Only values already registered are filtered out, so the first instance stored for a value is
     * the one stateWithValue returns and whose hooks run.
     */
    public fun addStates(states: List<SMState<T>>) {
        val existingValues = availableStates.map { it.value }.toSet()
        availableStates.addAll(states.filterNot { existingValues.contains(it.value) })
    }

    private fun addEvent(event: Event<T>) {
        // An unknown destination also throws NoSourceValue, so both cases surface as the same
        // error.
        if (
            event.sourceValues.isEmpty() ||
            event.sourceValues.any { stateWithValue(it) == null } ||
            stateWithValue(event.destinationValue) == null
        ) {
            throw EventError.NoSourceValue()
        }
        events.add(event)
    }

    /**
     * Rejected events are reported on standard output and skipped; the rest are still added.
     */
    public fun addEvents(events: List<Event<T>>) {
        events.forEach {
            try {
                addEvent(it)
            } catch (exception: EventError.NoSourceValue) {
                println("Failed adding event with name: ${it.name}")
            }
        }
    }

    public fun fireEvent(event: Event<T>): Transition<T> = fireEventNamed(event.name)
    public fun fireEvent(eventName: String): Transition<T> = fireEventNamed(eventName)

    private fun canFireEvent(event: Event<T>): Boolean {
        val transition = possibleTransitionForEvent(event)
        return transition is Transition.Success
    }

    /**
     * True if any event with this name accepts the current state; the shouldFireEvent guard is not
     * consulted.
     */
    public fun canFireEvent(eventName: String): Boolean {
        val namedEvents = eventsWithName(eventName)
        return namedEvents.any { canFireEvent(it) }
    }

    private fun possibleTransitionForEvent(event: Event<T>): Transition<T> {
        // Because Event equality is by name, contains matches any registered event of the same
        // name.
        return if (!events.contains(event)) {
            Transition.Error(TransitionError.UnknownEvent())
        } else if (!event.sourceValues.contains(currentState.value)) {
            Transition.Error(TransitionError.WrongSourceState())
        } else {
            // destinationState is a new SMState holding only the value, not the registered
            // instance, so it carries no hooks.
            Transition.Success(currentState, SMState(event.destinationValue))
        }
    }

    private fun stateWithValue(value: T): SMState<T>? =
        availableStates.firstOrNull { it.value == value }

    private fun eventsWithName(name: String): List<Event<T>> =
        events.filter { it.name == name }

    public fun eventWithName(name: String): Event<T>? = eventsWithName(name).firstOrNull()

    public fun isInState(stateValue: T): Boolean = currentState.value == stateValue

    private fun fireEventNamed(eventName: String): Transition<T> {
        val namedEvents = eventsWithName(eventName)

        return when {
            namedEvents.isEmpty() -> Transition.Error(TransitionError.UnknownEvent())
            else -> run {
                // Example: events go A->B and go C->D with current state C: the first yields
                // WrongSourceState and is skipped, the second runs and moves to D.
                namedEvents.forEach { event ->
                    val transition = possibleTransitionForEvent(event)

                    when (transition) {
                        is Transition.Success -> {
                            val processEventActions = {
                                event.willFireEvent?.invoke(event)

                                activateState(event.destinationValue)

                                event.didFireEvent?.invoke(event)

                                Transition.Success(
                                    sourceState = transition.sourceState,
                                    destinationState = transition.destinationState
                                )
                            }

                            // The first matching event decides the result; a declining guard
                            // returns TransitionDeclined without trying later events of the same
                            // name.
                            return event.shouldFireEvent?.let { shouldFireEvent ->
                                if (shouldFireEvent(event)) {
                                    processEventActions()
                                } else {
                                    Transition.Error(TransitionError.TransitionDeclined())
                                }
                            } ?: run {
                                processEventActions()
                            }
                        }
                        is Transition.Error -> {
                            // Try to process next event with same name
                        }
                    }
                }

                // Reached only when no event of this name lists the current value as a source.
                Transition.Error(TransitionError.WrongSourceState())
            }
        }
    }
}
