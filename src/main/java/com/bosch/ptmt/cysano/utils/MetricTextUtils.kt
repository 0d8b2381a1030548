/*
 * Marks of a formatted measurement value in exports: a checkmark for a measured value, an
 * almost-equal sign for an estimated one and square brackets for a value that is not in
 * proportion with the sketch.
 */
package com.bosch.ptmt.cysano.utils

fun prefixWithCheckmark(value: String): String = "\u2713$value"

fun prefixWithAlmostEqual(value: String): String = "\u2248$value"

fun wrapInBrackets(value: String): String = "[$value]"
