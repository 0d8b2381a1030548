/*
 * Decides whether a touch counts as selecting something or as a valid start for drawing. It walks
 * the walls and stops at the first one whose line, handles, objects, wall or object labels, or a
 * universal room object is hit. Otherwise it asks the view model whether the point lies on a free
 * wall edge, and always allows drawing on a plan without walls.
 */
package com.bosch.ptmt.cysano.gesture.gesturehandling.plan

import android.graphics.PointF

import com.bosch.ptmt.cysano.enums.WallTouchPos
import com.bosch.ptmt.cysano.gesture.gesturehandling.IDrawingHandler
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.ui.drawing.DrawingViewModel
import com.bosch.ptmt.cysano.utils.sketch.hitUniversalRoomObject

class DrawingWallHandler(private val plan: MMSketch, private val viewModel: DrawingViewModel) : IDrawingHandler {
    /**
     * Last translation scale, so the object tests use the same scale as the line test.
     */
    private var scaleFactor = 1.0f

    override fun isDrawingOrObjectSelected(
        touchPoint: CGPoint,
        translationScale: Float,
        constScreenScale: Float
    ): Boolean {
        this.scaleFactor = translationScale
        val point = CGPoint(
            touchPoint as PointF
        )
        for (wall in plan.allWalls) {
            val touchPos = wall.hitLineTest(point, this.scaleFactor)
            // Only these four touch positions count as a wall hit; NONE and any other value do
            // not.
            val hitWall =
                touchPos == WallTouchPos.CENTER
                        || touchPos == WallTouchPos.START
                        || touchPos == WallTouchPos.END
                        || touchPos == WallTouchPos.WALL

            var hitObject = false
            // Individual objects are checked only after the wall-level object test passes.
            if (wall.hitObjectTest(point)) {
                hitObject = isWallObjectTaped(wall, point)
            }

            // Label tests use the plan's zoom scale, while the line and object tests use the
            // translation scale.
            val hitWallLabel = wall.hitWallLabel(point, wall, plan.zoomScale)
            val hitObjectLabel = isWallObjectLabelTaped(wall, point, plan.zoomScale)
            // This test gets the original touch point and the whole plan, so it gives the same
            // answer for every wall.
            val hitUniversalObject = hitUniversalRoomObject(touchPoint, plan) != null
            if (hitWall || hitObject || hitObjectLabel || hitWallLabel || hitUniversalObject) {
                return true
            }
        }
        /* Check if diagonal drawn from a free edge of wall or not
        * If not then don't allow room to be drawn*/
        /* No check is needed while the plan has no walls yet */
        return if (plan.allWalls.size > 0) {
            // The touch is converted into a plan position before the free-edge check.
            viewModel.checkIfWallDrawnFromFreeEdge(plan.createPointWithPosition(point), plan)
        } else true
    }

    private fun isWallObjectTaped(wall: WallModel, touchPoint: CGPoint): Boolean {
        for (wallObj in wall.wallObjects) {
            if (wall.hitTest(touchPoint, wallObj, scaleFactor)) {
                return true
            }
        }
        return false
    }

    private fun isWallObjectLabelTaped(wall: WallModel, touchPoint: CGPoint, zoomScale: Float): Boolean {
        for (wallObj in wall.wallObjects) {
            if (wall.hitWallObjectLabelTest(touchPoint, wallObj, zoomScale)) {
                return true
            }
        }
        return false
    }

}
