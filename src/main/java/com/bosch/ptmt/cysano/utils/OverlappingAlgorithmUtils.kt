/*
 * Splits the segment from a start to an end point at every point where one of the given segments
 * crosses it, and returns the longest resulting piece. getCrossPoint does the segment-segment
 * intersection with 2D cross products. getLineSlices turns the ordered point list into consecutive
 * vectors, and getTheLongestLineSlice picks the winner.
 */
package com.bosch.ptmt.cysano.utils

import android.graphics.PointF
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.dataobject.MMVector
import kotlin.math.abs

fun getTheLongestLineSlice(startPosition: CGPoint, endPosition: CGPoint, startEndOverlapMap: List<Pair<CGPoint, CGPoint>>): Pair<CGPoint, CGPoint> {
    val intersectionPoints = addIntersectionPoints(startPosition, endPosition, startEndOverlapMap)
    val lines = getLineSlices(intersectionPoints)
    // maxByOrNull keeps the first maximum, so after sorting by start x a tie goes to the slice
    // that starts furthest left.
    val theLongestLine = lines.sortedBy { it.start.x }.maxByOrNull { it.getDistance() }
    return theLongestLine?.let { it.start to it.end } ?: (startPosition to endPosition)
}

private fun addIntersectionPoints(
    startPosition: CGPoint, endPosition: CGPoint,
    startEndOverlapMap: List<Pair<CGPoint, CGPoint>>
): List<CGPoint> {
    return listOf(startPosition)
        .plus(
            startEndOverlapMap.mapNotNull { slice ->
                getCrossPoint(startPosition, endPosition, slice)
            }.sortedBy { abs(it.x - startPosition.x) + abs(it.y - startPosition.y) })
        .plus(endPosition)
}

/**
 * Pairs each point with its successor; the last point has none, so n points give n-1 slices, e.g.
 * start, two crossings and end give three.
 */
private fun getLineSlices(intersectionPoints: List<CGPoint>) = intersectionPoints.mapIndexedNotNull { index, position ->
    val nextPoint = intersectionPoints.getOrNull(index + 1) ?: return@mapIndexedNotNull null
    MMVector(position, nextPoint)
}

fun getCrossPoint(startPosition: CGPoint, endPosition: CGPoint, startEndPoints: Pair<CGPoint, CGPoint>): CGPoint? {
    val lineSlice = PointF(endPosition.x, endPosition.y).apply { offset(-startPosition.x, -startPosition.y) }
    val secondLineSlice =
        PointF(startEndPoints.second.x, startEndPoints.second.y).apply { offset(-startEndPoints.first.x, -startEndPoints.first.y) }
    val lineSlicePDP = lineSlice.perpendicularDotProduct(secondLineSlice)
    if (abs(lineSlicePDP) < 1e-4) {
        // two line slices are parallel (or co-linear)
        return null
    }

    val pdpOne = secondLineSlice
        .perpendicularDotProduct(
            PointF(startPosition.x, startPosition.y).apply { offset(-startEndPoints.first.x, -startEndPoints.first.y) }
        )
    val pdpTwo = lineSlice
        .perpendicularDotProduct(
            PointF(startPosition.x, startPosition.y).apply { offset(-startEndPoints.first.x, -startEndPoints.first.y) }
        )

    // Solves start + s*lineSlice = first + t*secondLineSlice; e.g. (0,0)-(10,0) against
    // (5,-5)-(5,5) gives 100 as the divisor, 50 for both numerators, s = t = 0.5 and the point
    // (5,0).
    val s = pdpOne / lineSlicePDP
    val t = pdpTwo / lineSlicePDP

    //check if intersection point is on slice
    if (s in 0.0..1.0 && t in 0.0..1.0) {
        return CGPoint(startPosition.x + (s * lineSlice.x), startPosition.y + (s * lineSlice.y))
    }
    return null
}

private fun PointF.perpendicularDotProduct(other: PointF) = x * other.y - y * other.x

fun calculateMidPoint(startPoint: CGPoint, endPoint: CGPoint): CGPoint {
    val parallelLineSegment = Screen.createParallelLineSegment(startPoint, endPoint, 0f)
    return Screen.getLineMidpoint(parallelLineSegment[0]!!, parallelLineSegment[1]!!)
}
