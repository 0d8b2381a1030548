package com.bosch.ptmt.cysano.ui.view

import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.PointModel
import kotlin.math.abs

/**
 * Alignment guides shown while a wall end is dragged: the sketch points that lie on the same
 * vertical (x) or horizontal (y) line as the dragged point, within SNAP_DISTANCE. The point being
 * dragged (snapTarget) is never its own guide.
 */
class GuidingLines {

    val verticalGuidingLines = ArrayList<CGPoint>()
    val horizontalGuidingLines = ArrayList<CGPoint>()

    val xGuides: List<CGPoint> get() = verticalGuidingLines
    val yGuides: List<CGPoint> get() = horizontalGuidingLines

    /** Refills both guide lists for point, nearest guide first. */
    fun collectNearby(snapTarget: CGPoint, point: CGPoint, drawingPoints: List<PointModel>) {
        verticalGuidingLines.clear()
        horizontalGuidingLines.clear()
        candidates(snapTarget, point, drawingPoints).forEach { other ->
            if (abs(other.x - point.x) < SNAP_DISTANCE) verticalGuidingLines.add(CGPoint(other))
            if (abs(other.y - point.y) < SNAP_DISTANCE) horizontalGuidingLines.add(CGPoint(other))
        }
        verticalGuidingLines.sortBy { abs(it.x - point.x) }
        horizontalGuidingLines.sortBy { abs(it.y - point.y) }
    }

    companion object {
        const val SNAP_DISTANCE = 15f

        private fun candidates(snapTarget: CGPoint, point: CGPoint, drawingPoints: List<PointModel>): List<CGPoint> =
            drawingPoints.map { it.cgPointF }.filter { other ->
                !(other.x == snapTarget.x && other.y == snapTarget.y) && !(other.x == point.x && other.y == point.y)
            }

        @JvmStatic
        fun hasNearbyVertical(snapTarget: CGPoint, point: CGPoint, drawingPoints: List<PointModel>): Boolean =
            candidates(snapTarget, point, drawingPoints).any { abs(it.x - point.x) < SNAP_DISTANCE }

        @JvmStatic
        fun hasNearbyHorizontal(snapTarget: CGPoint, point: CGPoint, drawingPoints: List<PointModel>): Boolean =
            candidates(snapTarget, point, drawingPoints).any { abs(it.y - point.y) < SNAP_DISTANCE }
    }
}
