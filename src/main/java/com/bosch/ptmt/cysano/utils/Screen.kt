/*
 * Geometry helpers for points in screen space: distance, an offset parallel segment, direction
 * angle and midpoint.
 */
package com.bosch.ptmt.cysano.utils

import com.bosch.ptmt.cysano.model.CGPoint
import kotlin.jvm.JvmStatic
import kotlin.math.atan2
import kotlin.math.sqrt

object Screen {

    @JvmStatic
    fun getDistance(p1: CGPoint?, p2: CGPoint?): Double {
        // If either point is null, Integer.MAX_VALUE is returned, so a missing point counts as
        // very far away.
        return if (p1 != null && p2 != null) sqrt(((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y)).toDouble()) else Integer.MAX_VALUE.toDouble()
    }

    /**
     * Create a parallel segment to [p1,p2] with distance offset
     *
     * @param p1 start point
     * @param p2 end point
     * @param offset distance
     * @return two points representing the parallel segment
     */
    fun createParallelLineSegment(p1: CGPoint, p2: CGPoint, offset: Float): Array<CGPoint?> {
        val distance = getDistance(p1, p2).toFloat()
        // Each endpoint moves by offset along the unit normal (dy, -dx) / length. For example,
        // (0,0)-(10,0) with offset 5 gives (0,-5)-(10,-5).
        val x1 = p1.x + offset * (p2.y - p1.y) / distance
        val x2 = p2.x + offset * (p2.y - p1.y) / distance
        val y1 = p1.y + offset * (p1.x - p2.x) / distance
        val y2 = p2.y + offset * (p1.x - p2.x) / distance
        val c = CGPoint(x1, y1)
        val e = CGPoint(x2, y2)
        return arrayOf(c, e)
    }

    const val MIN_HIT_AREA = 40

    @JvmStatic
    fun getAngleBetweenPoints(p1: CGPoint?, p2: CGPoint?, isReposition: Boolean): Float {
        if (p1 != null && p2 != null){
            // atan2 gives the direction from p2 to p1 in the range -180 to 180. If isReposition is
            // false, negative values move into 0 to 360, so (0,-1) seen from (0,0) gives 270. Null
            // input gives 0.
            var angle = Math.toDegrees(atan2((p1.y-p2.y).toDouble(),(p1.x- p2.x).toDouble())).toFloat()
            if (!isReposition && angle <0)
               angle += 360f
            return angle
        }
        return 0f
    }

    @JvmStatic
    fun getLineMidpoint(p1: CGPoint, p2: CGPoint): CGPoint {
        return CGPoint((p1.x + p2.x) / 2, (p1.y + p2.y) / 2)
    }

}
