/*
 * Lets the user drag an angle markup on a picture, either moving a single vertex or shifting the
 * whole angle. handleDragBegin hit-tests the touch, snapshots the three vertices and picks a drag
 * point. handleDrag checks the shape limit rectangle, shows the magnifier and moves one vertex or
 * all three without registering undo. handleDragEnd swaps the start snapshots back in so the final
 * positions can be recorded as a single undo step, adds valid angles to the markup and clears the
 * state. The calls must come in begin, drag, end order, because dragging relies on dragAngleModel,
 * mTouchPoint and dragPoint being set at begin.
 */
package com.bosch.ptmt.cysano.gesture.gesturehandling.picture

import android.app.Activity
import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import com.bosch.ptmt.cysano.enums.WallTouchPos
import com.bosch.ptmt.cysano.gesture.gesturehandling.IDragHandler
import com.bosch.ptmt.cysano.gesture.gesturehandling.IPictureObjectSelector
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.dataobject.MMAngle
import com.bosch.ptmt.cysano.model.dataobject.MMPoint
import com.bosch.ptmt.cysano.model.dataobject.hitAngleTest
import com.bosch.ptmt.cysano.ui.view.MagnifierView
import com.bosch.ptmt.cysano.utils.DeviceUtils
import com.bosch.ptmt.cysano.utils.Logger
import app.util.UndoManager
import com.bosch.ptmt.cysano.utils.hitAngleTest

/**
 * Drag handler for MMAngle shapes, working against the picture selector, the markup that owns the
 * angles and its undo manager, and a magnifier that follows the finger.
 */
class SelectAngleDragHandler(private val pictureObject: IPictureObjectSelector, private val solneZa: MMSolneZa, private val context: Context, private val magnifierView: MagnifierView) : IDragHandler {

    /**
     * Divides the raw y coordinate in handleDragForCombination before the bottom-edge check.
     */
    private var constScreenScale: Float = 0.toFloat()
    /**
     * Point that follows the finger. For a vertex drag it is assigned into the angle on every
     * move. For a side drag only its being non-null matters, because that tells begin it
     * succeeded.
     */
    private var dragPoint: MMPoint? = null
    /**
     * dragPoint1 to dragPoint3 are copies of the vertices taken at drag begin; handleDragEnd
     * restores them silently before recording the final positions.
     */
    private var dragPoint1: MMPoint? = null
    private var dragPoint2: MMPoint? = null
    private var dragPoint3: MMPoint? = null
    private var touchAngleLocation: WallTouchPos? = null
    private var dragAngleModel: MMAngle? = null
    private var translationScale: Float = 0.toFloat()
    private var translatedStart: CGPoint = CGPoint()
    /**
     * Baseline translated touch position; whole-angle moves add the difference from it and then
     * advance it, so a touch going from (10,10) to (13,14) shifts every vertex by (3,4).
     */
    private var mTouchPoint: CGPoint = CGPoint()
    /**
     * Once set by a hit in handleDragBegin, handleDragEnd skips deselecting the object models.
     */
    private var isDifferentAngleSelected: Boolean = false

    override fun handleDragBegin(startPoint: CGPoint, translationScale: Float, constScreenScale: Float): Boolean {
        this.constScreenScale = constScreenScale
        translatedStart = startPoint
        this.translationScale = translationScale
        // A hit makes that angle the dragging shape; on a miss, whatever shape was already being
        // dragged is used.
        val selectedAngle = hitAngleTest(startPoint, solneZa)
        if (selectedAngle != null) {
            isDifferentAngleSelected = true
            pictureObject.selectDraggingShape(selectedAngle)
        }
        return handleDragBeginForMMAngle()
    }

    private fun handleDragBeginForMMAngle(): Boolean {
        val draggingShape = pictureObject.getDraggingShape()
        if (draggingShape is MMAngle) {
            dragAngleModel = draggingShape
            if (dragAngleModel != null) {
                // Baseline for the incremental offsets used in handleDrag.
                mTouchPoint = pictureObject.getTranslatedPosition() ?: CGPoint()
                // Where the touch falls on the angle; if it misses, the side selection is cleared
                // so that no move branch runs later.
                touchAngleLocation = dragAngleModel!!.hitAngleTest(translatedStart)
                if (touchAngleLocation == WallTouchPos.NONE) {
                    dragAngleModel?.sideSelection = WallTouchPos.NONE
                }
                // Copies made before any move, so handleDragEnd can put the angle back to its
                // starting geometry.
                dragPoint1 = solneZa.createPointWithPosition(dragAngleModel!!.point1.position)
                dragPoint2 = solneZa.createPointWithPosition(dragAngleModel!!.point2.position)
                dragPoint3 = solneZa.createPointWithPosition(dragAngleModel!!.point3.position)
                // The angle's stored side selection, not the touch location, decides between a
                // whole-angle drag and a vertex drag.
                if (dragAngleModel!!.sideSelection == WallTouchPos.WALL_POINT_1_2 || dragAngleModel!!.sideSelection == WallTouchPos.WALL_POINT_2_3) {
                    handleDragBeginEqual()
                } else if (dragAngleModel!!.sideSelection != WallTouchPos.WALL_POINT_1_2 || dragAngleModel!!.sideSelection == WallTouchPos.WALL_POINT_2_3 || dragAngleModel!!.sideSelection == WallTouchPos.NONE) {
                    handleDragBeginNotEqual(dragAngleModel!!)
                }
                // Begin succeeds only if a drag point exists; a vertex path whose touch hit no
                // vertex returns false.
                return dragPoint != null
            }
        }
        return false
    }

