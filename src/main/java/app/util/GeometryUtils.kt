package app.util

import android.content.Context
import android.database.Cursor
import android.graphics.PointF
import android.graphics.RectF
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import androidx.annotation.IntRange
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.CGVector
import com.bosch.ptmt.cysano.model.dataobject.MMPoint
import com.bosch.ptmt.cysano.model.dataobject.MMVector
import com.bosch.ptmt.cysano.utils.Dimensions.dpToPx
import java.util.ArrayList
import java.util.Locale
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Returns radians in [0, 2π]. acos covers the half with dy > 0, and dy <= 0 is mapped onto π..2π.
 * Example: (0,-1) with magnitude 1 gives 3π/2.
 */
fun angleOf(p: CGVector, magnitude: Double): Float {
    var angle = p.dx / magnitude
    if (p.dy <= 0) {
        angle = -angle
    }

    // Rounding can push dx/magnitude just past ±1, where acos returns NaN.
    if (angle > 1.0) {
        angle = 1.0
    }

    if (angle < -1.0) {
        angle = -1.0
    }

    val result = Math.acos(angle)
    return (if (p.dy <= 0) result + Math.PI else result).toFloat()
}

fun makeRect(x: Float, y: Float, width: Float, height: Float): RectF {
    return RectF(x, y, x + width, y + height)
}

fun vectorLength(vector: CGVector): Double = Math.sqrt(vector.dx.toDouble() * vector.dx.toDouble() + vector.dy.toDouble() * vector.dy.toDouble())

/**
 * Scales the vector in place. A zero vector has no direction, so it becomes (length, 0). Example:
 * (3,4) with length 10 becomes (6,8).
 */
fun setVectorLength(vector: CGVector, length: Double) {
    val currentLength = vectorLength(vector)

    if (currentLength == 0.0) {
        vector.dx = length.toFloat()
        vector.dy = 0.0.toFloat()
    } else {
        vector.dx = (vector.dx / currentLength * length).toFloat()
        vector.dy = (vector.dy / currentLength * length).toFloat()
    }
}

fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Double {
    val dx = (x2 - x1).toDouble()
    val dy = (y2 - y1).toDouble()
    return Math.sqrt(dx * dx + dy * dy)
}

fun pointDistance(point0: CGPoint, point1: CGPoint): Double = distance(point0.x, point0.y, point1.x, point1.y)

fun formatPoint(point: CGPoint): String {
    return String.format(Locale.getDefault(), "(%f,%f)", point.x, point.y)
}

/**
 * Returns a [RectF] of the bounding box ([view]'s actual ([view]'s own translation X/Y + [view]'s
 * dimensions) bounding box expanded by a small amount) - relative to [relativeTo] this
 */
fun viewBounds(view: View, relativeTo: View): RectF {
    val viewBounds = RectF(view.x, view.y, view.x + view.width, view.y + view.height)
    // A negative inset grows the rectangle, here by 16dp on every side.
    val expansion = -16.dpToPx().toFloat()

    // expand the view's bounds slightly
    viewBounds.inset(expansion, expansion)

    // consider if container has padding
    viewBounds.offset(
            relativeTo.paddingLeft.toFloat(),
            relativeTo.paddingTop.toFloat())

    return viewBounds
}

fun isSameRow(thresholdDp: Float, point0: CGPoint, point1: CGPoint): Boolean {
    // The threshold is given in dp and compared in pixels. A gap exactly equal to it counts as a
    // different row.
    return abs(point0.y - point1.y) < thresholdDp.dpToPx()
}

fun isSameColumn(thresholdDp: Float, point0: CGPoint, point1: CGPoint): Boolean {
    return abs(point0.x - point1.x) < thresholdDp.dpToPx()
}

/**
 * Returns [minimumValue] if [value] is smaller than [minimumValue]. Returns [maximumValue] if [value]
 * is larger than [maximumValue]. Returns [value] otherwise.
 *
 * @throws IllegalArgumentException when [minimumValue] is larger than [maximumValue]
 */
fun clamp(minimumValue: Double, value: Double, maximumValue: Double): Double {
    // Equal bounds are allowed and always return that bound.
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException("Expects minimumValue to be smaller than maximumValue!")
    }
    return if (value < minimumValue) minimumValue else minOf(value, maximumValue)
}

