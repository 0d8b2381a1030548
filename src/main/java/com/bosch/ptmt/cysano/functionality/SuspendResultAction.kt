/*
 * Declares a suspending action that takes no input and yields a result.
 */
package com.bosch.ptmt.cysano.functionality

interface SuspendResultAction<Output> {
    suspend operator fun invoke(): Output
}
