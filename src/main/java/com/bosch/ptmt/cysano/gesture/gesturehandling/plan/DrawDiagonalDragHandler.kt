/*
 * Draws a diagonal by drag, starting only near one of the view model's valid diagonal touch points
 * and forwarding each move and the release to the view model with the sketch. handleDragBegin must
 * run first because it sets maxDistance, and handleDragEnd commits the last position stored by
 * handleDrag.
 */
package com.bosch.ptmt.cysano.gesture.gesturehandling.plan

import android.view.MotionEvent

import com.bosch.ptmt.cysano.gesture.gesturehandling.IDragHandler
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.ui.drawing.DrawingViewModel
import com.bosch.ptmt.cysano.utils.MathUtils
import app.util.UndoManager

class DrawDiagonalDragHandler(private val sketch: MMSketch, private val viewModel: DrawingViewModel) : IDragHandler {
    /**
     * Snap radius in plan units, set when a drag begins.
     */
    private var maxDistance = 0f
    private val mTranslatedPosition = CGPoint()

    override fun handleDragBegin(
        startPoint: CGPoint,
        translationScale: Float,
        constScreenScale: Float
    ): Boolean {
        val currentBounds = sketch.bounds
        if (currentBounds != null && !currentBounds.contains(startPoint.x, startPoint.y)) {
            // A touch outside the sketch bounds still returns true, but no diagonal is started.
            return true
        }
        // Three screen units divided by the current scale; constScreenScale 2 and translationScale
        // 0.5 give 12.
        maxDistance = 3 * constScreenScale / translationScale
        // find the valid touch point closest to the touch position
        val walDrawnFromFreeEdge = viewModel.validTouchPointsForDiagonals.minBy {
            MathUtils.DistanceBetweenPoints(it.point, startPoint)
        }
        // The drag is refused when even the nearest valid point lies farther than maxDistance.
        if (MathUtils.DistanceBetweenPoints(
                startPoint.x,
                startPoint.y,
                walDrawnFromFreeEdge.point.x,
                walDrawnFromFreeEdge.point.y
            ) > maxDistance
        )
            return false
        // Creating the start point is kept out of the undo history.
        UndoManager.executeWithoutUndoRegistration(sketch.undoManager) {
            // create a start point, which shall be visualised in diagonal cursor
            viewModel.createDiagonalUponDragBegin(startPoint, sketch)
        }
        return true
    }

    override fun handleDrag(ev: MotionEvent, x: Float, y: Float): Boolean {
        mTranslatedPosition.set(x, y)
        // Rounds to whole pixels, so 10.6 becomes 11.0.
        mTranslatedPosition.x = Math.round(mTranslatedPosition.x).toFloat()
        mTranslatedPosition.y = Math.round(mTranslatedPosition.y).toFloat()

        return viewModel.handleDrag(mTranslatedPosition, maxDistance, sketch)
    }

    override fun handleDragEnd(): Boolean {
        // Commits the last rounded position stored by handleDrag.
        viewModel.onDragEndDataUpdate(mTranslatedPosition, sketch)
        return true
    }
}