fun angleDegrees(v0: CGPoint?, v1: CGPoint?): Float {
    if (v0 == null || v1 == null) {
        return 0f
    }

    // Angle of the direction from v1 to v0, shifted from atan2's signed range into [0, 360).
    // Example: v0 (0,1) and v1 (0,0) give 90.
    val radian = atan2((v0.y - v1.y).toDouble(), (v0.x - v1.x).toDouble())
    var angle = Math.toDegrees(radian).toFloat()

    if (angle < 0) {
        angle += 360f
    }

    return angle
}

fun safeDistance(p1: CGPoint?, p2: CGPoint?): Double {
    if (p1 == null || p2 == null) {
        // A missing point reads as very far away instead of throwing.
        return Int.MAX_VALUE.toDouble()
    }

    return Math.sqrt(((p2.x - p1.x) * (p2.x - p1.x) + (p2.y - p1.y) * (p2.y - p1.y)).toDouble())
}

/**
 * Return the shortest distance between the point [w] and the segment [p] -> [v]
 * (a missing [v] counts as the origin).
 */
fun distanceToSegment(p: CGPoint, v: CGPoint?, w: CGPoint): Double {
    // Three cases: w behind p measures to p, w beyond v measures to v, and otherwise the
    // perpendicular distance is used. A zero-length segment always measures to p. Example: p
    // (0,0), v (4,0), w (2,3) gives 3.
    val x0 = p.x
    val y0 = p.y

    val x1 = v?.x ?: 0f
    val y1 = v?.y ?: 0f

    val dx10 = x1 - x0
    val dy10 = y1 - y0
    var dx20 = w.x - x0
    var dy20 = w.y - y0

    // projection of p -> w onto p -> v
    val projection = (dx20 * dx10 + dy20 * dy10)
    var t = 0f

    if (projection > 0) {
        // measure from the far end v instead
        dx20 = dx10 - dx20
        // dx20/dy20 now point from w to v, and distSqr below uses this vector whenever w projects
        // past p.
        dy20 = dy10 - dy20
        val wpSqr = (dx20 * dx10 + dy20 * dy10)

        // squared length of the projection onto the segment's direction
        t = if (wpSqr <= 0) 0f else wpSqr * wpSqr / (dx10 * dx10 + dy10 * dy10)
    }

    // Rounding can leave a tiny negative value, which would make sqrt return NaN.
    val distSqr = (dx20 * dx20 + dy20 * dy20 - t)
    return Math.sqrt(if (distSqr < 0) 0.0 else distSqr.toDouble())
}

fun distanceToModel(p: CGPoint?, m: MMPoint): Double {
    if (p == null) {
        return Int.MAX_VALUE.toDouble()
    }
    return Math.sqrt(((p.x - m.x) * (p.x - m.x) + (p.y - m.y) * (p.y - m.y)).toDouble())
}

/**
 * Return the shortest distance between the point [p] and the segment [v] -> [w].
 */
fun distanceToSegmentModel(v: MMPoint?, w: MMPoint?, p: CGPoint): Double {
    // Unlike distanceToModel, a missing endpoint yields 0.0, not a large distance.
    if (v == null || w == null) {
        return 0.0
    }

    val x0 = v.x
    val y0 = v.y

    val x1 = w.x
    val y1 = w.y

    val dx10 = x1 - x0
    val dy10 = y1 - y0
    var dx20 = p.x - x0
    var dy20 = p.y - y0

    // projection of v -> p onto v -> w
    val projection = (dx20 * dx10 + dy20 * dy10)
    var t = 0f

    if (projection > 0) {
        // measure from the far end w instead
        dx20 = dx10 - dx20
        dy20 = dy10 - dy20
        val wpSqr = (dx20 * dx10 + dy20 * dy10)

        // squared length of the projection onto the segment's direction
        t = if (wpSqr <= 0) 0.0f else wpSqr * wpSqr / (dx10 * dx10 + dy10 * dy10)
    }

    val distSqr = (dx20 * dx20 + dy20 * dy20 - t)
    return Math.sqrt(if (distSqr < 0) 0.0 else distSqr.toDouble())
}

