package com.bosch.ptmt.cysano.model.roofslope

/**
 * A closed range of values, e.g. the heights a roof slope point may take between its neighbours.
 */
class MinMax private constructor(val min: Float, val max: Float) {

    companion object {
        /**
         * The range between the two values, in either order.
         */
        @JvmStatic
        fun from(first: Float, second: Float) = MinMax(minOf(first, second), maxOf(first, second))

        @JvmStatic
        fun isValueInRange(range: MinMax, value: Double) = value >= range.min && value <= range.max
    }
}
