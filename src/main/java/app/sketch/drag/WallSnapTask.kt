package app.sketch.drag

import android.view.MotionEvent

import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.SketchUtils

import com.bosch.ptmt.cysano.enums.WallTouchPos

/**
 * Snaps a dragged wall to guide points built from the start and end coordinates of every wall. A
 * CENTER hit snaps both wall ends, and any other hit snaps toward the guides from the touch
 * position. Any exception ends the run silently.
 */
class WallSnapTask(private val plan: DrawWallDragHandler,private val event: MotionEvent,private val touchX: Float,private val touchY: Float) : Runnable {
    override fun run() {
        try {
            val walls = plan.plan.allWalls
            val guidePoints = SketchUtils.getStartEndCoordinates(walls)

            if (plan.selectedWall != null) {
                var newPoint = CGPoint()
                // Starts from the last snapping point, or a new CGPoint when nothing has snapped
                // yet.
                plan.snappedPoint?.let { newPoint = it.newSnappingPoint }
                if (plan.hitPart == WallTouchPos.CENTER) {
                    plan.snapWallEnds(guidePoints)
                } else {
                    plan.snapToGuides(event, touchX, touchY, guidePoints, newPoint)
                }
            }
            // With angle checking on, nearby guiding lines are gathered even when no wall is
            // selected.
            if (plan.settings.isAngleChecked) {
                plan.snappedPoint?.newSnappingPoint?.let { plan.guidingLines.collectNearby(plan.snapTarget, it, guidePoints) }
            }
        } catch (e: Exception) {
            // Snapping failures are ignored
        }
    }
}
