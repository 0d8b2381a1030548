/*
 * Checks that a state machine's initial state and every final state belong to its state list. Any
 * mismatch throws IllegalStateException listing the valid states.
 */
package com.bosch.ptmt.cysano.statemachine

class StateMachineStatesValidator {
    fun validateStateMachineStates(stateMachine: AbstractStateMachine) {
        // A null states list throws NullPointerException here.
        val states = stateMachine.states!!
        // Just for explaining to user the possible states, we separate each of them with ';'
        val possibleStatesInfoText = states.map { it.name + ";" }.joinToString()

        val initialState = stateMachine.initialState
        check(initialState in states) { StringBuilder().append("Initial state '").append(initialState.name).append("' must belong to state machine: ").append(possibleStatesInfoText).toString() }

        stateMachine.finalStates.forEach { currentFinalState ->
            check(currentFinalState in states) { StringBuilder().append("Final state '").append(currentFinalState.name).append("' must belong to state machine: ").append(possibleStatesInfoText).toString() }
        }
    }
}
