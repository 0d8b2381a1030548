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

    /**
     * collectNearby with the arguments in the order the plan drag handlers pass them; without a
     * point there are no guides.
     */
    fun addGuidingLines(drawingPoints: List<PointModel>, snapTarget: CGPoint, point: CGPoint?) {
        if (point == null) resetGuidingLines() else collectNearby(snapTarget, point, drawingPoints)
    }

    fun isVerticalGuide(drawingPoints: List<PointModel>, snapTarget: CGPoint, point: CGPoint): Boolean =
        hasNearbyVertical(snapTarget, point, drawingPoints)

    fun isHorizontalGuide(drawingPoints: List<PointModel>, snapTarget: CGPoint, point: CGPoint): Boolean =
        hasNearbyHorizontal(snapTarget, point, drawingPoints)

    /** Drops all guides, as at the end of a drag. */
    fun resetGuidingLines() {
        verticalGuidingLines.clear()
        horizontalGuidingLines.clear()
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
