/*
 * Adds PointF overloads and a recycled-Path scope to Path, plus geometry queries that all work on
 * an approximation. getPointsOfPath samples 500 evenly spaced points along the path, and
 * containment, widths and heights at a line, and the centroid are computed from those samples.
 * Each query samples again, so results reflect the path's current shape.
 */
package com.bosch.ptmt.cysano.utils

import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import androidx.annotation.AnyThread
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Samples whose other coordinate differs by at most this much are merged into one intersection
 * point.
 */
private const val PATH_POINTS_TOLERANCE = 0.1f

/**
 * Allows to use [Path] instances more efficiently by using the [Recycler].
 */
inline fun withPath(block: Path.() -> Unit) {
    val recycler = Recycler.getInstance()
    val path = recycler.acquirePath()!!
    // The path goes back to the recycler after the block, so the block must not keep a reference
    // to it.
    path.block()
    recycler.release(path)
}

fun Path.offset(offset: PointF) = this.offset(offset.x, offset.y)
fun Path.moveTo(point: PointF) = moveTo(point.x, point.y)
fun Path.lineTo(point: PointF) = lineTo(point.x, point.y)

/**
 * The samples act as polygon vertices, so curved edges are tested as chords.
 */
fun Path.contains(point: PointF): Boolean = isPointInPolygon(point, getPointsOfPath())

/**
 * Returns the horizontal extent of the path at the given y, i.e. the distance
 * between the leftmost and the rightmost intersection point, or 0 if there are
 * fewer than two intersection points.
 */
@AnyThread
fun Path.widthAtY(y: Float): Float {
    val xIntersections = getIntersectionPointsAtY(y).map { it.x }
    if (xIntersections.size < 2) return 0f

    val rightPoint = xIntersections.maxOrNull() ?: return 0f
    val leftPoint = xIntersections.minOrNull() ?: return 0f

    // For intersections at x = 2, 8 and 5 this gives 8 - 2 = 6.
    return rightPoint - leftPoint
}

/**
 * Returns the vertical extent of the path at the given x, i.e. the distance
 * between the highest and the lowest intersection point, or 0 if there are
 * fewer than two intersection points.
 */
@AnyThread
fun Path.heightAtX(x: Float): Float {
    val yIntersections = getIntersectionPointsAtX(x).map { it.y }
    if (yIntersections.size < 2) return 0f

    val topPoint = yIntersections.maxOrNull() ?: return 0f
    val bottomPoint = yIntersections.minOrNull() ?: return 0f

    return topPoint - bottomPoint
}

/**
 * Calculates the intersection points for a horizontal line at given Y.
 *
 * @param y The y-coordinate of the horizontal line.
 * @return A list of PointF representing the intersection points.
 */
fun Path.getIntersectionPointsAtY(y: Float): List<PointF> {
    // Only samples within 0.05 of y count as hits; each hit is keyed by the first hit within the
    // tolerance in x, so hits at x 3.00, 3.05 and 9.0 form two groups.
    val pointsOfPath = getPointsOfPath()
        .filter { it.y in (y - 0.05f)..(y + 0.05f) }
    // Group by the first known x value within the tolerance
    return pointsOfPath.groupBy { point ->
        pointsOfPath.firstOrNull { abs(it.x - point.x) <= PATH_POINTS_TOLERANCE }?.x ?: point.x
    }
        // Retrieve only the element with smallest difference to the required intersection point
        .mapNotNull { group -> group.value.minByOrNull { abs(it.y - y) } }
}

/**
 * Calculates the intersection points for a vertical line at given X.
 *
 * @param x The x-coordinate of the vertical line.
 * @return A list of PointF representing the intersection points.
 */
fun Path.getIntersectionPointsAtX(x: Float): List<PointF> {
    val pointsOfPath = getPointsOfPath()
        .filter { it.x in (x - 0.05f)..(x + 0.05f) }
    // Group by the first known y value within the tolerance
    return pointsOfPath.groupBy { point ->
        pointsOfPath.firstOrNull { abs(it.y - point.y) <= PATH_POINTS_TOLERANCE }?.y ?: point.y
    }
        // Retrieve only the element with smallest difference to the required intersection point
        .mapNotNull { group -> group.value.minByOrNull { abs(it.x - x) } }
}

/**
 * Calculates the centroid of the Path.
 *
 * @return The centroid of the Path as a PointF.
 */
fun Path.getCentroid(): PointF {
    // Approximate path points
    val points = getPointsOfPath()

    // Compute centroid
    val centroidX = points.map { it.x}.average()
    // The mean of evenly spaced outline samples weights the outline by length, so it is not the
    // area centroid of a filled shape.
    val centroidY = points.map { it.y }.average()

    // Return the centroid as a PointF
    return PointF(centroidX.toFloat(), centroidY.toFloat())
}

/**
 * Approximates the Path by sampling 500 points along the path.
 *
 * @return A list of PointF representing the approximated path.
 */
private fun Path.getPointsOfPath(): List<PointF> {
    val points = mutableListOf<PointF>()
    // PathMeasure covers only the first contour; forcing it closed adds the closing segment to the
    // length and the samples.
    val pathMeasure = PathMeasure(this, true) // Measure the path as closed
    val pathLength = pathMeasure.length
    val numSamples = 500

    // One buffer is reused; each sample copies its values into a new PointF.
    val coordinate = FloatArray(2)

    // Sample points along the path
    for (i in 0..<numSamples) {
        // Distances run from 0 to just below the length, e.g. a length of 1000 gives steps of 2
        // ending at 998.
        val distance = i * pathLength / numSamples
        pathMeasure.getPosTan(distance, coordinate, null)
        points.add(PointF(coordinate[0], coordinate[1]))
    }

    return points
}

/**
 * Uses the ray casting approach for determination if a point is inside a polygon.
 * Points on a vertex, a horizontal edge or a vertical edge count as inside.
 *
 * @param polygon Polygon described by a list of vertices
 * @param point Point to be checked
 * @return Whether the point lies inside the polygon
 */
private fun isPointInPolygon(point: PointF, polygon: List<PointF>): Boolean {
    val vertexCount = polygon.size
    var inside = false

    for (i in 0..<vertexCount) {
        // Wrapping to 0 adds the edge from the last vertex back to the first.
        val j = (i + 1) % vertexCount
        val a = polygon[i]
        val b = polygon[j]

        if (point == a || point == b) return true

        // Check if point is on a horizontal edge
        if (a.y == b.y && point.y == a.y && point.x in min(a.x, b.x)..max(a.x, b.x)) {
            return true
        }

        // Check if point is on a vertical edge
        if (a.x == b.x && point.x == a.x && point.y in min(a.y, b.y)..max(a.y, b.y)) {
            return true
        }

        // Toggles when the edge straddles the horizontal line through the point and crosses it to
        // the right of the point. The straddle check is false when a.y equals b.y, so the division
        // only runs on non-horizontal edges.
        if ((a.y > point.y) != (b.y > point.y) && point.x < (b.x - a.x) * (point.y - a.y) / (b.y - a.y) + a.x) {
            inside = !inside
        }
    }

    return inside
}