    private fun handleDragBeginEqual() {
        // For a whole-angle drag the drag start is anchored at the raw touch point.
        dragPoint = solneZa.createPointWithPosition(translatedStart)
        pictureObject.setTranslatedDragStart(CGPoint(dragPoint!!.position as PointF))
    }

    private fun handleDragBeginNotEqual(mmAngle: MMAngle) {
        when (touchAngleLocation) {
            // The drag start is set to the vertex itself, so later positions are measured from the
            // vertex rather than from the finger.
            WallTouchPos.POINT_1 -> dragPoint = solneZa.createPointWithPosition(mmAngle.point1.position)
            WallTouchPos.POINT_2 -> dragPoint = solneZa.createPointWithPosition(mmAngle.point2.position)
            WallTouchPos.POINT_3 -> dragPoint = solneZa.createPointWithPosition(mmAngle.point3.position)
            else -> Logger.d("Not Interested")
        }
        if (dragPoint != null) {
            pictureObject.setTranslatedDragStart(CGPoint(dragPoint!!.position as PointF))
        }
    }

    override fun handleDrag(ev: MotionEvent, x: Float, y: Float): Boolean {
        if (dragAngleModel != null) {
            // Offset from the last accepted move, not from the drag start.
            val xOffset = (pictureObject.getTranslatedPosition() ?: CGPoint()).x - mTouchPoint.x
            val yOffset = (pictureObject.getTranslatedPosition() ?: CGPoint()).y - mTouchPoint.y
            // A vertex drag whose finger leaves the limit rectangle is ignored, but the event
            // still counts as handled.
            if (dragAngleModel!!.sideSelection == WallTouchPos.POINT_1 || dragAngleModel!!.sideSelection == WallTouchPos.POINT_2 || dragAngleModel!!.sideSelection == WallTouchPos.POINT_3) {
                if (solneZa.shapeLimitRect != null) {
                    if (!solneZa.shapeLimitRect!!.contains(x, y)) {
                        return true
                    }
                }
            } else if (solneZa.shapeLimitRect != null) {
                // A whole-angle drag is rejected if any translated vertex would land outside the
                // limit rectangle, so the angle stops at the edge instead of being clipped.
                if (!solneZa.shapeLimitRect!!.contains(dragAngleModel!!.point1.x + xOffset, dragAngleModel!!.point1.y + yOffset) || !solneZa.shapeLimitRect!!.contains(dragAngleModel!!.point2.x + xOffset, dragAngleModel!!.point2.y + yOffset) || !solneZa.shapeLimitRect!!.contains(dragAngleModel!!.point3.x + xOffset, dragAngleModel!!.point3.y + yOffset)) {
                    return true
                }
            }
            magnifierView.showAtPosition(x, y, translationScale)
            when (dragAngleModel!!.sideSelection) {
                // Vertex selections move one point; side selections translate all three points.
                WallTouchPos.POINT_1, WallTouchPos.POINT_2, WallTouchPos.POINT_3 -> handleDragForPoint(dragAngleModel!!.sideSelection!!, x, y, ev.x, ev.y)
                WallTouchPos.WALL_POINT_1_2, WallTouchPos.WALL_POINT_2_3 -> handleDragForCombination(y, dragAngleModel!!, xOffset, yOffset)
                else -> Logger.d("Not Interested")
            }
            return true
        }
        return false
    }

    private fun handleDragForCombination(y: Float, mmAngle: MMAngle, xOffset: Float, yOffset: Float): Boolean {
        val dragPointYPos = y / constScreenScale

        // In portrait, moves within 100 of the bottom of the display height, after scaling y, are
        // skipped. mTouchPoint is not advanced, so the offset builds up and is applied on the next
        // accepted move.
        if (!DeviceUtils.isLandscape(context) && dragPointYPos > DeviceUtils.getDeviceDisplayHeight(context as Activity) - 100) {
            return false
        }
        // Advancing the baseline keeps each offset incremental; without it every move would re-add
        // the total distance travelled.
        this.mTouchPoint.x = (pictureObject.getTranslatedPosition() ?: CGPoint()).x
        this.mTouchPoint.y = (pictureObject.getTranslatedPosition() ?: CGPoint()).y
        val updatedPoint1Position = CGPoint(mmAngle.point1.x + xOffset, mmAngle.point1.y + yOffset)
        val updatedPoint2Position = CGPoint(mmAngle.point2.x + xOffset, mmAngle.point2.y + yOffset)
        val updatedPoint3Position = CGPoint(mmAngle.point3.x + xOffset, mmAngle.point3.y + yOffset)
        // The angle gets the markup's undo manager so that its point changes are muted under the
        // same manager.
        mmAngle.undoManager = solneZa.undoManager
        UndoManager.executeWithoutUndoRegistration(mmAngle.undoManager) {
            mmAngle.point1.position = updatedPoint1Position
            mmAngle.point2.position = updatedPoint2Position
            mmAngle.point3.position = updatedPoint3Position
        }

        return true
    }

