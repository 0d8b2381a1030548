package com.bosch.pt.constraint_solver

import androidx.annotation.FloatRange
import kotlin.math.atan2

/**
 * Adding 360 before the modulo maps the atan2 range of (-180, 180] onto [0, 360); for example, -90
 * becomes 270.
 */
interface Line {
    val start: Point
    val end: Point

    /**
     * Get the length of this line.
     */
    @get:FloatRange(from = 0.0)
    val length: Double get() = start.distanceTo(end)

    /**
     * Get the angle of this line in degrees `[0, 360)`
     */
    @get:FloatRange(from = 0.0, to = 360.0, toInclusive = false)
    val angleDegrees: Double
        get() = ((atan2(
            y = end.y - start.y,
            x = end.x - start.x
        ) * 180 / Math.PI) + 360) % 360
}
