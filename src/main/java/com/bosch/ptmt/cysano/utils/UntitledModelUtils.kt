/*
 * Numbering of default model names such as "Photo 3": reads the number out of a name and picks
 * the lowest number not yet taken.
 */
package com.bosch.ptmt.cysano.utils

import app.util.extractNumber
import app.util.firstMissingPositive

object UntitledModelUtils {

    /** The first run of digits in the name, or null when it has none. */
    @JvmStatic
    fun getNumberFromString(name: String): String? = extractNumber(name)

    /** The lowest positive number missing from the given ones, e.g. 2 for [1, 3]. */
    @JvmStatic
    fun getNumberOfElements(numbers: Array<Int>): Int = firstMissingPositive(numbers)
}
