/*
 * Wraps a state value with optional hooks run around entering and exiting it.
 */
package com.bosch.ptmt.fota.lib.statemachine

open class SMState<T : Any>(val value: T) {
    var willEnterState: ((SMState<T>) -> Unit)? = null
    var didEnterState: ((SMState<T>) -> Unit)? = null
    var willExitState: ((SMState<T>) -> Unit)? = null
    var didExitState: ((SMState<T>) -> Unit)? = null
}
