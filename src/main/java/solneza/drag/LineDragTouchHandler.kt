/*
 * Drives a touch drag of a line, either by one end or by the whole line. onMove hit-tests the
 * touch and stores the hit part. It picks the drag point, which is the end's own point or a new
 * point at the touch for a whole-line drag, and stores the drag start on the host. onScrollDrag
 * moves the end or the center without recording, inside the shape limit rectangle, and isEnabled
 * commits the result and clears the drag. LineCenterUpdateTask reads dragPoint back from this
 * handler during whole-line moves.
 */
package solneza.drag

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import app.dispatch.DispatchRunnable
import app.markup.touch.PointMover
import app.measure.SketchHelper
import app.model.MeasurementDragHost
import app.model.TouchHandler
import app.util.AndroidUtils
import app.util.UndoManager
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.dataobject.MMLine
import com.bosch.ptmt.cysano.model.dataobject.MMPoint
import com.bosch.ptmt.cysano.model.dataobject.hitLineTest
import com.bosch.ptmt.cysano.ui.view.MagnifierView
import com.bosch.ptmt.cysano.ui.view.SolneZaDrawView
import com.bosch.ptmt.cysano.utils.Screen
import com.bosch.ptmt.cysano.enums.WallTouchPos as AngleSide

class LineDragTouchHandler(
    val pictureObject: MeasurementDragHost,
    val solneZa: MMSolneZa,
    val context: Context,
    val magnifierView: MagnifierView,
) : TouchHandler {
    var draggingLine: MMLine? = null
    /**
     * For end drags this is the line's own end point, so moving it moves the line; for whole-line
     * drags it is a separate point kept at the center.
     */
    var dragPoint: MMPoint? = null
    var startPoint = CGPoint()
    var screenScale = 0f
    /**
     * Part of the line hit in onMove; it selects the branch taken in onScrollDrag and isEnabled.
     */
    var hitPart = AngleSide.NONE
    var magnifierZoom = 0f

    /**
     * Ends a line drag. It commits end moves through movePoint, or commits a center move as one
     * recorded step. It marks the line modified and clears draggingLine and dragPoint. It returns
     * false when no line is being dragged, though the magnifier is hidden either way.
     */
    override fun isEnabled(): Boolean {
        magnifierView.visibility = View.GONE

        if (draggingLine != null) {
            if (draggingLine != pictureObject.draggingShape) {
                (pictureObject as SolneZaDrawView).draggedShape = null
            }
        }
        if (draggingLine != null) {
            when (hitPart) {
                AngleSide.START, AngleSide.END -> if (hitPart == AngleSide.START && dragPoint != null) {
                    movePoint(draggingLine!!.startPosition, draggingLine!!.startPointModel)
                } else if (hitPart == AngleSide.END && dragPoint != null) {
                    movePoint(draggingLine!!.endPosition, draggingLine!!.endPointModel)
                }

                AngleSide.WALL -> {
                    // The center reached during the drag, read before it is rewound.
                    val fX = draggingLine!!.getCenterPoint()!!.x
                    val fY = draggingLine!!.getCenterPoint()!!.y
                    val line = draggingLine!!
                    UndoManager.runUnrecorded(solneZa.undoManager) {
                        // Back to the drag start, so the recorded step runs from there.
                        pictureObject.translatedDragStart?.let { line.setCenterPoint(it.x, it.y) }
                    }
                    // Branch the undo buffer before recording the new center.
                    if (solneZa.undoManager != null) {
                        solneZa.undoManager!!.branch()
                    }
                    // Recorded between branch and flush, so undo returns the center to the
                    // drag-start midpoint.
                    draggingLine!!.setCenterPoint(fX, fY)
                    // flush the buffer
                    if (solneZa.undoManager != null) {
                        solneZa.undoManager!!.flush()
                    }
                }

                else -> {}
            }
            draggingLine!!.isModified = true
            draggingLine = null
            dragPoint = null
            return true
        }

        return false
    }

    /**
     * Starts a line drag when startPoint lies inside the shape limit rectangle; it returns true
     * and notifies the host only when a drag point was chosen.
     */
    override fun onMove(
        scale: Float,
        screenScale: Float,
        startPoint: CGPoint
    ): Boolean {
        // A touch outside the limit rectangle starts nothing and leaves all fields as they were.
        if (!solneZa.shapeLimitRect.contains(startPoint.x, startPoint.y)) {
            return false
        }
        val hitWallLine = SketchHelper.hitWallLine(startPoint, solneZa)
        if (hitWallLine != null) {
            (pictureObject as SolneZaDrawView).draggedShape = hitWallLine
        }
        this.screenScale = screenScale
        this.magnifierZoom = scale
        this.startPoint = startPoint
        val shape = pictureObject.draggingShape
        if (shape is MMLine) {
            draggingLine = shape
            hitPart = draggingLine!!.hitLineTest(this.startPoint)
            if (hitPart == AngleSide.WALL) {
                // A whole-line drag anchors at the touch point and records the line's center; an
                // end drag uses that end's own MMPoint.
                dragPoint = solneZa.createPointWithPosition(startPoint)
                // The drag start for a whole-line drag is the line's midpoint, which isEnabled
                // restores before recording.
                pictureObject.translatedDragStart = Screen.getLineMidpoint(draggingLine!!.startPointModel.position, draggingLine!!.endPointModel.position)
            } else if (hitPart != AngleSide.NONE) {
                when (hitPart) {
                    AngleSide.START -> {
                        dragPoint = draggingLine!!.startPointModel
                    }

                    AngleSide.END -> {
                        dragPoint = draggingLine!!.endPointModel
                    }
                    else -> {}
                }
                if (dragPoint != null) {
                    // End drags store the touch point, not the end's position, as the drag start
                    // later handed to movePoint.
                    pictureObject.translatedDragStart = CGPoint(this.startPoint)
                }
            }

            if (dragPoint != null) {
                (pictureObject as SolneZaDrawView).notifyDragStarted()
                return true
            }
        }
        return false
    }

    override fun onScrollDrag(ev: MotionEvent, x1: Float, y1: Float): Boolean {
        draggingLine?.let { line ->
            val translatedY = y1 / screenScale
            // In portrait, an event whose scaled y exceeds the screen height minus 100 is not
            // consumed and moves nothing.
            val isLongPress = !AndroidUtils.isLandscapeConfig(context) &&
                    translatedY > AndroidUtils.getScreenHeight(context as Activity) - 100

            if (isLongPress) {
                return false
            }

            // Half the line's span, so the ends sit at the touch minus and plus this value.
            // Example: ends (0, 0) and (10, 4) give (5, 2); a touch at (20, 20) puts the ends at
            // (15, 18) and (25, 22), and both must lie inside the limits.
            val deltaX = (line.endPointModel.x - line.startPointModel.x) / 2
            val deltaY = (line.endPointModel.y - line.startPointModel.y) / 2

            val eventX = ev.x
            val eventY = ev.y
            magnifierView.updateView(eventX, eventY, magnifierZoom)

            // A whole-line drag moves the center to the touch only if both ends stay within the limits.
            if (hitPart == AngleSide.WALL) {
                val wallLimit = solneZa.shapeLimitRect
                if (!wallLimit.contains(x1 - deltaX, y1 - deltaY) || !wallLimit.contains(x1 + deltaX, y1 + deltaY)) {
                    return true
                }
                UndoManager.runUnrecorded(
                    solneZa.undoManager,
                    LineCenterUpdateTask(line, x1, y1, this)
                )
                return true
            }

            val limitRect = solneZa.shapeLimitRect

            if (hitPart == AngleSide.START || hitPart == AngleSide.END) {
                // End moves go through PointMover without recording; isEnabled records the result.
                UndoManager.runUnrecorded(
                    solneZa.undoManager,
                    PointMover(this, x1, y1, 1)
                )
                return true
            }

            if (hitPart == AngleSide.START || hitPart == AngleSide.END) {
                return limitRect != null && !limitRect.contains(x1, y1)
            }

            // With no part hit, nothing moves; the result only tells whether centering the line on
            // the touch would put an end outside the limits.
            val newStartX = x1 - deltaX
            val newStartY = y1 - deltaY
            val newEndX = x1 + deltaX
            val newEndY = y1 + deltaY

            return limitRect != null && (!limitRect.contains(newStartX, newStartY) || !limitRect.contains(newEndX, newEndY))
        }

        return false
    }

    /**
     * Called from isEnabled with the line's current end position and that end's point. It runs a
     * DispatchRunnable with the point and the drag start outside undo recording, then sets the
     * point to a copy of fromPoint.
     */
    fun movePoint(fromPoint: CGPoint, orgPoint: MMPoint) {
        val newPoint = CGPoint(fromPoint)
        val orgPosition = CGPoint(pictureObject.translatedDragStart ?: fromPoint)
        UndoManager.runUnrecorded(
            solneZa.undoManager,
            DispatchRunnable(
                5,
                orgPoint,
                orgPosition
            )
        )

        orgPoint.position = newPoint
    }
}
