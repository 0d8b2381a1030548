/*
 * Drags a line shape inside a photo markup, either the whole line when the touch lands on its body
 * or a single endpoint when it lands on an end. handleDragBegin checks that the touch lies in the
 * markup's limit rectangle and selects the hit shape. It then stores the scales and the start
 * point and works out which MMPoint will move. handleDrag moves that point, and the line centre
 * for body drags, without undo registration while the magnifier follows the finger. handleDragEnd
 * silently restores the start position and reapplies the final one as a recorded change, so each
 * drag yields one undo step, then clears the drag state.
 */
package com.bosch.ptmt.cysano.gesture.gesturehandling.picture

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View

import com.bosch.ptmt.cysano.enums.WallTouchPos
import com.bosch.ptmt.cysano.gesture.gesturehandling.IDragHandler
import com.bosch.ptmt.cysano.gesture.gesturehandling.IPictureObjectSelector
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.dataobject.MMLine
import com.bosch.ptmt.cysano.model.dataobject.MMPoint
import com.bosch.ptmt.cysano.model.dataobject.hitLineTest
import com.bosch.ptmt.cysano.ui.view.MagnifierView
import com.bosch.ptmt.cysano.utils.DeviceUtils
import com.bosch.ptmt.cysano.utils.Logger
import app.util.UndoManager
import com.bosch.ptmt.cysano.utils.hitLineTest

