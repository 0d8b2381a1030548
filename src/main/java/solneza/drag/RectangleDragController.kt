/*
 * Lets the user drag a rectangle in the drawing, either by one corner or as a whole shape, and
 * records the change as one undo step. onMove runs when a touch starts. It marks the hit rectangle
 * as the host's dragged shape, asks which part was hit, and saves copies of the four corners and a
 * drag point. onScrollDrag then moves that corner or shifts all corners, keeping them inside
 * shapeLimitRect while undo recording is off. isEnabled ends the gesture: it puts the saved
 * corners back without recording, sets copies of the final corners as the recorded change, and
 * clears the drag state.
 */
package solneza.drag

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.bosch.ptmt.cysano.enums.WallTouchPos as AngleSide
import app.measure.SketchHelper
import app.model.MeasurementDragHost
import app.model.TouchHandler
import app.util.AndroidUtils as ActivityUtils
import app.util.UndoManager
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.dataobject.MMPoint
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle
import com.bosch.ptmt.cysano.model.dataobject.hitRectTest
import com.bosch.ptmt.cysano.ui.view.MagnifierView
import com.bosch.ptmt.cysano.ui.view.SolneZaDrawView

class RectangleDragController(
    private val pictureObject: MeasurementDragHost,
    internal val solneZa: MMSolneZa,
    private val context: Context,
    private val magnifierView: MagnifierView
) : TouchHandler {

    /**
     * Touch position from onMove; startX is passed to the magnifier and startY is the divisor in
     * the portrait height check.
     */
    private var startX = 0.0f
    private var startY = 0.0f
    private var draggedRectangle: MMRectangle? = null
    private var dragPoint: MMPoint? = null
    /**
     * Copies of the corners as they were when the drag began; isEnabled puts these back before it
     * records the final positions.
     */
    private var startPoint1: MMPoint? = null
    private var startPoint2: MMPoint? = null
    private var startPoint3: MMPoint? = null
    private var startPoint4: MMPoint? = null
    /**
     * Host translation at the last handled step; a whole-shape drag moves by the change since then
     * and resets this to the current translation each time.
     */
    private var offset: CGPoint = CGPoint()
    /**
     * Part of the rectangle the drag started on; NONE means onMove took no drag.
     */
    private var hitPart: AngleSide = AngleSide.NONE

    /**
     * Ends the drag and returns true only if a rectangle was being dragged; the magnifier is
     * hidden either way.
     */
    override fun isEnabled(): Boolean {
        magnifierView.visibility = View.GONE
        draggedRectangle?.let {
            // Clears the host's dragged shape when the host is no longer dragging this rectangle.
            if (it !== pictureObject.draggingShape) {
                (pictureObject as SolneZaDrawView).draggedShape = null
            }
        }
        draggedRectangle?.let { rectOrNull ->
            if (hitPart == AngleSide.POINT_1 || hitPart == AngleSide.POINT_2 || hitPart == AngleSide.POINT_3 || hitPart == AngleSide.POINT_4 || hitPart == AngleSide.WALL) {
                // Copies of the final corners, taken before the rectangle is rolled back to its
                // start corners.
                val startPos1 = CGPoint(rectOrNull.point1.position)
                val startPos2 = CGPoint(rectOrNull.point2.position)
                val startPos3 = CGPoint(rectOrNull.point3.position)
                val startPos4 = CGPoint(rectOrNull.point4.position)
                val newP1 = solneZa.createPointWithPosition(startPos1)
                val newP2 = solneZa.createPointWithPosition(startPos2)
                val newP3 = solneZa.createPointWithPosition(startPos3)
                val newP4 = solneZa.createPointWithPosition(startPos4)

                rectOrNull.undoManager = solneZa.undoManager
                // The rollback is unrecorded, so the undo step below goes straight from the start
                // corners to the final ones and skips every move in between.
                UndoManager.runUnrecorded(solneZa.undoManager) {
                    rectOrNull.setRectPositions(startPoint1, startPoint2, startPoint3, startPoint4)
                }
                // The final corners are set between branch() and flush(); this is the change the
                // gesture leaves in undo history.
                solneZa.undoManager?.branch()
                rectOrNull.setRectPositions(newP1, newP2, newP3, newP4)
                solneZa.undoManager?.flush()
            }
            // The rectangle is marked modified even when no corner or wall was hit; all drag
            // fields are then cleared so the next gesture starts fresh.
            rectOrNull.isModified = true
            dragPoint = null
            startPoint1 = null
            startPoint2 = null
            startPoint3 = null
            startPoint4 = null
            draggedRectangle = null
            return true
        }
        return false
    }

    override fun onMove(
        touchX: Float,
        touchY: Float,
        pointImage: CGPoint
    ): Boolean {
        offset = pictureObject.translatedPosition ?: CGPoint()
        // A rectangle under the touch becomes the host's dragged shape; if nothing is hit, the
        // host keeps its previous dragged shape.
        val hit2dimension = SketchHelper.hitWallRect(pointImage, solneZa)
        if (hit2dimension != null) {
            (pictureObject as SolneZaDrawView).draggedShape = hit2dimension
        }
        startX = touchX
        startY = touchY
        val hitShape = pictureObject.draggingShape
        if (hitShape is MMRectangle) {
            offset = pictureObject.translatedPosition ?: CGPoint()
            draggedRectangle = hitShape
            dragPoint = solneZa.createPointWithPosition(pointImage)

            // hitRectTest reports a corner, the wall or NONE; NONE rejects the gesture and onMove
            // returns false.
            hitPart = draggedRectangle!!.hitRectTest(pointImage)
            if (hitPart != AngleSide.NONE) {
                startPoint1 = solneZa.createPointWithPosition(draggedRectangle!!.point1.position)
                startPoint2 = solneZa.createPointWithPosition(draggedRectangle!!.point2.position)
                startPoint3 = solneZa.createPointWithPosition(draggedRectangle!!.point3.position)
                startPoint4 = solneZa.createPointWithPosition(draggedRectangle!!.point4.position)
                // On a corner hit, the drag point starts at that corner rather than at the finger,
                // so the corner does not jump on the first move.
                when (hitPart) {
                    AngleSide.POINT_1 -> dragPoint = solneZa.createPointWithPosition(draggedRectangle!!.point1.position)
                    AngleSide.POINT_2 -> dragPoint = solneZa.createPointWithPosition(draggedRectangle!!.point2.position)
                    AngleSide.POINT_3 -> dragPoint = solneZa.createPointWithPosition(draggedRectangle!!.point3.position)
                    AngleSide.POINT_4 -> dragPoint = solneZa.createPointWithPosition(draggedRectangle!!.point4.position)
                    AngleSide.NONE -> {}
                    else -> {}
                }
                // On a wall hit, the drag point is the touch position; in both cases its position
                // becomes the host's translatedDragStart.
                if (hitPart == AngleSide.WALL) {
                    dragPoint = solneZa.createPointWithPosition(pointImage)
                    dragPoint?.let { point->
                        pictureObject.translatedDragStart = CGPoint(point.position)
                    }
                } else {
                    dragPoint?.let { point->
                        pictureObject.translatedDragStart = CGPoint(point.position)
                    }
                }
                return true
            }
        }
        return false
    }

    override fun onScrollDrag(event: MotionEvent, newX: Float, newY: Float): Boolean {
        // Each step runs only while a rectangle is dragged and the host reports a translation;
        // otherwise it returns false.
        draggedRectangle?.let { rect ->
            pictureObject.translatedPosition?.let { offsetXY ->
                val dx = offsetXY.x - offset.x
                val dy = offsetXY.y - offset.y
                // In portrait, a step is dropped and returns false when newY divided by startY is
                // greater than the screen height minus 100.
                val dCX: Float = newY / startY
                if (ActivityUtils.isLandscapeConfig(context) || !(dCX > ActivityUtils.getScreenHeight(context as Activity) - 100)) {
                    // A corner dragged outside shapeLimitRect is consumed without moving, so the
                    // corner stays at its last position inside the limit.
                    if (hitPart != AngleSide.WALL && (solneZa.shapeLimitRect != null && !solneZa.shapeLimitRect!!.contains(
                            newX,
                            newY
                        ))
                    ) {
                        return true
                    } else if (hitPart == AngleSide.WALL && (!solneZa.shapeLimitRect.contains(
                            rect.point1.x + dx,
                            rect.point1.y + dy
                        ) || !solneZa.shapeLimitRect.contains(
                            rect.point2.x + dx,
                            rect.point2.y + dy
                        ) || !solneZa.shapeLimitRect.contains(
                            rect.point3.x + dx,
                            rect.point3.y + dy
                        ) || !solneZa.shapeLimitRect.contains(
                            rect.point4.x + dx,
                            rect.point4.y + dy
                        ))
                    ) {
                        // A whole-shape move is refused if any of the four shifted corners would
                        // fall outside the limit.
                        return true
                    }
                    // The offset is moved to the current translation first, so the next step's dx
                    // and dy count only new movement; RectangleDragTask then runs with dx and dy
                    // outside undo recording.
                    if (hitPart == AngleSide.WALL) {
                        pictureObject.translatedPosition?.let { position ->
                            offset.x = position.x
                            offset.y = position.y
                        }
                        rect.undoManager = solneZa.undoManager
                        UndoManager.runUnrecorded(
                            solneZa.undoManager,
                            RectangleDragTask(rect, this, dx, dy)
                        )
                    }
                    // Undo stays disabled while the drag point is moved and assigned, and is
                    // enabled again before the method returns true.
                    solneZa.undoManager?.disable()
                    val view = pictureObject as SolneZaDrawView
                    // The new point is clamped to the view's width and height before it is given
                    // to a corner.
                    val cx: Float = view.clampWidth(newX)
                    val cy: Float = view.clampHeight(newY)
                    dragPoint?.setPosition(cx, cy)
                    // Corner 1 is set through setStartPoint and the other corners are assigned
                    // directly; a wall drag changes no corner here because the task above already
                    // moved the shape.
                    when (hitPart) {
                        AngleSide.POINT_1 -> rect.setStartPoint(dragPoint)
                        AngleSide.POINT_2 -> rect.point2 = dragPoint
                        AngleSide.POINT_3 -> rect.point3 = dragPoint
                        AngleSide.POINT_4 -> rect.point4 = dragPoint
                        AngleSide.WALL -> {}
                        AngleSide.NONE -> {}
                        else -> {}
                    }
                    magnifierView.updateView(event.x, event.y, startX)
                    solneZa.undoManager?.enable()
                    return true
                }
            }
        }
        return false
    }
}