fun getFileName(context: Context, uri: Uri): String? {
    var result: String? = null
    // Only content URIs are queried for a display name. Other schemes, or a query without a
    // result, fall back to the last path segment.
    if (uri.scheme == "content") {
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            }
        } finally {
            // Closed in finally, so an exception from the query or the read does not leave the
            // cursor open.
            cursor?.close()
        }
    }
    if (result == null) {
        result = uri.path
        val cut = result!!.lastIndexOf('/')
        if (cut != -1) {
            result = result.substring(cut + 1)
        }
    }
    return result
}

fun findNearestIntersection(start: CGPoint, directionPoint: CGPoint, startEndPoints: ArrayList<Pair<*, *>>): Pair<CGPoint, CGPoint> {
    val invalid: List<CGPoint> = listOf(start)

    val validIntersects = ArrayList<CGPoint>()

    for (pair in startEndPoints) {
        var intersect: CGPoint? = null

        fun cross(u: PointF, v: PointF) = u.x * v.y - u.y * v.x

        // (almost) parallel lines don't intersect
        fun parallel(d1: PointF, d2: PointF) =
                Math.abs(cross(d1, d2)) < 0.0001

        val d1 = PointF(directionPoint.x, directionPoint.y)
        d1.offset(-start.x, -start.y)

        // Each pair must hold two PointF, or the cast throws.
        val p1 = pair.first as PointF
        val p2 = pair.second as PointF
        val d2 = PointF(p2.x, p2.y)
        d2.offset(-p1.x, -p1.y)

        // Near-zero cross products are skipped, which also keeps the divisions below from dividing
        // by zero.
        if (parallel(d1, d2)) {
            // no intersection found
        } else {
            val u1 = PointF(start.x, start.y).apply { offset(-p1.x, -p1.y) }
            val u2 = PointF(start.x, start.y).apply { offset(-p1.x, -p1.y) }

            // Solves start + t·d1 = p1 + s·d2. Both values in [0,1] put the hit on both segments,
            // with t measured from start toward directionPoint.
            val t = cross(d2, u1) / cross(d1, d2)
            val s = cross(d1, u2) / cross(d1, d2)

            if (t in 0.0..1.0 && s in 0.0..1.0) {
                val intersection = CGPoint(start.x + t * d1.x, start.y + t * d1.y)

                intersect = intersection
            }
        }

        if (intersect != null) {
            validIntersects += intersect
        }
    }

    // Points keep startEndPoints order, not their order along the ray. directionPoint always ends
    // the list.
    val pathPoints = listOf(start)
            .plus(validIntersects.minus(invalid))
            .plus(directionPoint)

    // Consecutive points form the pieces of the path, so a single point yields none.
    val nonEmptyDirections = pathPoints
            .withIndex()
            .mapNotNull { (index, p0) ->
                val p1 = pathPoints.getOrNull(index + 1)?.takeIf { index + 1 < pathPoints.size }
                if (p1 != null) MMVector(p0, p1) else null
            }

    // maxByOrNull keeps the first of equal maxima, so ties go to the smallest start.x. With no
    // pieces, the whole start-to-directionPoint span is returned.
    return nonEmptyDirections
            .sortedBy { it.start.x }
            .maxByOrNull { it.getDistance() }
            ?.let { Pair(it.start, it.end) }
            ?: Pair(start, directionPoint)
}

/**
 * Returns this [Double] rounded to the given number of [decimalPoints].
 * @param decimalPoints The number of decimal points to round this [Double] to
 */
@Suppress("unused")
fun Double.roundTo(@IntRange(from = 0) decimalPoints: Int): Double {
    // Example: 3.14159 with 2 scales to 314.159, rounds to 314 and gives 3.14.
    val factor = 10.0.pow(decimalPoints)
    return Math.round(this * factor) / factor
}

/**
 * Calculates the distance between a line (defined by [lineX0], [lineY0] and [lineX1], [lineY1]) and
 * a point ([pointX], [pointY]).
 *
 * @param lineX0 X-coordinate of the line's start point
 * @param lineY0 Y-coordinate of the line's start point
 * @param lineX1 X-coordinate of the line's end point
 * @param lineY1 Y-coordinate of the line's end point
 * @param pointX X-coordinate of the point
 * @param pointY Y-coordinate of the point
 * @return Distance between the line (defined by the coordinates of its start and end
 * point) and the point (defined by its coordinate)
 */
