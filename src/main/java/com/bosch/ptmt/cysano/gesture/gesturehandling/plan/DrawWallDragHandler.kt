/*
 * Handles one-finger drags on the floor-plan sketch in three phases. handleDragBegin works out
 * what the touch hit. handleDrag moves that target on every move event. handleDragEnd commits undo
 * snapshots, finishes freehand drawing, propagates wall height and roof-slope lengths, and resets
 * state. Depending on the hit, a long press on a wall's center or end moves the wall or one
 * endpoint, with snapping to guiding lines; a hit wall object slides with the finger; a touch at a
 * free wall end, or on an empty plan, records a freehand path that is simplified into walls at the
 * end. The fields carry state from begin to end, so calls must come in the order begin, drag…,
 * end.
 */
package com.bosch.ptmt.cysano.gesture.gesturehandling.plan

import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.gesture.gesturehandling.IDragHandler
import com.bosch.ptmt.cysano.enums.WallTouchPos
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.PointModel
import com.bosch.ptmt.cysano.model.Settings
import com.bosch.ptmt.cysano.model.setMeasurementValueForType
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.SketchUtils
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalRoomObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
import com.bosch.ptmt.cysano.model.roofslope.RoofSlopeAdjacentWallsInput
import com.bosch.ptmt.cysano.mtmeasurement.converter.impl.MTMeasurementConverterImpl
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import com.bosch.ptmt.cysano.ui.drawing.DrawingViewModel
import com.bosch.ptmt.cysano.ui.view.GuidingLines
import com.bosch.ptmt.cysano.ui.view.MagnifierView
import com.bosch.ptmt.cysano.ui.view.getCoordinateSystem
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.cysano.utils.buildRoomPolygonUC
import app.util.UndoManager
import com.bosch.ptmt.cysano.utils.calculateEstimatedWallLength
import com.bosch.ptmt.cysano.utils.isPointInsideRoomPolygon
import com.bosch.ptmt.cysano.utils.requireWallLength
import com.bosch.ptmt.cysano.utils.updateRoofSlopePoints
import com.goebl.simplify.PointExtractor
import com.goebl.simplify.Simplify
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * A data class, so equality, hashCode and copy use only the five constructor values and ignore all
 * the per-gesture state below. One instance keeps that state between gestures.
 */
