package app.sketch.drag

import android.view.MotionEvent

import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.ui.drawing.DrawingViewModel

import app.model.TouchHandler

import app.util.GeometryUtils
import app.util.UndoManager

/**
 * Drag handling for the diagonal touch points of a sketch.
 */
class SketchDragTool(
    val sketch: MMSketch,
    val viewModel: DrawingViewModel
) : TouchHandler {

    private val dragPoint      = CGPoint()
    private var snapDistance   = 0f

    override fun isEnabled(): Boolean {
        // Calling this always pushes the current drag point to the view model.
        viewModel.onDragEndDataUpdate(dragPoint,sketch)
        return true
    }

    override fun onMove(zoomScale: Float, touchDelta: Float, startPoint: CGPoint): Boolean {
        // Touches outside the sketch bounds are consumed without starting a drag
        val bounds = sketch.getBounds()
        if (bounds != null && !bounds.contains(startPoint.x, startPoint.y)) return true
        // Snap radius shrinks as zoom grows: touchDelta 12 at zoom 2 gives 3 * 12 / 2 = 18.
        snapDistance = 3 * touchDelta / zoomScale
        // No drag starts when there are no valid diagonal touch points.
        val nearest = viewModel.validTouchPointsForDiagonals.minByOrNull {
            GeometryUtils.pointDistance(it.point, startPoint)
        } ?: return false
        val dist = GeometryUtils.distance(
            startPoint.x,startPoint.y,
            nearest.point.x,
            nearest.point.y
        )

        // No drag starts when even the nearest touch point lies outside the snap radius.
        if (dist > snapDistance) return false

        UndoManager.runUnrecorded(sketch.undoManager) {
            // The diagonal starts at the nearest touch point, outside the undo history.
            viewModel.createDiagonalUponDragBegin(startPoint, sketch)
        }
        return true
    }

    override fun onScrollDrag(ev: MotionEvent, zoomScale: Float, touchDelta: Float): Boolean {
        dragPoint.set(ev.x, ev.y)
        // Coordinates are rounded to whole pixels before use; handleDrag reuses the radius from
        // the last onMove.
        dragPoint.x = Math.round(dragPoint.x).toFloat()
        dragPoint.y = Math.round(dragPoint.y).toFloat()
        return viewModel.handleDrag(dragPoint, snapDistance, sketch)
    }

}