class SelectLineDragHandler(
        private val pictureObject: IPictureObjectSelector,
        private val solneZa: MMSolneZa,
        private val context: Context,
        private val magnifierView: MagnifierView
) : IDragHandler {

    private var constScreenScale = 0f
    private var translationScale = 0f
    private var translatedStart = CGPoint()
    private var dragLineModel: MMLine? = null
    private var dragPoint: MMPoint? = null

    /**
     * Which part of the line the drag started on; it picks the branch in both handleDrag and
     * handleDragEnd, and only the next successful begin overwrites it.
     */
    private var touchWallLocation = WallTouchPos.NONE

    override fun handleDragBegin(startPoint: CGPoint, translationScale: Float, constScreenScale: Float): Boolean {
        var result = true
        // Dragging should begin only when the touch event has completely begun inside photo-markup.
        if (!solneZa.shapeLimitRect.contains(startPoint.x, startPoint.y))
            return false

        // When nothing is hit, the earlier selection stays, and handleDragBeginForMMLine tests
        // whatever pictureObject.draggingShape currently holds.
        val hitShape = hitLineTest(startPoint, true, solneZa)
        if (hitShape != null) {
            pictureObject.selectDraggingShape(hitShape)
        }
        this.constScreenScale = constScreenScale
        this.translationScale = translationScale
        this.translatedStart = startPoint

        // True only when a line was selected and a point to move was resolved.
        result = handleDragBeginForMMLine(startPoint)

        return result

    }

    private fun handleDragBeginForMMLine(startPoint: CGPoint): Boolean {
        var isSuccess = false

        val draggingShape = pictureObject.draggingShape
        if (draggingShape is MMLine) {
            dragLineModel = draggingShape
            // A miss yields NONE, which leaves dragPoint unset and returns false.
            touchWallLocation = dragLineModel?.hitLineTest(translatedStart) ?: WallTouchPos.NONE

            when {
                touchWallLocation == WallTouchPos.WALL -> {
                    // For body drags a new point at the touch serves as the handle; its position
                    // becomes the saved start that handleWallTouch later restores as the line
                    // centre.
                    dragPoint = solneZa.createPointWithPosition(startPoint)
                    pictureObject.translatedDragStart = CGPoint(dragPoint!!.position)
                }
                touchWallLocation != WallTouchPos.NONE -> {
                    when (touchWallLocation) {
                        WallTouchPos.START -> {
                            dragPoint = dragLineModel?.startPointModel
                        }
                        WallTouchPos.END -> {
                            dragPoint = dragLineModel?.endPointModel
                        }
                        else -> {
                            Logger.d("Not Interested")
                        }
                    }
                    if (dragPoint != null) {
                        // For endpoint drags the saved start is the endpoint's own position, which
                        // handleTouchWallPosition restores to that endpoint at drag end.
                        pictureObject.translatedDragStart = CGPoint(dragPoint!!.position)
                    }
                }
            }
            if (dragPoint != null) {
                // The delegate is told about the drag only when a point to move exists.
                pictureObject.delegateOnDragStarted()
                isSuccess = true
            }
        }
        return isSuccess
    }

    override fun handleDrag(ev: MotionEvent, x: Float, y: Float): Boolean {
        // Null outside a begin/end pair, so stray moves are ignored.
        val mmLine = dragLineModel ?: return false

        // In portrait, moves inside the bottom band of the display are ignored.
        if (handleDragFalseCase(y)) return false

        // Half the line's extent per axis: start (10,20) and end (50,80) give deltaX 20 and deltaY
        // 30.
        val deltaX = (mmLine.endPointModel.x - mmLine.startPointModel.x) / 2
        val deltaY = (mmLine.endPointModel.y - mmLine.startPointModel.y) / 2

        magnifierView.showAtPosition(ev.x, ev.y, translationScale)

        when {
            touchWallLocation == WallTouchPos.WALL -> {
                // Intermediate moves are not recorded; handleDragEnd records the whole drag as one
                // step.
                UndoManager.executeWithoutUndoRegistration(solneZa.undoManager) {
                    mmLine.setCenterPoint(x, y)
                    dragPoint?.setPosition(x, y)
                }
                return true
            }
            (touchWallLocation == WallTouchPos.START || touchWallLocation == WallTouchPos.END) && solneZa.shapeLimitRect?.contains(x, y) != false -> {
                UndoManager.executeWithoutUndoRegistration(solneZa.undoManager) {
                    dragPoint?.setPosition(x, y)
                }
                return true
            }
            touchWallLocation == WallTouchPos.START || touchWallLocation == WallTouchPos.END -> {
                if (solneZa.shapeLimitRect != null && !solneZa.shapeLimitRect.contains(x, y)) {
                    return true
                }
            }
            else -> {
                // Checks both ends of a line of this extent centred at (x, y); with deltaX 20 at x
                // 100 the ends lie at x 80 and 120.
                if (solneZa.shapeLimitRect != null && (!solneZa.shapeLimitRect.contains(x - deltaX, y - deltaY)
                                || !solneZa.shapeLimitRect.contains(x + deltaX, y + deltaY))) {
                    return true
                }
            }
        }
            return false
    }

    private fun handleDragFalseCase(y: Float): Boolean {
        // Converts y by the stored scale: with scale 2 and y 1900, actionY is 950, which exceeds
        // 900 on a display 1000 high, so the move is rejected.
        val actionY = (y / constScreenScale)
        val notDraggableArea = 100
        // The cast needs the handler to be built with an Activity context; any other Context
        // throws ClassCastException.
        return (!DeviceUtils.isLandscape(context) && actionY > DeviceUtils.getDeviceDisplayHeight(context as Activity) - notDraggableArea)
    }

    override fun handleDragEnd(): Boolean {
        magnifierView.visibility = View.GONE
        // Clears the selection if it changed since the drag began.
        if (dragLineModel != null && dragLineModel !== pictureObject.draggingShape) {
            pictureObject.selectDraggingShape(null)
        }

        val mmLine = dragLineModel

        if (mmLine != null) {
            when (touchWallLocation) {
                WallTouchPos.WALL -> {
                    handleWallTouch(mmLine)
                }
                WallTouchPos.START, WallTouchPos.END -> {
                    when {
                        touchWallLocation == WallTouchPos.START && dragPoint != null -> {
                            handleTouchWallPosition(mmLine.startPosition, mmLine.startPointModel)
                        }
                        touchWallLocation == WallTouchPos.END && dragPoint != null -> {
                            handleTouchWallPosition(mmLine.endPosition, mmLine.endPointModel)
                        }
                    }
                }
                else -> {
                    Logger.d("Not Interested")
                }
            }
            // Set after every drag of a line, whichever part moved.
            mmLine.isModified = true

            // Clearing these makes handleDrag return false until the next successful begin.
            dragLineModel = null
            dragPoint = null
            return true
        }
        return false
    }

    private fun handleWallTouch(mmLine: MMLine) {
        // Reads the final centre before the silent reset moves the line back.
        val newX = mmLine.getCenterPoint()!!.x
        val newY = mmLine.getCenterPoint()!!.y
        UndoManager.executeWithoutUndoRegistration(solneZa.undoManager) {
            mmLine.setCenterPoint(pictureObject.translatedDragStart)
        }
        // With a null undoManager the grouping calls are skipped, but the line still moves to its
        // final centre.
        solneZa.undoManager?.beginUndoGrouping()
        mmLine.setCenterPoint(newX, newY)
        solneZa.undoManager?.endUndoGrouping()
    }

    private fun handleTouchWallPosition(initPosition: CGPoint, point: MMPoint) {
        // Holds the final position and the saved start so the point can be reset silently and then
        // moved to the final position as a recorded change.
        val calculatedPoint = CGPoint(initPosition)
        val originalPoint = CGPoint(pictureObject.translatedDragStart)
        UndoManager.executeWithoutUndoRegistration(solneZa.undoManager) { point.setPosition(originalPoint) }
        point.setPosition(calculatedPoint)
    }
}