    private fun handleDragForPoint(sideSelection: WallTouchPos, x: Float, y: Float, touchX: Float, touchY: Float) {
        // The finger position is passed through the picture object's
        // verifyPositionX/verifyPositionY before it is applied.
        val dragPointXPos = pictureObject.verifyPositionX(x)
        val dragPointYPos = pictureObject.verifyPositionY(y)
        // Intermediate moves stay out of undo history; handleDragEnd records the net change.
        UndoManager.executeWithoutUndoRegistration(solneZa.undoManager) {
            if (dragPoint != null) {
                dragPoint?.setPosition(dragPointXPos, dragPointYPos)
            }
            when (sideSelection) {
                // After the first move, the selected vertex is the dragPoint object itself, and
                // later moves update it in place.
                WallTouchPos.POINT_1 -> dragAngleModel?.point1 = dragPoint
                WallTouchPos.POINT_2 -> dragAngleModel?.point2 = dragPoint
                WallTouchPos.POINT_3 -> dragAngleModel?.point3 = dragPoint
                else -> Logger.d("Not Interested")
            }
        }
        // Moves the magnifier to the raw event coordinates, replacing the position handleDrag just
        // set from x and y.
        magnifierView.showAtPosition(touchX, touchY, translationScale)
    }

    override fun handleDragEnd(): Boolean {
        magnifierView.visibility = View.GONE
        // If the dragging shape changed during the gesture, the selection is cleared.
        if (dragAngleModel != null && dragAngleModel !== pictureObject.getDraggingShape()) {
            pictureObject.selectDraggingShape(null)
        }
        if (dragAngleModel != null) {
            // Only vertex or side drags get an undo group; an angle with no side selection is left
            // as it is.
            if (dragAngleModel!!.sideSelection == WallTouchPos.POINT_1 || dragAngleModel!!.sideSelection == WallTouchPos.POINT_2 ||
                    dragAngleModel!!.sideSelection == WallTouchPos.POINT_3 || dragAngleModel!!.sideSelection == WallTouchPos.WALL_POINT_1_2 || dragAngleModel!!.sideSelection == WallTouchPos.WALL_POINT_2_3) {
                handleDragEndWithSideSelection(dragAngleModel!!)
            }
            // Flagged as modified whenever a drag ends on an angle, even if nothing moved.
            dragAngleModel!!.isModified = true
            if (!isDifferentAngleSelected) {
                pictureObject.deselectObjectModels()
            }
            // Adds the angle to the markup's wall angles only when it is valid and its uuid is not
            // already present.
            if (dragAngleModel!!.isValidAngle() && !solneZa.isWallAngleExists(dragAngleModel!!.uuid)) {
                solneZa.addWallAngles(dragAngleModel)
            }
            // After the reset, handleDrag returns false until the next begin sets a model.
            resetValueOnDragEnd()
            return true
        }
        return false
    }


    private fun resetValueOnDragEnd() {
        dragPoint = null
        dragPoint1 = null
        dragPoint2 = null
        dragPoint3 = null
        touchAngleLocation = null
        dragAngleModel = null
    }

    private fun handleDragEndWithSideSelection(mmAngle: MMAngle) {
        // The final positions are copied into new points before the start snapshots overwrite the
        // vertices.
        val endPoint1 = MMPoint(mmAngle.point1.position, solneZa.undoManager)
        val endPoint2 = MMPoint(mmAngle.point2.position, solneZa.undoManager)
        val endPoint3 = MMPoint(mmAngle.point3.position, solneZa.undoManager)
        // Restore the start positions silently, then apply the final ones as one undo step
        UndoManager.executeWithoutUndoRegistration(solneZa.undoManager) {
            mmAngle.point1 = dragPoint1
            mmAngle.point2 = dragPoint2
            mmAngle.point3 = dragPoint3
        }
        // The safe calls skip grouping when the markup has no undo manager; the three assignments
        // still apply.
        solneZa.undoManager?.beginUndoGrouping()
        mmAngle.point1 = endPoint1
        mmAngle.point2 = endPoint2
        mmAngle.point3 = endPoint3
        solneZa.undoManager?.endUndoGrouping()
    }
}
