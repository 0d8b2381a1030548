/*
 * Declares a suspending action that turns an input into an output.
 */
package com.bosch.ptmt.cysano.functionality

interface SuspendAction<Input, Output> {
    suspend operator fun invoke(input: Input): Output
}
