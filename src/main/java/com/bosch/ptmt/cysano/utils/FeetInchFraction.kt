/*
 * Holds feet, inch and fraction parts of a measurement as text.
 */
package com.bosch.ptmt.cysano.utils

data class FeetInchFraction(
    val feet: String = "",
    val inch: String = "",
    val fraction: String = "",
)