data class DrawWallDragHandler(
    private val plan: MMSketch,
    private val magnifier: MagnifierView,
    private val guidingLines: GuidingLines,
    private val settings: Settings,
    private val viewModel: DrawingViewModel
) : IDragHandler {

    /**
     * Screen position where the drag began. resetPlanAttrs uses it at drag end to test again
     * whether the gesture started at a free wall end.
     */
    private var touchX = 0f
    private var touchy = 0f
    /**
     * Last pointer position that moved at least TOUCH_TOLERANCE from the one before it. handleDrag
     * measures dx/dy against it, and resetPlanAttrs appends it as the final freehand point.
     */
    private var previousTouchX = 0f
    private var previousTouchY = 0f
    /**
     * Translation scale captured at drag begin and passed to every wall hit test, so hit tolerance
     * follows the current zoom.
     */
    private var scaleFactor = 1f
    /**
     * Part of a wall the drag began on, as returned by the last hitLineTest in handleDragBegin. It
     * selects the branch in handleDrag, handleDragPoint and the snapping code.
     */
    private var touchPos = WallTouchPos.NONE
    /**
     * Pointer minus the object's on-wall position at drag begin. Later events subtract it so the
     * object keeps its grip point instead of jumping under the finger.
     */
    private var wallObjectStartOffsetX = 0f
    private var wallObjectStartOffsetY = 0f
    /**
     * Raw drag-start position, kept unchanged while translatedStart is replaced on every move
     * event.
     */
    private val pointerOnDragBegin = CGPoint()
    /**
     * Reused holder for the drag point's position, handed to setObjectPosition.
     */
    private val translatedDragStart = CGPoint()
    /**
     * True while a freehand stroke started from a free wall end. handleDrag then routes to the
     * object path and records points; handleDragEnd resets it.
     */
    var isDrawnFromFreeEnd = false
    private var selectedWallObject: WallObject? = null
    private var selectedUniversalRoomObject: UniversalRoomObject? = null
    /**
     * Pointer minus the top-left corner of the room object's screen rectangle at drag begin.
     */
    private var universalRoomObjectStartOffsetX = 0f
    private var universalRoomObjectStartOffsetY = 0f
    /** Room polygon in UC coordinates that bounds dragged room objects. */
    private var sketchPolygon: List<UCPoint>? = null
    /**
     * Deep copies of every wall taken when a wall drag starts. handleDragEnd registers them for
     * undo and then clears the list.
     */
    private var wallModelsList: MutableList<WallModel> = mutableListOf()
    private var selectedWallModel: WallModel? = null
    /**
     * Distance the dragged wall object had at drag begin. It is restored when the object ends up
     * overlapping another object on its wall.
     */
    private var wallObjectInitialDistance: Float = 0f
    /**
     * Plan point marking the current drag position. It is recreated on move events and snapped to
     * guides, and handleDragPoint reads it for orientation and object re-fitting.
     */
    private var dragPoint: PointModel? = null
    /**
     * In pixels; a move of 0.5 px on both axes leaves previousTouchX/Y unchanged.
     */
    private val TOUCH_TOLERANCE = 1f
    private var isDragging = false
    /**
     * Freehand path in integer screen coordinates. Every move event appends to it, and it is
     * replaced by an empty list at drag end.
     */
    private var points: MutableList<Point> = mutableListOf()
    private var isWallMerged = false
    /**
     * Adapts android.graphics.Point to the Simplify library's coordinate accessors.
     */
    private val pointPointExtractor: PointExtractor<Point> = object : PointExtractor<Point> {
        override fun getX(point: Point): Double = point.x.toDouble()
        override fun getY(point: Point): Double = point.y.toDouble()
    }
    /**
     * Starts as the drag-begin position and is replaced by the event position on every move event.
     */
    private var translatedStart = CGPoint()
    /**
     * Touch position when a wall drag began. Guiding-line queries measure against it for the whole
     * drag.
     */
    private val currentWallTranslatedStart = CGPoint()
    /**
     * Wall whose endpoint coincides with the dragged endpoint. It is marked tapped while dragging;
     * handleDragEnd only untaps it and keeps the reference.
     */
    private var otherSelectedWall: WallModel? = null
    /**
     * Pairs of wall uuid and length, with "" for a wall without uuid. handleDragEnd matches them
     * by uuid, so a wall with a null uuid never finds its entry.
     */
    private var wallLengthsBeforeDragging: List<Pair<String, Double>>? = null
    /**
     * Reduces the freehand path with the Simplify library at tolerance 60 in high-quality mode.
     * The empty array only supplies the element type for the result.
     */
    private fun simplifyCoordinates(edges: List<Point>): Array<Point> {
        return Simplify<Point>(arrayOf(), pointPointExtractor).simplify(edges.toTypedArray(), 60.0, true)
    }

    /**
     * Applies the given height only to walls that have no measured height or no measurement
     * entity. Each such wall gets its own new measurement item, which is also saved to the
     * repository.
     */
    private fun updateWallHeight(height: Double) {
        val mtMeasurementConverterImpl = MTMeasurementConverterImpl()
        plan.allWalls.forEach {
            if (it.measuredHeight == 0.0 || it.getMtMeasurementHeight() == null) {
                val mtMeasurementEntity = mtMeasurementConverterImpl.createMtMeasurementItem(
                    height,
                    1
                )
                it.setMeasureHeight(height)
                it.setMtMeasurementHeight(mtMeasurementEntity)
                viewModel.measurementRepository.saveMeasurement(mtMeasurementEntity!!, false)
            }
        }
    }

    /**
     * A tapped room object under the finger comes first and starts a room-object drag. Otherwise
     * it scans walls in order. The first wall whose line is hit at CENTER, START or END decides the
     * gesture and ends the scan. For walls not hit on their line, their wall objects are tested,
     * and the first object hit starts an object drag. Always returns true.
     */
    override fun handleDragBegin(startPoint: CGPoint, translationScale: Float, constScreenScale: Float): Boolean {
        initHandleDragBegin(startPoint, translationScale)
        // A tapped room object under the finger is dragged, bounded by the room polygon.
        if (handleDragBeginUniversalRoomObject()) {
            touchPos = WallTouchPos.NONE
            sketchPolygon = plan.buildRoomPolygonUC()
            return true
        }
        // Plan point at the touch. checkIfWallDrawnFromFreeEdge decides whether an endpoint touch
        // becomes freehand drawing or an angle drag.
        val point = plan.createPointWithPosition(translatedStart)
        val isFirstPoint = viewModel.checkIfWallDrawnFromFreeEdge(point, plan)
        // Nothing exists yet, so the stroke will draw the first walls and the navigation bar is
        // hidden.
        if (plan.allWalls.isEmpty()) {
            viewModel.setShouldHideNavigationBar(true)
        }
        for (wallModel in plan.allWalls) {
            touchPos = wallModel.hitLineTest(translatedStart, scaleFactor)
            // A center hit without long press selects nothing but still ends the scan, so no wall
            // object is tested either.
            if (touchPos == WallTouchPos.CENTER) {
                if (viewModel.isLongPressed) {
                    handleDragBeginTouchPos(wallModel)
                }
                break
            } else if (touchPos == WallTouchPos.START || touchPos == WallTouchPos.END) {
                // At an endpoint, a long press moves that endpoint. A short touch that is not at a
                // free edge hands over to the view model's angle drag and returns early. A short
                // touch at a free edge starts freehand drawing.
                if (viewModel.isLongPressed) {
                    handleDragBeginTouchPos(wallModel)
                } else if (!isFirstPoint) {
                    viewModel.onAngleDragBegin()
                    return true
                } else {
                    onFreeDragBegin()
                }
                break
            } else {
                // The line was missed, so the objects on this wall are tried; a hit ends
                // handleDragBegin.
                if (handleDragBeginNoTouchPos(wallModel)) {
                    return true
                }
            }
        }
        return true
    }

    /**
     * Switches handleDrag into freehand mode and turns off wall dragging for this gesture.
     */
    private fun onFreeDragBegin() {
        isDrawnFromFreeEnd = true
        plan.setWallDragging(false)
        viewModel.setShouldHideNavigationBar(true)
        // If wall object bottom sheet is visible then do not hide bottom action bar
        if (viewModel.bottomSheetWallObjectsDialogData.value == null) {
            viewModel.hideSketchBottomActionBar()
        }
    }

    /**
     * Opens the undo grouping that resetPlanAttrs closes at drag end, so everything in one gesture
     * undoes as a unit. Long press also clears previous object selections and sheets.
     */
    private fun initHandleDragBegin(startPoint: CGPoint, translationScale: Float) {
        plan.undoManager?.beginUndoGrouping()
        plan.clearAllPoints()
        plan.deSelectAllWalls()
        plan.setWallTapped(false)
        if (viewModel.isLongPressed) {
            viewModel.deSelectAllObjects()
            viewModel.dismissWallObjectsBottomSheetDialog(true)
            viewModel.dismissRoomObjectBottomSheet(null)
        }
        this.touchX = startPoint.x
        this.touchy = startPoint.y
        scaleFactor = translationScale
        isDragging = true
        isWallMerged = false
        pointerOnDragBegin.set(startPoint)
        this.translatedStart.set(startPoint)
    }

    /**
     * Prepares a long-press wall drag. It selects and stamps the wall, records lengths for the
     * roof-slope update at drag end, and snapshots all walls for undo. It also stores each
     * object's current distance as the value updateWallObjectAndPosition restores while walls
     * change length.
     */
    private fun handleDragBeginTouchPos(dragWall: WallModel) {
        viewModel.setShouldHideNavigationBar(true)
        if (viewModel.bottomSheetWallObjectsDialogData.value == null) {
            viewModel.hideSketchBottomActionBar()
        }
        selectedWallModel = dragWall
        dragWall.modifiedDate = DateUtils.currentDateTime
        selectedWallModel?.isWallTapped = true
        currentWallTranslatedStart.set(translatedStart)

        // Taken before any point moves; handleDragEnd compares these lengths with the lengths
        // after the drag.
        wallLengthsBeforeDragging = plan.allWallsWithoutDiagonals.map { wallModel ->
            val uuid = wallModel.uuid ?: ""
            uuid to wallModel.requireWallLength()
        }

        handleDragBeginIsSelected(dragWall)
        // Every wall is included, because merging or shared endpoints can change walls other than
        // the dragged one.
        plan.allWalls.forEach { wallModel ->
            wallModel.wallObjects.forEach { obj ->
                obj.cloneObjectDistanceFromStartPoint()
            }
        }
        // Only a center hit marks a whole-wall move; endpoint drags only set wall dragging.
        if (touchPos == WallTouchPos.CENTER) { // wall drag from center
            plan.setWallDraggingFromCenter(true)
        }
        plan.setWallDragging(true)
    }

    /**
     * Deep-copies walls by a Gson round trip so later edits to the live walls leave the snapshots
     * untouched. serializeSpecialFloatingPointValues lets NaN or infinite fields serialize instead
     * of making Gson throw.
     */
    private fun handleDragBeginIsSelected(dragWall: WallModel) {
        val gson: Gson = GsonBuilder().serializeSpecialFloatingPointValues().create()
        wallModelsList = ArrayList()
        plan.allWalls.forEach { wall ->
            val wallJson = gson.toJson(wall)
            val deepCopyWall = gson.fromJson(wallJson, WallModel::class.java)
            wallModelsList.add(deepCopyWall)
        }
        // Copy the values and not refs
        selectedWallModel?.startPointModel?.set(dragWall.startPointModel.cgPointF)
        selectedWallModel?.endPointModel?.set(dragWall.endPointModel.cgPointF)
    }

    /**
     * Finds the first object on this wall under the touch. The object's position is start plus
     * (cos, sin) of wallArc times its distance. Example: start (100,200), arc 0, distance 50 gives
     * (150,200). With the pointer at (160,205) the offset is (10,5), so a later pointer at
     * (180,205) places the object at (170,200).
     */
    private fun handleDragBeginNoTouchPos(dragWall: WallModel): Boolean {
        val wallObjects = dragWall.wallObjects
        for (wallObject in wallObjects) {
            if (dragWall.hitTest(translatedStart, wallObject, scaleFactor)) {
                val startPoint = dragWall.startPointModel.cgPointF
                val angle: Float = dragWall.wallArc.toFloat()
                val distanceFromStart = wallObject.distanceFromStartPoint
                val objectX = (startPoint.x + cos(angle.toDouble()) * distanceFromStart).toFloat()
                val objectY = (startPoint.y + sin(angle.toDouble()) * distanceFromStart).toFloat()
                wallObjectStartOffsetX = pointerOnDragBegin.x - objectX
                wallObjectStartOffsetY = pointerOnDragBegin.y - objectY
                wallObjectInitialDistance = wallObject.distanceFromStartPoint
                selectedWallObject = wallObject
                selectedWallModel = dragWall
                plan.setObjectTapped(true)
                plan.setObjectDragged(true)
                selectedWallObject?.isObjectTapped = true
                // The drag point begins at the object's own position, not the pointer, so the
                // first setObjectPosition leaves the object where it was.
                dragPoint = plan.createPointWithPosition(CGPoint(objectX, objectY))
                translatedDragStart.set(dragPoint?.cgPointF)
                wallObject.setObjectPosition(translatedDragStart, wallObject, selectedWallModel, false)
                return true
            }
        }
        return false
    }

    /**
     * Only room objects already tapped can be grabbed. Their UC rectangle is converted to screen
     * space and tested against the drag-start pointer with inclusive bounds. The first match
     * records its offset and returns true.
     */
    private fun handleDragBeginUniversalRoomObject(): Boolean {
        val coordinateSystem = getCoordinateSystem()
        for (roomObject in plan.allUniversalRoomObjects) {
            if (roomObject.isObjectTapped) {
                val startUC = UCPoint(roomObject.startPoint[0], roomObject.startPoint[1])
                val widthUC = UCSize(roomObject.objectSize.width, roomObject.objectSize.height)
                val ucRect = UCRect(startUC, widthUC)
                val screenRect = coordinateSystem.getCGRect(ucRect)
                if (pointerOnDragBegin.x >= screenRect.left && pointerOnDragBegin.x <= screenRect.right &&
                    pointerOnDragBegin.y >= screenRect.top && pointerOnDragBegin.y <= screenRect.bottom
                ) {
                    universalRoomObjectStartOffsetX = pointerOnDragBegin.x - screenRect.left
                    universalRoomObjectStartOffsetY = pointerOnDragBegin.y - screenRect.top
                    selectedUniversalRoomObject = roomObject
                    plan.setObjectTapped(true)
                    plan.setObjectDragged(true)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Routes each move event to the current mode, then records the freehand point. It also
     * recalculates every wall sharing a point with the selected wall, updates the drag point and
     * re-estimates wall lengths. dx/dy are measured against the last position that passed the
     * tolerance, not against the previous event. Always returns true.
     */
    override fun handleDrag(ev: MotionEvent, x: Float, y: Float): Boolean {
        val dx = abs(x - previousTouchX)
        val dy = abs(y - previousTouchY)
        val touchEventX = ev.x
        val touchEventY = ev.y
        translatedStart = CGPoint(ev.x, ev.y)
        if (isDrawnFromFreeEnd) {
            handleDragTouchPosFreeEdge(ev)
        } else {
            // A wall hit from drag begin moves the wall. Otherwise the wall-object path and the
            // room-object path each act only if they have a selection.
            if (touchPos == WallTouchPos.CENTER || touchPos == WallTouchPos.START || touchPos == WallTouchPos.END) {
                handleDragTouchPos(ev, x, y, touchEventX, touchEventY)
            } else {
                handleDragTouchPosFreeEdge(ev)
                handleDragUniversalRoomObject(ev)
            }
        }
        // Runs in every mode, so points also collects the path of wall and object drags.
        checkFreeEdgeAndAddPoints(x, y, dx, dy, touchEventX, touchEventY)
        selectedWallModel?.let { selectedWall ->
            plan.recalculateWallFields(plan.getAllWallsWithSamePoint(selectedWall.startPointModel, selectedWall.endPointModel))
        }
        handleDragPoint()
        plan.calculateEstimatedWallLength()
        return true
    }

    /**
     * Moves the tapped object of the selected wall to the pointer minus the drag-begin offset. It
     * returns at once when no wall is selected, which is the case for a pure freehand stroke. The
     * plan-level tapped flag is cleared while the object's own flag stays set.
     */
    private fun handleDragTouchPosFreeEdge(ev: MotionEvent) {
        val wall = selectedWallModel ?: return
        plan.setObjectTapped(false)
        for (obj in wall.wallObjects) {
            if (obj.isObjectTapped) {
                val objectX = ev.x - wallObjectStartOffsetX
                val objectY = ev.y - wallObjectStartOffsetY
                dragPoint = plan.createPointWithPosition(CGPoint(objectX, objectY))
                translatedDragStart.set(dragPoint?.cgPointF)
                obj.setObjectPosition(translatedDragStart, obj, wall, true)
                break
            }
        }
    }

    /** Moves the selected room object only while its whole rectangle stays inside the room polygon. */
    private fun handleDragUniversalRoomObject(ev: MotionEvent) {
        // Returns without effect if no room object is selected or no room polygon is set.
        val obj = selectedUniversalRoomObject ?: return
        val planPolygon = sketchPolygon ?: return
        val objectX = ev.x - universalRoomObjectStartOffsetX
        val objectY = ev.y - universalRoomObjectStartOffsetY
        // The pointer-minus-offset gives the new screen top-left, which is converted to UC so the
        // rectangle can be compared with the UC polygon.
        val newStartUC = getCoordinateSystem().getUCPoint(CGPoint(objectX, objectY))
        val widthUC = UCSize(obj.objectSize.width, obj.objectSize.height)
        val rectUC = UCRect(newStartUC, widthUC)

        if (isRoomObjectRectInsideRoomUC(rectUC, planPolygon)) {
            // Ensure only position changes during drag
            obj.startPoint = floatArrayOf(newStartUC.x, newStartUC.y)
        }
        //Else: do NOT update startPoint. Keep last valid position.
    }

    /**
     * Tests only five points: the four corners and the center. Example: left 2, top 3, size 4×2
     * gives (2,3), (6,3), (2,5), (6,5) and (4,4); all five must lie inside the polygon.
     */
    private fun isRoomObjectRectInsideRoomUC(rectUC: UCRect, planPolygon: List<UCPoint>): Boolean {
        val minX = rectUC.left
        val minY = rectUC.top
        val maxX = (rectUC.left + rectUC.size.width).toFloat()
        val maxY = (rectUC.top + rectUC.size.height).toFloat()
        val testPoints = listOf(
            UCPoint(minX, minY),
            UCPoint(maxX, minY),
            UCPoint(minX, maxY),
            UCPoint(maxX, maxY),
            UCPoint((minX + maxX) / 2f, (minY + maxY) / 2f)
        )
        return testPoints.all { point -> isPointInsideRoomPolygon(point, planPolygon) }
    }

    /**
     * Clears the drag point's highlight and sets the selected wall's isAntiClockWise flag. It is
     * true if either coordinate of the drag point exactly equals the start point's, otherwise
     * false if one equals the end point's; a start match takes precedence. After a wall drag,
     * objects on every wall are re-fitted.
     */
    private fun handleDragPoint() {
        dragPoint?.let {
            it.isHighlighted = false
            selectedWallModel?.let { selectedWall ->
                if (it.cgPointF.x == selectedWall.startPointModel.cgPointF.x || it.cgPointF.y == selectedWall.startPointModel.cgPointF.y) {
                    selectedWall.isAntiClockWise = true
                } else if (it.cgPointF.x == selectedWall.endPointModel.cgPointF.x || it.cgPointF.y == selectedWall.endPointModel.cgPointF.y) {
                    selectedWall.isAntiClockWise = false
                }
            }
            if (touchPos == WallTouchPos.START || touchPos == WallTouchPos.END || touchPos == WallTouchPos.CENTER) {
                plan.allWalls.forEach { wallModel ->
                    updateWallObjectAndPosition(wallModel)
                }
            }
        }
    }

    /**
     * objectWidth scales the object's size by wallLength / length(). Example: width 0.9,
     * wallLength 4, length() 200 gives 0.018. If the object would reach past the wall's end, it is
     * clamped. Otherwise its width is reset to the measured width or a per-type default, and its
     * drag-begin distance is restored, or moved back to wallLength − objectWidth if that distance
     * now exceeds the wall.
     */
    private fun updateWallObjectAndPosition(selectedWallModel: WallModel) {
        selectedWallModel.wallObjects.forEach { wallObject ->
            val objectWidth =
                (wallObject.objectSize.width * selectedWallModel.getWallLength() / selectedWallModel.length()).toFloat()
            // Example: wallLength 3, distance 2.5, objectWidth 0.6 gives 3 ≤ 3.1, so the clamping
            // path is taken.
            if (selectedWallModel.getWallLength() <= wallObject.distanceFromStartPoint + objectWidth) {
                updateWallObjectWithSmallerWallLength(objectWidth, selectedWallModel, wallObject)
            } else {
                val width: Double = when {
                    wallObject.measureWidth > 0 -> {
                        wallObject.measureWidth
                    }
                    wallObject is Door -> {
                        0.9
                    }
                    wallObject is Window -> {
                        1.0
                    }
                    wallObject is UniversalWallObject -> {
                        0.5
                    }
                    else -> {
                        -1.0
                    }
                }
                wallObject.objectSize.setWidth(width)
                wallObject.setDistanceFromStartPoint(
                    if (wallObject.cloneObjectDistanceFromStartPoint > selectedWallModel.getWallLength())
                        (selectedWallModel.getWallLength() - objectWidth).toFloat()
                    else
                        wallObject.cloneObjectDistanceFromStartPoint
                )
            }
        }
    }

    /**
     * When the object is as wide as the wall or wider, its width becomes length() and its distance
     * −1. Otherwise it is placed at wallLength − objectWidth − 1. Example: wallLength 3 and
     * objectWidth 0.6 give a distance of 1.4.
     */
    private fun updateWallObjectWithSmallerWallLength(
        objectWidth: Float,
        selectedWallModel: WallModel,
        wallObject: WallObject
    ) {
        if (objectWidth >= selectedWallModel.getWallLength()) {
            wallObject.objectSize.setWidth(selectedWallModel.length())
        }
        wallObject.setDistanceFromStartPoint(
            if (objectWidth >= selectedWallModel.getWallLength())
                -1f
            else
                (selectedWallModel.getWallLength() - objectWidth - 1).toFloat()
        )
    }

    /**
     * Moves the long-pressed wall or endpoint to the event position. When the sketch is open and
     * the plan reports a merge, the walls are merged and roof-slope neighbours are notified.
     * Snapping to guiding lines runs last, so it corrects the positions just set.
     */
    private fun handleDragTouchPos(
        ev: MotionEvent,
        x: Float,
        y: Float,
        touchEventX: Float,
        touchEventY: Float
    ) {
        // Recreated on every move event, so any snap from the previous event is discarded before
        // snapping again.
        dragPoint = plan.createPointWithPosition(CGPoint(ev.x, ev.y))
        selectedWallModel?.let { selectedWall ->
            selectedWall.isWallTapped = true
            if (touchPos == WallTouchPos.CENTER) {
                handleDragTouchPosCenter(touchEventX, touchEventY, selectedWall, ev)
            } else {
                handleDragTouchPosNotCenter(touchEventX, touchEventY, selectedWall)
            }
        }
        if (plan.isSketchOpen && plan.shouldMergeWalls(selectedWallModel)) {
            isWallMerged = true
            // Lengths are captured again just before merging, so the roof-slope update at drag end
            // compares against the pre-merge lengths rather than the drag-begin ones.
            wallLengthsBeforeDragging = plan.allWallsWithoutDiagonals.map { wallModel ->
                val uuid = wallModel.uuid ?: ""
                uuid to wallModel.requireWallLength()
            }
            plan.mergeWall(selectedWallModel)
            selectedWallModel?.let { wall ->
                viewModel.roofSlopeAdjacentWallsAction.invoke(
                    RoofSlopeAdjacentWallsInput(
                        wall,
                        plan.allWallsWithoutDiagonals,
                        false
                    )
                )
            }
        }
        snapPointsAndUpdateGuidLines(ev, x, y)
    }

    /**
     * Shows the magnifier and marks the wall joined at the dragged end, matched by exact
     * coordinate equality. For END, it is the wall whose start equals this wall's end; for START,
     * the wall whose end equals this wall's start. Every match is tapped, and the last one is kept
     * in otherSelectedWall.
     */
    private fun handleDragTouchPosNotCenter(
        touchEventX: Float,
        touchEventY: Float,
        wallModel: WallModel
    ) {
        magnifier.showAtPosition(touchEventX, touchEventY, 1.0f)
        plan.allWalls.forEach { wall ->
            if ((wall.startPointModel.cgPointF.x == wallModel.endPointModel.cgPointF.x &&
                        wall.startPointModel.cgPointF.y == wallModel.endPointModel.cgPointF.y &&
                        touchPos == WallTouchPos.END) ||
                (wall.endPointModel.cgPointF.x == wallModel.startPointModel.cgPointF.x &&
                        wall.endPointModel.cgPointF.y == wallModel.startPointModel.cgPointF.y &&
                        touchPos == WallTouchPos.START)
            ) {
                otherSelectedWall = wall
                wall.isWallTapped = true
            }
        }
    }

    /**
     * Translates the whole wall so its midpoint sits under the event while its vector (dx, dy) is
     * preserved. Example: wall (0,0)–(100,0) and event (60,40) give (10,40)–(110,40). Each
     * object's offset from the start point is stored before the move and reapplied after it. The
     * changes skip undo registration because drag begin already took the snapshots.
     */
    private fun handleDragTouchPosCenter(
        touchEventX: Float,
        touchEventY: Float,
        wallModel: WallModel,
        ev: MotionEvent
    ) {
        translatedDragStart.set(dragPoint?.cgPointF)
        magnifier.showAtPosition(touchEventX, touchEventY, 1.0f)
        val dx = wallModel.endPointModel.cgPointF.x - wallModel.startPointModel.cgPointF.x
        val dy = wallModel.endPointModel.cgPointF.y - wallModel.startPointModel.cgPointF.y

        UndoManager.executeWithoutUndoRegistration(plan.undoManager) {
            wallModel.wallObjects.forEach { wallObject ->
                val referenceLengthX = wallModel.startPointModel.cgPointF.x - wallObject.startCGPoint.x
                wallObject.referenceLengthX = referenceLengthX
                val referenceLengthY = wallModel.startPointModel.cgPointF.y - wallObject.startCGPoint.y
                wallObject.referenceLengthY = referenceLengthY
            }

            // Move both end points so that the wall stays centered on the touch point
            wallModel.startPointModel.setFromCGPoint(
                ev.x - (dx / 2),
                ev.y - (dy / 2)
            )
            wallModel.endPointModel.setFromCGPoint(
                ev.x + (dx / 2),
                ev.y + (dy / 2)
            )

            wallModel.wallObjects.forEach { wallObject ->
                val objectStartX = wallModel.startPointModel.cgPointF.x - wallObject.referenceLengthX
                val objectStartY = wallModel.startPointModel.cgPointF.y - wallObject.referenceLengthY
                wallObject.startCGPoint = CGPoint(
                    objectStartX,
                    objectStartY
                )
            }
        }
    }

    /**
     * Finishes the gesture in a fixed order. It registers undo snapshots, settles a dragged wall
     * or room object, resets UI and selection, propagates a found wall height, finishes freehand
     * drawing and closes the undo group, then updates roof slopes from the length changes. Always
     * returns true.
     */
    override fun handleDragEnd(): Boolean {
        val wallHeight: Double
        // Snapshots exist only for long-press wall drags. They are registered in their own nested
        // group inside the gesture's group.
        if (selectedWallModel != null && selectedWallModel?.startPointModel != null) {
            if (wallModelsList.isNotEmpty()) {
                plan.undoManager?.beginUndoGrouping()
                wallModelsList.forEach { wallModel ->
                    plan.registerForUndo(wallModel)
                }
                plan.undoManager?.endUndoGrouping()
            }
        }

        // Must run before selectedWallModel is cleared below, because isMovingWallObject looks
        // only at that wall's objects.
        if (isMovingWallObject()) {
            selectedWallObject?.let {
                if (selectedWallModel != null && it.hasOverlaps(selectedWallModel!!)) {
                    it.setDistanceFromStartPoint(wallObjectInitialDistance)
                }
            }
            selectedWallObject = null
            viewModel.deSelectAllObjects(true)
        }

        // The moved room object is persisted only at drag end, not on every move event.
        if (isMovingRoomObject()) {
            plan.setObjectTapped(false)
            plan.setObjectDragged(false)
            selectedUniversalRoomObject?.let { obj ->
                viewModel.universalRoomObjectRepository.saveUniversalRoomObject(obj)
            }
            selectedUniversalRoomObject = null
        }
        wallModelsList.clear()
        isDragging = false
        viewModel.isLongPressed = false
        magnifier.visibility = View.GONE
        magnifier.resetValues()
        guidingLines.resetGuidingLines()

        selectedWallModel?.isWallTapped = false
        selectedWallModel = null

        otherSelectedWall?.isWallTapped = false

        isDrawnFromFreeEnd = false
        // Also clears highlight and nearby flags on every wall endpoint.
        wallHeight = handleDragEndAllWalls()
        if (wallHeight > 0.0) updateWallHeight(wallHeight)
        // Must run before points is replaced below, since it reads the freehand path and the
        // drag-start position.
        resetPlanAttrs()
        dragPoint = null
        guidingLines.resetGuidingLines()
        points = mutableListOf()
        viewModel.tryStartTimerConnectingOpenEndsHint()

        // Only walls with a recorded length get their roof-slope points rescaled from old to new
        // length. Each wall's last roof-slope entity gets its left measurement set to the current
        // length either way.
        wallLengthsBeforeDragging?.let { initialLengths ->
            plan.allWallsWithoutDiagonals.forEach { wallModel ->
                initialLengths.find { it.first == wallModel.uuid }?.second?.let { initialLength ->
                    wallModel.updateRoofSlopePoints(initialLength, wallModel.requireWallLength())
                }
                wallModel.roofSlope?.entities?.lastOrNull()?.setMeasurementValueForType(
                    MeasuredType.left,
                    wallModel.requireWallLength()
                )
            }
        }
        wallLengthsBeforeDragging = null

        return true
    }

    /**
     * Tests again whether the drag-start point was at a free edge. If so, or if the plan has no
     * walls, it appends the last tolerance-passing position and passes the simplified path, the
     * free-edge result and the nearest wall to the view model. It then clears drag flags, reorders
     * anticlockwise walls and closes the undo group opened in initHandleDragBegin.
     */
    private fun resetPlanAttrs() {
        val point = plan.createPointWithPosition(CGPoint(touchX, touchy))
        if (plan.allWalls.isEmpty() || viewModel.checkIfWallDrawnFromFreeEdge(point, plan)) {
            points.add(Point(this.previousTouchX.toInt(), this.previousTouchY.toInt()))
            viewModel.drawSimplifiedDrawing(
                simplifyCoordinates(points),
                viewModel.checkIfWallDrawnFromFreeEdge(point, plan),
                viewModel.getNearestWall(point, plan),
                plan
            )
        }
        plan.setObjectTapped(false)
        plan.setObjectDragged(false)
        plan.deSelectAllWalls()
        plan.calculateEstimatedWallLength()
        plan.clearAllPoints()
        plan.setWallDragging(false)
        plan.setWallDraggingFromCenter(false)
        plan.revereWallsIfAntiClockWise()

        plan.undoManager?.endUndoGrouping()
    }

    /**
     * Folds over all walls, resetting their point flags and carrying the first nonzero height
     * found. Once a height is found, later walls only get their flags reset. Within one wall, the
     * last height measurement with a value wins. Example: walls without height, with 2.5 and with
     * 2.7 give 2.5.
     */
    private fun handleDragEndAllWalls(): Double = plan.allWalls.fold(0.0) { measuredHeight, wall ->
        wall.startPointModel.setHighlighted(false)
        wall.endPointModel.setHighlighted(false)
        wall.startPointModel.setNearby(false)
        wall.endPointModel.setNearby(false)
        if (measuredHeight != 0.0) return@fold measuredHeight

        var wallHeight = measuredHeight
        for (i in wall.associatedMeasurements!!.indices) {
            val measuredElement = wall.associatedMeasurements!![i]
            if (measuredElement.measuredElementParams != null &&
                measuredElement.measuredElementParams.measurement != null &&
                measuredElement.measuredElement == MeasuredType.height
            ) wallHeight = measuredElement.measuredElementParams.measurement.value
        }
        wallHeight
    }

    /**
     * Snapping changes point positions on every move event; keeping them out of undo leaves only
     * the drag-begin snapshots.
     */
    private fun snapPointsAndUpdateGuidLines(ev: MotionEvent, x: Float, y: Float) {
        UndoManager.executeWithoutUndoRegistration(plan.undoManager) {
            snapPointsAndUpdateGuidLinesWithUndoTransaction(ev, x, y)
        }
    }

    /**
     * Any exception while snapping or drawing guides is logged and swallowed, so the drag
     * continues unsnapped. newPoint falls back to a fresh CGPoint when the drag point has no
     * snapping point.
     */
    private fun snapPointsAndUpdateGuidLinesWithUndoTransaction(ev: MotionEvent, x: Float, y: Float) {
        try {
            val wallPoints = SketchUtils.getStartEndCoordinates(plan.allWalls)
            if (selectedWallModel != null) {
                var newPoint = CGPoint()
                dragPoint?.newSnappingPoint?.let {
                    newPoint = it
                }
                if (touchPos == WallTouchPos.CENTER) {
                    snapPosForCenterTouchPos(wallPoints)
                } else {
                    snapPosForWallNotMerged(ev, x, y, wallPoints, newPoint)
                }
            }

            if (settings.isAngleChecked) {
                guidingLines.addGuidingLines(
                    wallPoints,
                    currentWallTranslatedStart,
                    dragPoint?.newSnappingPoint
                )
            }
        } catch (ex: Exception) {
            Logger.d(javaClass.name, "GuidLines:" + ex.message)
        }
    }

    /**
     * Snaps both endpoints on their own. When only one of them snapped on an axis, the other is
     * shifted by the same amount, so the wall keeps its vector. Example: start x snaps from 103 to
     * 100, giving xDiff[0] = 3; the end did not snap, so its x goes from 203 to 200. Index 0 holds
     * the start's shift, index 1 the end's.
     */
    private fun snapPosForCenterTouchPos(wallPoints: List<PointModel>) {
        val xDiff = floatArrayOf(0f, 0f)
        val yDiff = floatArrayOf(0f, 0f)
        selectedWallModel?.let { selectedWall ->
            val (newStartPoint, verticalStartGuide, horizontalStartGuide) = snapPosForStartPoint(
                selectedWall,
                wallPoints,
                xDiff,
                yDiff
            )
            val (newEndPoint, verticalEndGuide, horizontalEndGuide) = snapPosForEndPoint(
                selectedWall,
                wallPoints,
                xDiff,
                yDiff
            )

            if (!verticalEndGuide && verticalStartGuide) {
                newEndPoint.x -= xDiff[0]
            }
            if (verticalEndGuide && !verticalStartGuide) {
                newStartPoint.x -= xDiff[1]
            }
            if (!horizontalEndGuide && horizontalStartGuide) {
                newEndPoint.y -= yDiff[0]
            }
            if (horizontalEndGuide && !horizontalStartGuide) {
                newStartPoint.y -= yDiff[1]
            }
            selectedWall.startPointModel.set(newStartPoint)
            selectedWall.endPointModel.set(newEndPoint)
        }
    }

    /**
     * Checks the end point's snapping position against guides measured from the drag-begin touch.
     * Guides count only when the angle setting is on. The first guiding line on an axis is used,
     * and the shift is recorded in index 1 before the coordinate is replaced.
     */
    private fun snapPosForEndPoint(
        wall: WallModel,
        wallPoints: List<PointModel>,
        xDiff: FloatArray,
        yDiff: FloatArray
    ): Triple<CGPoint, Boolean, Boolean> {
        val newEndPoint = wall.endPointModel.newSnappingPoint
        guidingLines.addGuidingLines(wallPoints, currentWallTranslatedStart, newEndPoint)
        val endVerticalGuide = guidingLines.isVerticalGuide(
            wallPoints,
            currentWallTranslatedStart,
            newEndPoint
        ) && settings.isAngleChecked
        val endHorizontalGuide = guidingLines.isHorizontalGuide(
            wallPoints,
            currentWallTranslatedStart,
            newEndPoint
        ) && settings.isAngleChecked
        if (endVerticalGuide || endHorizontalGuide) {
            dragPoint = plan.createPointWithPosition(CGPoint(newEndPoint.x, newEndPoint.y))
        }
        if (endVerticalGuide && guidingLines.verticalGuidingLines.isNotEmpty()) {
            xDiff[1] = newEndPoint.x - guidingLines.verticalGuidingLines[0].x
            newEndPoint.x = guidingLines.verticalGuidingLines[0].x
        }
        if (endHorizontalGuide && guidingLines.horizontalGuidingLines.isNotEmpty()) {
            yDiff[1] = newEndPoint.y - guidingLines.horizontalGuidingLines[0].y
            newEndPoint.y = guidingLines.horizontalGuidingLines[0].y
        }
        return Triple(newEndPoint, endVerticalGuide, endHorizontalGuide)
    }

    /**
     * Same as snapPosForEndPoint for the start point; shifts go into index 0 of xDiff and yDiff.
     */
    private fun snapPosForStartPoint(
        wall: WallModel,
        wallPoints: List<PointModel>,
        xDiff: FloatArray,
        yDiff: FloatArray
    ): Triple<CGPoint, Boolean, Boolean> {
        val newStartPoint = wall.startPointModel.newSnappingPoint
        guidingLines.addGuidingLines(wallPoints, currentWallTranslatedStart, newStartPoint)
        val startVerticalGuide = guidingLines.isVerticalGuide(
            wallPoints,
            currentWallTranslatedStart,
            newStartPoint
        ) && settings.isAngleChecked
        val startHorizontalGuide = guidingLines.isHorizontalGuide(
            wallPoints,
            currentWallTranslatedStart,
            newStartPoint
        ) && settings.isAngleChecked
        if (startVerticalGuide || startHorizontalGuide) {
            dragPoint = plan.createPointWithPosition(CGPoint(newStartPoint.x, newStartPoint.y))
        }
        if (startVerticalGuide && guidingLines.verticalGuidingLines.isNotEmpty()) {
            xDiff[0] = newStartPoint.x - guidingLines.verticalGuidingLines[0].x
            newStartPoint.x = guidingLines.verticalGuidingLines[0].x
        }
        if (startHorizontalGuide && guidingLines.horizontalGuidingLines.isNotEmpty()) {
            yDiff[0] = newStartPoint.y - guidingLines.horizontalGuidingLines[0].y
            newStartPoint.y = guidingLines.horizontalGuidingLines[0].y
        }
        return Triple(newStartPoint, startVerticalGuide, startHorizontalGuide)
    }

    /**
     * Starts from the raw x, y. On each axis where the drag point's snapping position lies on a
     * guide, that coordinate is replaced by the first guiding line. The result is written to the
     * start or end point depending on touchPos. Example: x 152 with a vertical guide at 150 puts
     * the endpoint at x 150 while y stays raw.
     */
    private fun snapPosForWallNotMerged(
        ev: MotionEvent,
        x: Float,
        y: Float,
        wallPoints: List<PointModel>,
        newPoint: CGPoint
    ) {
        var newX = x
        var newY = y
        var verticalGuide = false
        var horizontalGuide = false
        if (dragPoint != null) {
            verticalGuide = guidingLines.isVerticalGuide(
                wallPoints,
                currentWallTranslatedStart,
                dragPoint!!.newSnappingPoint
            ) && settings.isAngleChecked
            horizontalGuide = guidingLines.isHorizontalGuide(
                wallPoints,
                currentWallTranslatedStart,
                dragPoint!!.newSnappingPoint
            ) && settings.isAngleChecked
            if (verticalGuide || horizontalGuide) {
                dragPoint = plan.createPointWithPosition(CGPoint(ev.x, ev.y))
            }
        }

        if (verticalGuide && guidingLines.verticalGuidingLines.isNotEmpty()) {
            newX = guidingLines.verticalGuidingLines[0].x
        }
        newPoint.x = newX
        if (horizontalGuide && guidingLines.horizontalGuidingLines.isNotEmpty()) {
            newY = guidingLines.horizontalGuidingLines[0].y
        }

        newPoint.y = newY
        selectedWallModel?.let { selectedWall ->
            if (touchPos == WallTouchPos.START) {
                selectedWall.startPointModel.set(newPoint)
            }
            if (touchPos == WallTouchPos.END) {
                selectedWall.endPointModel.set(newPoint)
            }
        }
    }

    /**
     * Updates the previous position only on a move of at least 1 px on either axis, yet always
     * appends the truncated integer point. Example: previous (100,100) and event (100.4,100.6)
     * leave previous unchanged but still append (100,100). The plan's drawn points and the
     * magnifier are updated only in freehand mode or on an empty plan.
     */
    private fun checkFreeEdgeAndAddPoints(
        x: Float,
        y: Float,
        dx: Float,
        dy: Float,
        touchX: Float,
        touchY: Float
    ) {
        val point = Point(x.toInt(), y.toInt())
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            this.previousTouchX = x
            this.previousTouchY = y
        }
        points.add(point)

        if (!isDrawnFromFreeEnd && plan.allWalls.size != 0) return
        plan.addAllPoints(point)
        magnifier.showAtPosition(touchX, touchY, 1.0f)
    }

    /**
     * Looks only at the selected wall's objects, so after selectedWallModel is cleared it returns
     * false.
     */
    fun isMovingWallObject(): Boolean {
        val selectedWallObject = selectedWallModel?.wallObjects?.find { it.isObjectTapped }
        return selectedWallObject != null
    }

    /**
     * True when any room object in the plan is marked tapped.
     */
    fun isMovingRoomObject(): Boolean {
        val selectedObjects =
            plan.allUniversalRoomObjects?.find { it.isObjectTapped }
        return selectedObjects != null
    }
}
