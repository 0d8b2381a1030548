/*
 * Declares a suspending action that consumes an input, returns nothing and may throw IOException.
 */
package com.bosch.ptmt.cysano.functionality

import java.io.IOException

interface SuspendInputAction<Input> {
    @Throws(IOException::class)
    suspend operator fun invoke(input: Input)
}
