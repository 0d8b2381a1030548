/*
 * Drives a touch drag of an angle shape from its start to its commit. onMove hit-tests the touch,
 * records which vertex or side was hit and keeps the three vertex positions as they were at drag
 * start. onScrollDrag then moves one vertex, or all three by the host's translation offset, while
 * keeping them inside the shape limit rectangle. isEnabled ends the drag by turning the whole move
 * into one undo step and clearing the per-drag fields. The live moves run outside undo recording,
 * so only the final commit enters the history, and isEnabled does nothing unless an earlier onMove
 * set draggingAngle.
 */
package solneza.drag

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import app.measure.SketchHelper
import app.model.MeasurementDragHost
import app.model.TouchHandler
import app.util.AndroidUtils
import app.util.UndoManager
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.dataobject.MMAngle
import com.bosch.ptmt.cysano.model.dataobject.MMPoint
import com.bosch.ptmt.cysano.model.dataobject.hitAngleTest
import com.bosch.ptmt.cysano.ui.view.MagnifierView
import com.bosch.ptmt.cysano.ui.view.SolneZaDrawView
import com.bosch.ptmt.cysano.enums.WallTouchPos as AngleSide

class AngleDragTouchHandler(
    val pictureObject: MeasurementDragHost,
    val solneZa: MMSolneZa,
    val context: Context,
    val magnifierView: MagnifierView,
) : TouchHandler {
    /**
     * Set by onMove from the host's dragging shape and cleared by isEnabled; while it is null,
     * both onScrollDrag and isEnabled return false.
     */
    var draggingAngle: MMAngle? = null
    /**
     * Host translation at the last applied side move; the offset for the next side move is
     * measured from it.
     */
    var lastTranslatedPosition = CGPoint()
    /**
     * Drag anchor: the touch point for side drags, or the hit vertex's position for vertex drags;
     * onMove reports a started drag only when it is non-null.
     */
    var draggedPoint: MMPoint? = null
    /**
     * Divisor that turns the event y into the value compared with the screen height in
     * onScrollDrag.
     */
    var screenScale = 0f
    var startPoint = CGPoint()
    /**
     * Vertex positions captured in onMove and restored without recording in isEnabled, so the
     * recorded step starts from them.
     */
    var originalPoint1: MMPoint? = null
    var originalPoint2: MMPoint? = null
    var originalPoint3: MMPoint? = null
    /**
     * True when onMove's touch hit a wall angle; when false, isEnabled clears the host's selection
     * at the end.
     */
    var angleTouched = false
    var hitSide: AngleSide? = null
    /**
     * Zoom passed to every magnifier update, taken from onMove's scale.
     */
    var magnifierZoom = 0f

    /**
     * Ends an angle drag. It rewinds the vertices to their drag-start positions without recording,
     * then records the current ones as one undo step between branch and flush. It marks the angle
     * modified, registers it as a wall angle once and resets the drag fields. It returns false,
     * doing nothing else, when no angle is being dragged.
     */
    override fun isEnabled(): Boolean {
        // Drops the host's dragged shape when the host has moved on to a different shape than the
        // one this handler holds.
        if (draggingAngle != null && draggingAngle != pictureObject.draggingShape) {
            (pictureObject as SolneZaDrawView).draggedShape = null
        }
        if (draggingAngle != null) {
            if (draggingAngle!!.sideSelection == AngleSide.POINT_1 || draggingAngle!!.sideSelection == AngleSide.POINT_2 || draggingAngle!!.sideSelection == AngleSide.POINT_3 || draggingAngle!!.sideSelection == AngleSide.WALL_POINT_1_2 || draggingAngle!!.sideSelection == AngleSide.WALL_POINT_2_3) {
                // Copy the current point positions.
                val point1 = MMPoint(draggingAngle!!.point1.position, solneZa.undoManager)
                val point2 = MMPoint(draggingAngle!!.point2.position, solneZa.undoManager)
                val point3 = MMPoint(draggingAngle!!.point3.position, solneZa.undoManager)

                val angle = draggingAngle!!
                UndoManager.runUnrecorded(solneZa.undoManager) {
                    // Back to the vertices at drag start, so the recorded step runs from there.
                    originalPoint1?.let { angle.setPoint1(it) }
                    originalPoint2?.let { angle.setPoint2(it) }
                    originalPoint3?.let { angle.setPoint3(it) }
                }

                // Branch the undo buffer before recording the new points.
                if (solneZa.undoManager != null) {
                    solneZa.undoManager!!.branch()
                }
                // changing of angles
                draggingAngle!!.point1 = point1
                draggingAngle!!.point2 = point2
                draggingAngle!!.point3 = point3
                // flush the buffer
                if (solneZa.undoManager != null) {
                    solneZa.undoManager!!.flush()
                }
            }
            // Every finished drag marks the angle modified, including drags whose side selection
            // is not one of the five rewound above.
            draggingAngle!!.isModified = true

            if (!angleTouched) {
                (pictureObject as SolneZaDrawView).clearSelection()
            }
            // Only a valid angle is added, and only when no wall angle with its uuid is stored
            // yet, so repeated drags of one angle do not add it twice.
            if (draggingAngle!!.isValidAngle()) {
                if (!solneZa.isWallAngleExists(draggingAngle!!.uuid)) {
                    solneZa.addWallAngles(draggingAngle!!)
                }
            }
            // Clearing these makes the next isEnabled a no-op until another onMove starts a drag.
            draggedPoint = null
            originalPoint1 = null
            originalPoint2 = null
            originalPoint3 = null
            hitSide = null
            draggingAngle = null
            return true
        }

        return false
    }

    /**
     * Starts a drag at startPt. It stores the scale and screen scale and marks a hit wall angle as
     * the host's dragged shape. If the host's dragging shape is an angle, it records the hit side,
     * the vertex positions and the drag anchor. It returns true only when an anchor point is set.
     */
    override fun onMove(
        scale: Float,
        screenScale: Float,
        startPt: CGPoint
    ): Boolean {
        this.screenScale = screenScale
        this.startPoint = startPt
        magnifierZoom = scale

        val angle = SketchHelper.hitWallAngle(startPt, solneZa)
        angleTouched = false
        if (angle != null) {
            angleTouched = true
            (pictureObject as SolneZaDrawView).draggedShape = angle
        }

        val shape = pictureObject.draggingShape
        if (shape is MMAngle) {
            draggingAngle = shape

            if (draggingAngle != null) {
                // Baseline for side drags; onScrollDrag subtracts it from later host translations.
                lastTranslatedPosition = pictureObject.translatedPosition ?: CGPoint()
                hitSide = draggingAngle!!.hitAngleTest(this.startPoint)
                // A touch that misses every part resets the side selection, which sends
                // onScrollDrag to its do-nothing branch.
                if (hitSide == AngleSide.NONE) {
                    draggingAngle!!.sideSelection = AngleSide.NONE
                }

                // Taken before any move, these feed the rewind in isEnabled.
                originalPoint1 = solneZa.createPointWithPosition(draggingAngle!!.point1.position)
                originalPoint2 = solneZa.createPointWithPosition(draggingAngle!!.point2.position)
                originalPoint3 = solneZa.createPointWithPosition(draggingAngle!!.point3.position)
                // Side drags anchor at the touch point itself; vertex drags anchor at the hit
                // vertex's position.
                if (draggingAngle!!.sideSelection == AngleSide.WALL_POINT_1_2 || (draggingAngle!!.sideSelection == AngleSide.WALL_POINT_2_3) || (draggingAngle!!.sideSelection == AngleSide.WALL_POINT_1_2 && (draggingAngle!!.sideSelection == AngleSide.WALL_POINT_2_3 || draggingAngle!!.sideSelection == AngleSide.NONE))) {
                    draggedPoint = solneZa.createPointWithPosition(this.startPoint)
                    pictureObject.translatedDragStart = CGPoint(draggedPoint?.position ?: this.startPoint)
                } else {
                    // Any other hit side leaves draggedPoint as it was.
                    when (hitSide) {
                        AngleSide.POINT_1 -> {
                            draggedPoint = solneZa.createPointWithPosition(draggingAngle!!.point1.position)
                        }

                        AngleSide.POINT_2 -> {
                            draggedPoint = solneZa.createPointWithPosition(draggingAngle!!.point2.position)
                        }

                        AngleSide.POINT_3 -> {
                            draggedPoint = solneZa.createPointWithPosition(draggingAngle!!.point3.position)
                        }
                        else -> {}
                    }
                    val point = draggedPoint
                    if (point != null) {
                        pictureObject.translatedDragStart = CGPoint(point.position)
                    }
                }
                if (draggedPoint != null) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Applies one move event to the dragged angle and returns true whenever an angle is being
     * dragged, whether or not it moved.
     */
    override fun onScrollDrag(ev: MotionEvent, x1: Float, y1: Float): Boolean {
        draggingAngle?.let { angle ->
            val modelPositionX =
                (this.pictureObject.translatedPosition ?: CGPoint()).x - this.lastTranslatedPosition.x
            val modelPositionY =
                (this.pictureObject.translatedPosition ?: CGPoint()).y - this.lastTranslatedPosition.y
            val side = angle.sideSelection
            val limitRect = solneZa.shapeLimitRect
            // Side drags are refused when any shifted vertex leaves the limit rectangle, and
            // vertex drags when the touch itself does. A refused move still returns true and
            // leaves lastTranslatedPosition unchanged, so the next accepted event applies the
            // accumulated offset.
            if (side != AngleSide.POINT_1 && side != AngleSide.POINT_2 && side != AngleSide.POINT_3) {
                if (limitRect != null && (!limitRect.contains(
                        angle.point1.x + modelPositionX,
                        angle.point1.y + modelPositionY
                    ) || !limitRect.contains(
                        angle.point2.x + modelPositionX,
                        angle.point2.y + modelPositionY
                    ) || !limitRect.contains(
                        angle.point3.x + modelPositionX,
                        angle.point3.y + modelPositionY
                    ))
                ) {
                    return true
                }
            } else if (limitRect != null && !limitRect.contains(x1, y1)) {
                return true
            }
            magnifierView.updateView(x1, y1, magnifierZoom)
            when (angle.sideSelection) {
                AngleSide.POINT_1, AngleSide.POINT_2, AngleSide.POINT_3 -> {
                    val selectedSide = angle.sideSelection
                    val eventX = ev.x
                    val eventY = ev.y
                    val drawView = pictureObject as SolneZaDrawView
                    // The host clamps the touch to its width and height before the vertex is
                    // placed there.
                    val clampedX = drawView.clampWidth(x1)
                    val clampedY = drawView.clampHeight(y1)
                    // Moved without recording; isEnabled records the whole drag as one step.
                    UndoManager.runUnrecorded(solneZa.undoManager) {
                        when (selectedSide) {
                            AngleSide.POINT_1 -> angle.point1.setPosition(clampedX, clampedY)
                            AngleSide.POINT_2 -> angle.point2.setPosition(clampedX, clampedY)
                            else -> angle.point3.setPosition(clampedX, clampedY)
                        }
                    }
                    magnifierView.updateView(eventX, eventY, magnifierZoom)
                }
                AngleSide.WALL_POINT_1_2, AngleSide.WALL_POINT_2_3 -> {
                    val translatedY = y1 / screenScale
                    // In portrait, an event whose scaled y exceeds the screen height minus 100
                    // moves nothing.
                    val isLongClick = !AndroidUtils.isLandscapeConfig(context) &&
                            translatedY > AndroidUtils.getScreenHeight(context as Activity) - 100
                    if (!isLongClick) {
                        // Advancing the baseline keeps the next offset incremental rather than
                        // counted from drag start.
                        this.lastTranslatedPosition.x = (this.pictureObject.translatedPosition ?: CGPoint()).x
                        this.lastTranslatedPosition.y = (this.pictureObject.translatedPosition ?: CGPoint()).y
                        val newPoint1 = CGPoint(
                            angle.point1.x + modelPositionX,
                            angle.point1.y + modelPositionY
                        )
                        val newPoint2 = CGPoint(
                            angle.point2.x + modelPositionX,
                            angle.point2.y + modelPositionY
                        )
                        val newPoint3 = CGPoint(
                            angle.point3.x + modelPositionX,
                            angle.point3.y + modelPositionY
                        )
                        // Points the angle at the markup's undo manager before the unrecorded
                        // update runs with it.
                        angle.undoManager = solneZa.undoManager
                        UndoManager.runUnrecorded(
                            angle.undoManager,
                            AnglePointsUpdateTask(angle, newPoint1, newPoint2, newPoint3)
                        )
                    }
                }
                else -> {}
            }
            return true
        }
        return false
    }
}
