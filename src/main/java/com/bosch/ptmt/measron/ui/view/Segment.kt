package com.bosch.ptmt.measron.ui.view

import kotlin.math.abs

/**
 * A range from [from] to [to] of some type [mode].
 */
data class Segment(val from: Float, val to: Float, val mode: Int) {
    /**
     * Absolute, so from may exceed to: 5 to 2 has length 3.
     */
    val length = abs(to - from)
}
