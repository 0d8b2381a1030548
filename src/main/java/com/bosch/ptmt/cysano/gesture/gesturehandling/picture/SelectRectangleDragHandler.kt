/*
 * Lets a user drag a rectangle markup on a photo, either moving one corner or, when an edge is
 * grabbed, shifting the whole shape. handleDragBegin hit-tests the touch, selects the rectangle,
 * keeps its four start corners and records which part was hit. handleDrag then either moves that
 * corner to the touch or shifts all corners by the change in the selector's translated position,
 * with undo registration switched off. handleDragEnd silently restores the start corners and
 * reapplies the final ones inside one undo group, so the whole gesture undoes as one step. Calls
 * must come in begin, drag, end order, since begin sets the scales and state the others read.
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
import com.bosch.ptmt.cysano.model.dataobject.MMPoint
import com.bosch.ptmt.cysano.model.dataobject.hitRectTest
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle
import com.bosch.ptmt.cysano.ui.view.MagnifierView
import com.bosch.ptmt.cysano.utils.DeviceUtils
import com.bosch.ptmt.cysano.utils.hitRectTest
import com.bosch.ptmt.cysano.utils.Logger
import app.util.UndoManager

class SelectRectangleDragHandler(
    private val pictureObject: IPictureObjectSelector,
    private val solneZa: MMSolneZa,
    private val context: Context,
    private val magnifierView: MagnifierView
) : IDragHandler {

  /**
   * Scale passed to the magnifier when it is shown; set by handleDragBegin.
   */
  private var translationScale = 0.toFloat()

  /**
   * Divisor for the raw y in handleDragFalseCase; it stays 0 until handleDragBegin stores the
   * caller's value.
   */
  private var constScreenScale = 0.toFloat()

  /**
   * Rectangle being dragged; handleDrag returns false while it is null, and handleDragEnd clears
   * it.
   */
  private var dragRectModel: MMRectangle? = null
  /**
   * Translated position that wall-drag offsets are measured from; it is updated after each
   * whole-shape move so each offset only covers the latest movement.
   */
  private var mTouchPoint = CGPoint()

  /**
   * Part of the rectangle the drag started on; it chooses corner or whole-shape behaviour for the
   * rest of the gesture.
   */
  private var touchWallLocation = WallTouchPos.NONE

  /**
   * Corner positions taken at drag begin, used to restore the start shape before the final
   * undoable move.
   */
  private var dragPoint1: MMPoint? = null
  private var dragPoint2: MMPoint? = null
  private var dragPoint3: MMPoint? = null
  private var dragPoint4: MMPoint? = null

  /**
   * Point that follows the finger: made from the grabbed corner's position, or from the start
   * touch for a wall drag.
   */
  private var dragPoint: MMPoint? = null

  // /////////////////////////Drag Start//////////////////////////////
  override fun handleDragBegin(
      startPoint: CGPoint,
      translationScale: Float,
      constScreenScale: Float
  ): Boolean {
    // Base for wall-drag offsets; a missing translated position falls back to a default CGPoint.
    mTouchPoint = pictureObject.translatedPosition ?: CGPoint()

    // A hit rectangle becomes the dragging shape; on a miss the current selection is kept and
    // checked below.
    val rectangle = hitRectTest(startPoint, true, solneZa)
    if (rectangle != null) {
      pictureObject.selectDraggingShape(rectangle)
    }

    this.constScreenScale = constScreenScale
    this.translationScale = translationScale

    return handleDragBeginForMMRectangle(startPoint)
  }

  private fun handleDragBeginForMMRectangle(startPoint: CGPoint): Boolean {
    val draggingShape = pictureObject.draggingShape
    return if (draggingShape is MMRectangle) {
      mTouchPoint = pictureObject.translatedPosition ?: CGPoint()

      dragRectModel = draggingShape
      if (dragRectModel != null) {
        dragPoint = solneZa.createPointWithPosition(startPoint)
        // A touch off the rectangle's corners and edges rejects the drag.
        touchWallLocation = dragRectModel!!.hitRectTest(startPoint)
        if (touchWallLocation === WallTouchPos.NONE) {
          return false
        }

        dragPoint1 = solneZa.createPointWithPosition(dragRectModel!!.point1.position)
        dragPoint2 = solneZa.createPointWithPosition(dragRectModel!!.point2.position)
        dragPoint3 = solneZa.createPointWithPosition(dragRectModel!!.point3.position)
        dragPoint4 = solneZa.createPointWithPosition(dragRectModel!!.point4.position)

        return handleDragBeginCases(dragRectModel!!, startPoint)
      }
      false
    } else {
      false
    }
  }

  private fun handleDragBeginCases(mmRectangle: MMRectangle, startPoint: CGPoint): Boolean {
    if (touchWallLocation !== WallTouchPos.WALL
        && touchWallLocation !== WallTouchPos.NONE
    ) {
      // A corner drag registers the corner's own position as the translated drag start, not the
      // touch point.
      when (touchWallLocation) {
        WallTouchPos.POINT_1 ->
            dragPoint = solneZa.createPointWithPosition(mmRectangle.point1.position)
        WallTouchPos.POINT_2 ->
            dragPoint = solneZa.createPointWithPosition(mmRectangle.point2.position)
        WallTouchPos.POINT_3 ->
            dragPoint = solneZa.createPointWithPosition(mmRectangle.point3.position)
        WallTouchPos.POINT_4 ->
            dragPoint = solneZa.createPointWithPosition(mmRectangle.point4.position)
        else -> Logger.d("Not Interested")
      }
      dragPoint?.let { pictureObject.setTranslatedDragStart(CGPoint(it.position)) }
      return true
    }

    if (touchWallLocation === WallTouchPos.WALL) {
      dragPoint = solneZa.createPointWithPosition(startPoint)
      dragPoint?.let { pictureObject.setTranslatedDragStart(CGPoint(it.position)) }
      return true
    }

    // Reached only for hit values other than the four corners, WALL and NONE; the result then
    // depends on the point made from the start touch.
    return dragPoint != null
  }

  // /////////////////////////Drag//////////////////////////////
  override fun handleDrag(ev: MotionEvent, x: Float, y: Float): Boolean {
    val dragModelSelected = dragRectModel ?: return false

    val currentTranslatedPosition = pictureObject.translatedPosition ?: return false
    // Offset since the last applied move, e.g. a base of (100,100) and a current position of
    // (110,95) give (10,-5).
    val translatedXDif = currentTranslatedPosition.x - mTouchPoint.x
    val translatedYDif = currentTranslatedPosition.y - mTouchPoint.y

    // In portrait, a y that lands near the bottom of the display after dividing by
    // constScreenScale makes the drag return false without moving anything.
    if (handleDragFalseCase(y)) return false

    return if (touchWallLocation == WallTouchPos.WALL) {
      if (touchWallLocation == WallTouchPos.WALL) {
        // All four shifted corners must stay inside shapeLimitRect; if any would leave, the event
        // is consumed and the shape stays put, e.g. corner (50,50) with offset (10,-5) is tested
        // at (60,45).
        if (!(solneZa.shapeLimitRect.contains(
                dragModelSelected.point1.x + translatedXDif,
                dragModelSelected.point1.y + translatedYDif
            ) &&
                solneZa.shapeLimitRect.contains(
                    dragModelSelected.point2.x + translatedXDif,
                    dragModelSelected.point2.y + translatedYDif
                ) &&
                solneZa.shapeLimitRect.contains(
                    dragModelSelected.point3.x + translatedXDif,
                    dragModelSelected.point3.y + translatedYDif
                ) &&
                solneZa.shapeLimitRect.contains(
                    dragModelSelected.point4.x + translatedXDif,
                    dragModelSelected.point4.y + translatedYDif
                ))
        ) {
          return true
        }

        if (touchWallLocation === WallTouchPos.NONE)
            return false
        else if (touchWallLocation === WallTouchPos.WALL)
            // Moves the whole rectangle and resets the base, so a next position of (112,95) gives
            // only (2,0).
            handleDragTouchWallLocation(dragModelSelected, translatedXDif, translatedYDif)
      }

      // With WALL no corner is reassigned; this call only moves dragPoint and shows the magnifier.
      handleDragUndoActions(x, y, dragModelSelected, ev)

      true
    } else if (solneZa.shapeLimitRect != null && !solneZa.shapeLimitRect.contains(x, y)) {
      true
    } else {

      handleDragUndoActions(x, y, dragModelSelected, ev)

      true
    }
  }

  private fun handleDragFalseCase(y: Float): Boolean {
    val checkY = y / constScreenScale

    if (!DeviceUtils.isLandscape(context) &&
        checkY > DeviceUtils.getDeviceDisplayHeight(context as Activity) - 100
    ) {
      return true
    }

    return false
  }

  private fun handleDragUndoActions(
        x: Float,
        y: Float,
        dragModelSelected: MMRectangle,
        ev: MotionEvent
    ) {
    // Moves made during the drag are kept out of undo history; handleDragEnd records the whole
    // gesture as one step.
    solneZa.undoManager?.disableUndoRegistration()

    handleDragTouchWallLocation(touchWallLocation, x, y, dragModelSelected, ev)

    solneZa.undoManager?.enableUndoRegistration()
  }

  private fun handleDragTouchWallLocation(
      dragModelSelected: MMRectangle,
      translatedXDif: Float,
      translatedYDif: Float
  ) {

    val currentTranslatedPosition = pictureObject.translatedPosition
    if (currentTranslatedPosition != null) {
      // Updated field by field on the existing base point.
      mTouchPoint.x = currentTranslatedPosition.x
      mTouchPoint.y = currentTranslatedPosition.y
    }

    // The rectangle gets the markup's undo manager before its corners are set, yet this update
    // still registers nothing.
    dragModelSelected.undoManager = solneZa.undoManager
    UndoManager.executeWithoutUndoRegistration(solneZa.undoManager) {
      dragModelSelected.setRectPositions(
          solneZa.createPointWithPosition(CGPoint(dragModelSelected.point1.x + translatedXDif,
              dragModelSelected.point1.y + translatedYDif)),
          solneZa.createPointWithPosition(CGPoint(dragModelSelected.point2.x + translatedXDif,
              dragModelSelected.point2.y + translatedYDif)),
          solneZa.createPointWithPosition(CGPoint(dragModelSelected.point3.x + translatedXDif,
              dragModelSelected.point3.y + translatedYDif)),
          solneZa.createPointWithPosition(CGPoint(dragModelSelected.point4.x + translatedXDif,
              dragModelSelected.point4.y + translatedYDif)))
    }
  }

  private fun handleDragTouchWallLocation(
      touchLocation: WallTouchPos,
      x: Float,
      y: Float,
      dragModelSelected: MMRectangle,
      ev: MotionEvent
  ) {
    // Touch coordinates go through the selector's verifyPosition checks before the point is moved.
    val newXPos = pictureObject.verifyPositionX(x)
    val newYPos = pictureObject.verifyPositionY(y)

    dragPoint?.setPosition(newXPos, newYPos)

    when (touchLocation) {
      // POINT_1 is written through startPoint, the others through point2 to point4.
      WallTouchPos.POINT_1 -> dragModelSelected.startPoint = dragPoint
      WallTouchPos.POINT_2 -> dragModelSelected.point2 = dragPoint
      WallTouchPos.POINT_3 -> dragModelSelected.point3 = dragPoint
      WallTouchPos.POINT_4 -> dragModelSelected.point4 = dragPoint
      else -> Logger.d("Not Interested")
    }

    //////////////Magnifier show //////////////////////////////////////////
    magnifierView.showAtPosition(ev.x, ev.y, translationScale)
  }

  // /////////////////////////Drag End//////////////////////////////
  override fun handleDragEnd(): Boolean {
    //////////////Magnifier hide//////////////////////////////
    magnifierView.visibility = View.GONE

    // Clears the selection if the dragged rectangle is no longer the dragging shape.
    if (dragRectModel != null && dragRectModel !== pictureObject.draggingShape) {
      pictureObject.selectDraggingShape(null)
    }

    dragRectModel?.let {
      // Only a gesture that began on a corner or edge gets an undo entry; any other hit value just
      // resets state.
      if (touchWallLocation === WallTouchPos.POINT_1 ||
          touchWallLocation === WallTouchPos.POINT_2 ||
          touchWallLocation === WallTouchPos.POINT_3 ||
          touchWallLocation === WallTouchPos.POINT_4 ||
          touchWallLocation === WallTouchPos.WALL
      ) {
        handleDragEndPositioning(it)
      }

      resetValueOnDragEnd(it)
      return true
    }
    return false
  }

  private fun handleDragEndPositioning(mmRectangle: MMRectangle) {
    // End positions are captured first, because the revert below overwrites the corners.
    val dummyp1 = solneZa.createPointWithPosition(CGPoint(mmRectangle.point1.position))
    val dummyp2 = solneZa.createPointWithPosition(CGPoint(mmRectangle.point2.position))
    val dummyp3 = solneZa.createPointWithPosition(CGPoint(mmRectangle.point3.position))
    val dummyp4 = solneZa.createPointWithPosition(CGPoint(mmRectangle.point4.position))

    // Revert the rectangle to its start points for undo
    mmRectangle.undoManager = solneZa.undoManager
    UndoManager.executeWithoutUndoRegistration(solneZa.undoManager) {
      // A silent revert to the begin snapshot, so the grouped change below goes from the start
      // positions to the end positions and undoes in one step.
      mmRectangle.setRectPositions(
          dragPoint1,
          dragPoint2,
          dragPoint3,
          dragPoint4
      )
    }

    solneZa.undoManager?.beginUndoGrouping()

    // Now apply the end position points to the rectangle
    mmRectangle.setRectPositions(
        dummyp1,
        dummyp2,
        dummyp3,
        dummyp4
    )

    solneZa.undoManager?.endUndoGrouping()
  }

  private fun resetValueOnDragEnd(mmRectangle: MMRectangle) {
    // Clearing dragRectModel makes later handleDrag calls return false until a new begin.
    mmRectangle.isModified = true
    dragPoint = null
    dragPoint1 = null
    dragPoint2 = null
    dragPoint3 = null
    dragPoint4 = null
    dragRectModel = null
  }
}
