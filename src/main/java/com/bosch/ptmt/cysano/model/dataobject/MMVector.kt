/*
 * Holds two points and returns the Euclidean distance between them; for example, (0,0) to (3,4)
 * gives 5.
 */
package com.bosch.ptmt.cysano.model.dataobject

import com.bosch.ptmt.cysano.model.CGPoint
import kotlin.math.sqrt

class MMVector (val start: CGPoint,
val end: CGPoint) {
    fun getDistance(): Float {
        val w = end.x - start.x
        val h = end.y - start.y
        val rsq = h * h + w * w
        return if (rsq > 0f) sqrt(rsq.toDouble()).toFloat() else 0f
    }
}
