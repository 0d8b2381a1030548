/*
 * Plane geometry and rounding helpers for the plan, wall and photo views: distances and angles
 * between points, vectors, rects from origin and size, and rounding to decimal places.
 */
package com.bosch.ptmt.cysano.utils

import android.content.res.Resources
import android.graphics.PointF
import android.graphics.RectF
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.CGVector
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.hypot

object MathUtils {

    /** Distance between two points; a missing point counts as very far away (see Screen). */
    @JvmStatic
    fun getDistance(p1: CGPoint?, p2: CGPoint?): Double = Screen.getDistance(p1, p2)

    /** Direction from p2 to p1 in degrees (see Screen.getAngleBetweenPoints). */
    @JvmStatic
    fun getAngleBetweenPoints(p1: CGPoint?, p2: CGPoint?, isReposition: Boolean): Float =
        Screen.getAngleBetweenPoints(p1, p2, isReposition)

    @JvmStatic
    fun DistanceBetweenPoints(p1: PointF, p2: PointF): Double =
        hypot((p1.x - p2.x).toDouble(), (p1.y - p2.y).toDouble())

    @JvmStatic
    fun DistanceBetweenPoints(x1: Float, y1: Float, x2: Float, y2: Float): Double =
        hypot((x1 - x2).toDouble(), (y1 - y2).toDouble())

    /**
     * True when the two points lie on one vertical line: their x differs by less than offset dp
     * (as app.util.isSameColumn).
     */
    @JvmStatic
    fun checkToPointsAreVerticalWithInOffset(p1: PointF, p2: PointF, offset: Float): Boolean =
        abs(p1.x - p2.x) < offset * Resources.getSystem().displayMetrics.density

    /** True when their y differs by less than offset dp (as app.util.isSameRow). */
    @JvmStatic
    fun checkToPointsAreHorizontallyWithInOffset(p1: PointF, p2: PointF, offset: Float): Boolean =
        abs(p1.y - p2.y) < offset * Resources.getSystem().displayMetrics.density

    /** Sets the rect to the given origin and size. */
    @JvmStatic
    fun CGRectMake(rect: RectF, x: Float, y: Float, width: Float, height: Float) {
        rect.set(x, y, x + width, y + height)
    }

    @JvmStatic
    fun CGRectMake(x: Float, y: Float, width: Float, height: Float): RectF =
        RectF(x, y, x + width, y + height)

    @JvmStatic
    fun CGVectorLength(vector: CGVector): Float = hypot(vector.dx, vector.dy)

    /** The vector turned by a right angle, (dx, dy) to (dy, -dx). */
    @JvmStatic
    fun CGVectorCrossProduct(vector: CGVector): CGVector = CGVector(vector.dy, -vector.dx)

    /** The vector scaled to the given length; a zero vector stays zero. */
    @JvmStatic
    fun CGVectorWithLength(vector: CGVector, length: Double): CGVector {
        val current = CGVectorLength(vector)
        if (current == 0f) return CGVector(vector)
        val factor = (length / current).toFloat()
        return CGVector(vector.dx * factor, vector.dy * factor)
    }

    /**
     * Direction of the vector in radians, 0 to 2π, given its length (as app.util.angleOf): acos
     * covers dy > 0 and dy <= 0 is mapped onto π..2π. A zero length gives 0.
     */
    @JvmStatic
    fun ArcFromVector(vector: CGVector, length: Float): Float {
        if (length == 0f) return 0f
        val cosine = (if (vector.dy <= 0) -vector.dx / length else vector.dx / length).coerceIn(-1f, 1f)
        val arc = acos(cosine.toDouble())
        return (if (vector.dy <= 0) arc + PI else arc).toFloat()
    }

    /** The value limited to minimum..maximum; the minimum wins when maximum is below it. */
    @JvmStatic
    fun coerceIn(minimum: Int, value: Int, maximum: Int): Int = maxOf(minimum, minOf(value, maximum))

    /** Rounds half up to the given decimal places, e.g. 1.005 to 1.01 with 2. */
    @JvmStatic
    fun roundValue(value: Double, decimalPlaces: Int): Double {
        if (value.isNaN() || value.isInfinite()) return value
        return BigDecimal(value.toString()).setScale(decimalPlaces, RoundingMode.HALF_UP).toDouble()
    }

    @JvmStatic
    fun roundValue(value: Float, decimalPlaces: Int): Float {
        if (value.isNaN() || value.isInfinite()) return value
        return BigDecimal(value.toString()).setScale(decimalPlaces, RoundingMode.HALF_UP).toFloat()
    }
}
