package app.util

import com.bosch.ptmt.cysano.model.CGPoint
import java.lang.Math.toDegrees
import kotlin.math.atan2
import kotlin.math.sqrt

object GeometryUtils2 {
    /**
     * Calculates the points that are a fixed distance away from the two points [p1] and [p2], relative to the line
     * formed by the two points.
     *
     * @param distance Distance that the return points should be from the line defined by [p1] and [p2].
     */
    fun offsetPointsFromSegment(
        distance: Float,
        p1: CGPoint,
        p2: CGPoint,
    ): Array<CGPoint> {
        val d = distance(p1, p2).toFloat()

        // (dx, dy) is the segment direction turned by a right angle and scaled to distance. For
        // example, p1 (0,0), p2 (2,0) and distance 1 give dx 0, dy -1, so the points are (0,-1)
        // and (2,-1).
        val dy = (p1.x - p2.x) * distance / d
        val dx = (p2.y - p1.y) * distance / d

        val cgPoint1 = CGPoint(p1.x + dx, p1.y + dy)
        val cgPoint2 = CGPoint(p2.x + dx, p2.y + dy)

        return arrayOf(cgPoint1, cgPoint2)
    }

    /**
     * Calculates the angle of the line from [p2] to [p1], measured relative to the X axis.
     *
     * @param p1 The point the line points towards.
     * @param p2 The point the line starts from.
     * @return The angle in degrees in the range [0, 360), or 0 if either point is null.
     */
    fun angleBetween(p1: CGPoint?, p2: CGPoint?): Float {
        var angle = 0F
        if (p1 != null && p2 != null) {
            // The angle of the difference vector, converted from radians to degrees.
            angle = toDegrees(
                atan2(
                    (p1.y - p2.y).toDouble(),
                    (p1.x - p2.x).toDouble(),
                ),
            ).toFloat()
            angle.also {
                // atan2 yields (-180, 180], and adding 360 to negative values maps the result into
                // [0, 360). For example, -90 becomes 270.
                angle = if (it < 0) {
                    it + 360
                } else {
                    it
                }
            }
        }
        return angle
    }

    /**
     * Computes the distance between two cartesian points.
     *
     * @param p1 The first point.
     * @param p2 The second point.
     * @return The distance between points p1 and p2, or [Integer.MAX_VALUE] if either point is null.
     */
    fun distance(p1: CGPoint?, p2: CGPoint?): Double {
        // Integer.MAX_VALUE is returned when either point is null.
        var distance = Integer.MAX_VALUE.toDouble()
        if (p1 != null && p2 != null) { // distance between the two coordinates
            val xDiff = p1.x - p2.x
            val yDiff = p1.y - p2.y
            distance = sqrt((xDiff * xDiff + yDiff * yDiff).toDouble())
        }
        return distance
    }

    fun midpoint(p1: CGPoint, p2: CGPoint): CGPoint {
        val xControl = (p1.x + p2.x) / 2f
        val yControl = (p1.y + p2.y) / 2f
        return CGPoint(xControl, yControl)
    }
}