@Suppress("unused")
fun distanceToLine(lineX0: Float, lineY0: Float,
                   lineX1: Float, lineY1: Float,
                   pointX: Float, pointY: Float): Double {
    // t is clamped to [0,1], so this measures to the nearest point of the segment, not the
    // infinite line. Example: (0,0)-(4,0) and point (6,3) give t 1 and √13.
    val dx = (lineX1 - lineX0).toDouble()
    val dy = (lineY1 - lineY0).toDouble()
    val t = clamp(0.0, (((pointX - lineX0) * dx)
            + (pointY - lineY0)
            * dy) / (dx * dx + dy * dy), 1.0)

    val dX2 = (lineX0 + dx * t
            - pointX).pow(2.0)

    val dY2 = (lineY0 + dy * t
            - pointY).pow(2.0)

    return sqrt(dX2 + dY2)
}

/**
 * The functions above under one name, for callers that write GeometryUtils.distance(...) and the
 * like.
 */
object GeometryUtils {
    @JvmStatic fun angleOf(p: CGVector, magnitude: Double) = app.util.angleOf(p, magnitude)
    @JvmStatic fun vectorArc(p: CGVector, magnitude: Double) = app.util.angleOf(p, magnitude)
    @JvmStatic fun makeRect(x: Float, y: Float, width: Float, height: Float) = app.util.makeRect(x, y, width, height)
    @JvmStatic fun vectorLength(vector: CGVector) = app.util.vectorLength(vector)
    @JvmStatic fun setVectorLength(vector: CGVector, length: Double) = app.util.setVectorLength(vector, length)
    @JvmStatic fun distance(x1: Float, y1: Float, x2: Float, y2: Float) = app.util.distance(x1, y1, x2, y2)
    @JvmStatic fun pointDistance(point0: CGPoint, point1: CGPoint) = app.util.pointDistance(point0, point1)
    @JvmStatic fun formatPoint(point: CGPoint) = app.util.formatPoint(point)
    @JvmStatic fun getRectInAncestor(view: View, relativeTo: View) = app.util.viewBounds(view, relativeTo)
    @JvmStatic fun isHorizontallyAligned(thresholdDp: Float, point0: CGPoint, point1: CGPoint) = app.util.isSameRow(thresholdDp, point0, point1)
    @JvmStatic fun isVerticallyAligned(thresholdDp: Float, point0: CGPoint, point1: CGPoint) = app.util.isSameColumn(thresholdDp, point0, point1)
    @JvmStatic fun clamp(minimumValue: Double, value: Double, maximumValue: Double) = app.util.clamp(minimumValue, value, maximumValue)
    @JvmStatic fun angleDegrees(v0: CGPoint?, v1: CGPoint?) = app.util.angleDegrees(v0, v1)
    @JvmStatic fun safeDistance(p1: CGPoint?, p2: CGPoint?) = app.util.safeDistance(p1, p2)
    @JvmStatic fun distanceToSegment(p: CGPoint, v: CGPoint?, w: CGPoint) = app.util.distanceToSegment(p, v, w)
    @JvmStatic fun distanceToModel(p: CGPoint?, m: MMPoint) = app.util.distanceToModel(p, m)
    @JvmStatic fun distanceToSegmentModel(v: MMPoint?, w: MMPoint?, p: CGPoint) = app.util.distanceToSegmentModel(v, w, p)
    @JvmStatic fun getFileName(context: Context, uri: Uri) = app.util.getFileName(context, uri)
    @JvmStatic fun findNearestIntersection(start: CGPoint, directionPoint: CGPoint, startEndPoints: ArrayList<Pair<*, *>>) =
        app.util.findNearestIntersection(start, directionPoint, startEndPoints)
    @JvmStatic fun roundTo(value: Double, decimalPoints: Int) = value.roundTo(decimalPoints)
    @JvmStatic fun distanceToLine(lineX0: Float, lineY0: Float, lineX1: Float, lineY1: Float, pointX: Float, pointY: Float) =
        app.util.distanceToLine(lineX0, lineY0, lineX1, lineY1, pointX, pointY)
}
