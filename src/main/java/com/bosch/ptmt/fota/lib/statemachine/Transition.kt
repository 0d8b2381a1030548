/*
 * Outcome of firing an event: the source and destination states on success, or the TransitionError
 * otherwise.
 */
package com.bosch.ptmt.fota.lib.statemachine

public sealed class Transition<T : Any> {
    public data class Success<T : Any>(
        val sourceState: SMState<T>,
        val destinationState: SMState<T>
    ) : Transition<T>() {
        val successful: Boolean
            get() = true
    }

    public data class Error<T : Any>(val error: TransitionError) : Transition<T>() {
        val successful: Boolean
            get() = false
    }
}
