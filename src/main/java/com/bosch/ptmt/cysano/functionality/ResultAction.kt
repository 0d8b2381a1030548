/*
 * Declares a plain (non-suspending) action that takes no input and yields a result.
 */
package com.bosch.ptmt.cysano.functionality

interface ResultAction<Output> {
    operator fun invoke(): Output
}
