package com.bosch.ptmt.cysano.statemachine

/**
 * Builds a state machine from its states and initial state, the transitions between them and its
 * final states. build() checks that the initial and final states and those of every transition
 * belong to the states.
 */
class StateMachineBuilder(private val states: Set<State>, private val initialState: State) {
    private val transitions = LinkedHashSet<Transition>()
    private val finalStates = LinkedHashSet<State>()

    fun addTransitions(transitions: Set<Transition>) = apply { this.transitions.addAll(transitions) }

    fun addFinalStates(states: Set<State>) = apply { finalStates.addAll(states) }

    fun build(): AbstractStateMachine {
        val machine = object : AbstractStateMachine(states, initialState, finalStates.toSet(), transitions.toSet()) {}
        StateMachineStatesValidator().validateStateMachineStates(machine)
        transitions.forEach { transition ->
            check(transition.sourceState in states && transition.targetState in states) {
                "Transition '${transition.name}' must connect states of the state machine"
            }
        }
        return machine
    }
}
