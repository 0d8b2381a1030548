/*
 * Declares a plain (non-suspending) action that turns an input into an output.
 */
package com.bosch.ptmt.cysano.functionality

interface Action<Input, Output> {
    operator fun invoke(input: Input): Output
}
