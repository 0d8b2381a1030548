package com.bosch.pt.constraint_solver

import androidx.annotation.FloatRange
import kotlin.math.sqrt

interface Point {
    companion object {
        /**
         * Calculate the distance between two given points.
         */
        fun distance(a: Point, b: Point): Double {
            // When dd is zero or below, the function returns 0.0 without calling sqrt. For
            // example, dx 3 and dy 4 give dd 25 and a distance of 5.
            with(b) {
                val dx = x - a.x
                val dy = y - a.y
                val dd = dx * dx + dy * dy
                return when {
                    dd > 0 -> sqrt(dd)
                    else -> 0.0
                }
            }
        }
    }

    /**
     * Unique id.
     */
    val id: Int
    /**
     * The coordinates are mutable, so length and angle values computed earlier go stale after a
     * move.
     */
    var x: Double
    var y: Double

    /**
     * Calculate the distance to the given [Point].
     */
    @FloatRange(from = 0.0)
    fun distanceTo(other: Point): Double = distance(this, other)
}
