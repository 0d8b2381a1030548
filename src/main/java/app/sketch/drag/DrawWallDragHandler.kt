/*
 * Turns touch gestures on a sketch plan into wall edits: dragging a wall end, dragging a whole
 * wall, sliding a door or window along its wall, or drawing a freehand stroke that becomes new
 * walls. onMove runs at gesture start and hit-tests walls and wall objects. It records what was
 * hit in fields that onScrollDrag reads on each move. isEnabled ends the gesture: it records undo
 * data, resets the magnifier and guide lines, and turns a freehand stroke into a simplified
 * polyline for the view model. snapWallEnds and snapToGuides move the dragged points onto
 * collected guiding lines, using the same snapTarget, snappedPoint and hitPart state.
 */
package app.sketch.drag

import android.graphics.Point
import android.view.MotionEvent
import android.view.View.GONE
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.PointModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.ui.drawing.DrawingViewModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
import com.bosch.ptmt.cysano.mtmeasurement.converter.impl.MTMeasurementConverterImpl
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import com.bosch.ptmt.cysano.ui.view.GuidingLines
import com.bosch.ptmt.cysano.ui.view.MagnifierView
import com.google.gson.GsonBuilder
import com.bosch.ptmt.cysano.enums.WallTouchPos
import app.model.TouchHandler
import app.measure.SketchHelper
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import app.util.ScreenUtils
import app.util.UndoManager
import java.util.BitSet
import com.goebl.simplify.Simplify
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * Holds per-gesture state in mutable fields, so one instance handles one gesture at a time.
 * selectMode is fixed at construction: true means wall editing, false means freehand drawing.
 */
public class DrawWallDragHandler(
    internal val plan: MMSketch,
    private val magnifier: MagnifierView,
    private val selectMode: Boolean,
    internal val guidingLines: GuidingLines,
    internal val settings: LocalSettings,
    private val viewModel: DrawingViewModel
) : TouchHandler {

    /**
     * Start position of the gesture. isEnabled uses it again to decide whether the finished stroke
     * began at a free wall edge.
     */
    private var startX: Float = 0f
    private var startY: Float = 0f
    internal var selectedWall: WallModel? = null
    /**
     * Set in onMove when a stroke starts at a free edge of existing walls. While true,
     * onScrollDrag adds stroke points to the plan even though walls already exist. Cleared in
     * isEnabled.
     */
    private var fromFreeEdge: Boolean = false
    private var scaleFactor: Float = 1f
    /**
     * Which part of selectedWall the touch hit. START, END and CENTER select wall dragging; any
     * other value leaves only the object-drag or drawing paths.
     */
    internal var hitPart: WallTouchPos = WallTouchPos.NONE
    /**
     * Offset between the first touch and the object's anchor point on its wall. Subtracting it
     * during the drag keeps the object from jumping so its anchor sits under the finger.
     */
    private var offsetX: Float = 0f
    private var offsetY: Float = 0f
    /**
     * Last stroke position that moved at least `tolerance` from the one before. isEnabled appends
     * it as the stroke's final point.
     */
    private var lastTouchX: Float = 0f
    private var lastTouchY: Float = 0f
    internal var snappedPoint: PointModel? = null
    private var connectedWall: WallModel? = null
    private val touchStart = CGPoint()
    private val objectPosition = CGPoint()
    /**
     * Deep copies of every wall taken at the start of a select-mode drag. isEnabled registers them
     * for undo, then clears the list.
     */
    private var originalWalls = arrayListOf<WallModel>()
    private val tolerance: Float = 1f
    /**
     * Raw freehand stroke, one Point per drag event, reset after each gesture.
     */
    private var drawnPoints = arrayListOf<Point>()
    private var currentPoint: CGPoint = CGPoint()
    /**
     * Snap reference position, taken from the first touch or the created start point. The
     * guiding-line checks in the snap methods measure against it.
     */
    internal val snapTarget = CGPoint()
    private val projector = PointCoordinateAccessor()

    /**
     * Equality uses only the six constructor values. Drag state such as selectedWall or
     * drawnPoints is ignored, so two handlers on the same plan and views compare equal
     * mid-gesture.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawWallDragHandler) return false

        if (plan != other.plan) return false
        if (magnifier != other.magnifier) return false
        if (selectMode != other.selectMode) return false
        if (guidingLines != other.guidingLines) return false
        if (settings != other.settings) return false
        if (viewModel != other.viewModel) return false

        return true
    }

    /**
     * Combines the same six values as equals with the usual 31 multiplier, so equal handlers hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = plan.hashCode()
        result = 31 * result + magnifier.hashCode()
        result = 31 * result + (if (selectMode) 1 else 0)
        result = 31 * result + guidingLines.hashCode()
        result = 31 * result + settings.hashCode()
        result = 31 * result + viewModel.hashCode()
        return result
    }

    override fun toString(): String {
        return "DrawWallDragHandler(plan=$plan, magnifier=$magnifier, isSelect=$selectMode, guidingLines=$guidingLines, settings=$settings, viewModel=$viewModel)"
    }

    /**
     * Gesture start. It opens an undo branch and clears selections, then walks plan.allWalls in
     * order. The first wall whose line hit test gives START, END or CENTER is selected and the
     * loop stops. Otherwise each wall's objects are hit-tested, and the first object hit starts an
     * object drag and returns at once. When nothing is hit, the touch becomes the start point of a
     * stroke. Always returns true.
     */
    override fun onMove(newScaleFactor: Float, angle: Float, startPoint: CGPoint): Boolean {
        plan.undoManager?.branch()
        plan.clearAllPoints()
        plan.isWallTapped = false
        plan.deSelectAllObjects()
        var isObjectHit = false
        startX = startPoint.x
        startY = startPoint.y
        scaleFactor = newScaleFactor
        touchStart.set(startPoint)
        currentPoint.set(touchStart)

        // hitPart is overwritten for each wall, so after a loop with no wall hit it holds the last
        // wall's result.
        for (wall in plan.allWalls) {
            hitPart = wall.hitLineTest(currentPoint, scaleFactor)
            // Runs before each wall is tested, so at most the wall picked in this call stays
            // flagged as tapped.
            plan.deSelectAllWalls()
            when (hitPart) {
                WallTouchPos.START, WallTouchPos.END, WallTouchPos.CENTER -> {
                    selectedWall = wall
                    selectedWall!!.modifiedDate = DateUtils.currentDateTime
                    selectedWall?.isWallTapped = true
                    snapTarget.set(currentPoint)

                    if (selectMode) {
                        // Gson round-trips each wall through JSON to get copies independent of the
                        // live walls. serializeSpecialFloatingPointValues lets NaN or infinite
                        // coordinates serialize instead of throwing.
                        val gSon = GsonBuilder().serializeSpecialFloatingPointValues().create()
                        originalWalls = arrayListOf()
                        plan.currentState = "Measure Mode"
                        for (item in plan.allWalls) {
                            originalWalls.add(
                                gSon.fromJson(
                                    gSon.toJson(item),
                                    WallModel::class.java
                                )
                            )
                        }
                        selectedWall?.startPointModel?.set(wall.startPointModel.cgPointF)
                        selectedWall?.endPointModel?.set(wall.endPointModel.cgPointF)
                    }
                    // Every object on every wall stores its current distance first. onScrollDrag
                    // reads cloneObjectDistanceFromStartPoint to restore an object's position
                    // after the wall grows back.
                    for (item in plan.allWalls) {
                        for (wallObject in item.wallObjects) {
                            wallObject.cloneObjectDistanceFromStartPoint()
                        }
                    }
                    if (hitPart == WallTouchPos.CENTER)
                        plan.setWallDraggingFromCenter(true)
                    plan.isWallDragging = true
                    isObjectHit = false
                    break
                }
                else -> {
                    for (wallObject in wall.wallObjects) {
                        isObjectHit = wall.hitTest(currentPoint, wallObject, scaleFactor)
                        if (isObjectHit) {
                            // Rebuilds the object's anchor from the wall start, the wall angle in
                            // radians and the object's distance. Example: start (1,1), angle 0,
                            // distance 2 gives (3,1). A touch at (3.5,1.2) then stores offset
                            // (0.5,0.2).
                            val wallPoints = wall.startPointModel.cgPointF
                            val angle = wall.wallArc.toFloat()
                            val distance = wallObject.distanceFromStartPoint
                            val newX = (cos(angle.toDouble()) * distance + wallPoints.x).toFloat()
                            val newY = (sin(angle.toDouble()) * distance + wallPoints.y).toFloat()
                            offsetX = touchStart.x - newX
                            offsetY = touchStart.y - newY
                            selectedWall = wall

                            plan.isObjectTapped = true
                            plan.isObjectDragged = true
                            wallObject.isObjectTapped = true
                            snappedPoint = plan.createPointWithPosition(CGPoint(newX, newY))
                            objectPosition.set(snappedPoint?.cgPointF)
                            wallObject.setObjectPosition(
                                objectPosition,
                                wallObject,
                                selectedWall,
                                false
                            )
                            return true
                        }
                    }
                    if (isObjectHit)
                        return true
                }
            }
        }

        // No wall or object was hit, so this is the first point of a freehand stroke. The
        // free-edge check only runs when walls exist. With no walls, onScrollDrag draws anyway
        // because allWalls is empty.
        val newPoint = plan.createPointWithPosition(currentPoint)
        if (plan.allWalls.isNotEmpty()) {
            if (viewModel.checkIfWallDrawnFromFreeEdge(newPoint, plan))
                fromFreeEdge = true
        }
        currentPoint.set(newPoint.cgPointF)
        snapTarget.set(newPoint.cgPointF)
        return true
    }

    /**
     * Called for each drag step. Here distanceX and distanceY are treated as the stroke position,
     * not a delta. Select mode with a hit wall part moves or reshapes the wall and hands snapping
     * to WallSnapTask. A selected wall without such a hit moves its tapped object. Drawing mode
     * collects stroke points. All paths then recompute wall fields and refit wall objects, and
     * wall lengths are re-estimated at the end.
     */
    override fun onScrollDrag(
        ev: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // Distance from the last recorded stroke position. lastTouchX/Y only advance when either
        // axis moved by at least `tolerance`.
        val dx = abs(distanceX - lastTouchX)
        val dy = abs(distanceY - lastTouchY)
        val screenX = ev.x
        val screenY = ev.y
        currentPoint = CGPoint(ev.x, ev.y)
        if (selectMode && selectedWall != null && (hitPart == WallTouchPos.CENTER || hitPart == WallTouchPos.START || hitPart == WallTouchPos.END)) {
            snappedPoint = plan.createPointWithPosition(CGPoint(ev.x, ev.y))
            selectedWall?.let {
                it.isWallTapped = true
                if (hitPart == WallTouchPos.CENTER) {
                    objectPosition.set(snappedPoint?.cgPointF)
                    magnifier.updateView(
                        screenX,
                        screenY,
                        1.0f
                    )
                    // Half the wall's extent on each axis. Example: start (0,0), end (4,2) gives
                    // (2,1). A touch at (10,10) then puts the ends at (8,9) and (12,11).
                    val x = (it.endPointModel.cgPointF.x - it.startPointModel.cgPointF.x) / 2
                    val y = (it.endPointModel.cgPointF.y - it.startPointModel.cgPointF.y) / 2
                    val wall = it
                    // Runs outside undo recording, so per-frame moves don't pile up undo steps.
                    // isEnabled registers the snapshot taken in onMove instead.
                    UndoManager.runUnrecorded(plan.undoManager) {
                        // The wall keeps its length and direction, centred under the touch.
                        wall.startPointModel.set(ev.x - x, ev.y - y)
                        wall.endPointModel.set(ev.x + x, ev.y + y)
                    }
                } else {
                    magnifier.updateView(
                        screenX,
                        screenY,
                        1.0f
                    )
                    // Uses exact float equality. An adjoining wall is only found if its shared
                    // point matches the dragged end bit for bit.
                    for (wall in plan.allWalls) {
                        // a wall sharing the dragged end point moves along with it
                        if ((wall.startPointModel.cgPointF.x == it.endPointModel.cgPointF.x && wall.startPointModel.cgPointF.y == it.endPointModel.cgPointF.y && (hitPart == WallTouchPos.END))
                            || (wall.endPointModel.cgPointF.x == it.startPointModel.cgPointF.x && wall.endPointModel.cgPointF.y == it.startPointModel.cgPointF.y && (hitPart == WallTouchPos.START))
                        ) {
                            connectedWall = wall
                            connectedWall!!.isWallTapped = true
                        }
                    }
                }
            }

            if (plan.isSketchOpen && plan.shouldMergeWalls(selectedWall))
                plan.mergeWall(selectedWall)
            plan.currentState = "Measure Mode"
            // WallSnapTask gets this handler and the event, and runs unrecorded like the centre
            // move above.
            UndoManager.runUnrecorded(
                plan.undoManager,
                WallSnapTask(this, ev, distanceX, distanceY)
            )
        } else if (selectedWall != null) {
            plan.isObjectTapped = false
            // Only the first tapped object on the selected wall moves: return@let leaves the let
            // after it is placed. The subtracted offset keeps the first-touch grab point under the
            // finger.
            selectedWall?.let {
                it.wallObjects.forEach { wallObject ->
                    if (wallObject.isObjectTapped) {
                        snappedPoint = plan.createPointWithPosition(
                            CGPoint(
                                ev.x - offsetX,
                                ev.y - offsetY
                            )
                        )
                        objectPosition.set(snappedPoint?.cgPointF)
                        wallObject.setObjectPosition(
                            objectPosition,
                            wallObject,
                            it,
                            true
                        )
                        return@let
                    }
                }
            }
        }
        if (!selectMode) {
            plan.currentState = "Drawing Mode"
            val newPoint = Point(distanceX.toInt(), distanceY.toInt())

            // The position is still added to drawnPoints below even when it moved less than
            // `tolerance`. Only lastTouchX/Y are held back.
            if (dx >= tolerance || dy >= tolerance) {
                lastTouchX = distanceX
                lastTouchY = distanceY
            }

            drawnPoints.add(newPoint)

            // Stroke points are pushed to the plan and the magnifier follows the finger only when
            // the stroke may create walls: it starts at a free edge, or the plan has no walls yet.
            if (fromFreeEdge || plan.allWalls.size == 0) {
                plan.addAllPoints(newPoint)
                magnifier.updateView(
                    screenX,
                    screenY,
                    1.0f
                )
            }
        }

        // Recomputes the selected wall and every wall sharing its start or end point, so joined
        // walls stay in step with the drag.
        selectedWall?.let {
            plan.recalculateWallFields(
                plan.getAllWallsWithSamePoint(
                    it.startPointModel,
                    it.endPointModel
                )
            )
        }

        snappedPoint?.let { point ->

            point.isHighlighted = false

            selectedWall?.let {
                // The wall counts as anticlockwise when the snapped point shares an x or y with
                // its start. Otherwise it counts as clockwise if it shares one with its end, and
                // stays unchanged if it shares neither.
                if ((point.cgPointF.x == it.startPointModel.cgPointF.x) || (point.cgPointF.y == it.startPointModel.cgPointF.y))
                    it.isAntiClockWise = true
                else if (point.cgPointF.x == it.endPointModel.cgPointF.x || (point.cgPointF.y == it.endPointModel.cgPointF.y))
                    it.isAntiClockWise = false
            }
            if (hitPart == WallTouchPos.START || hitPart == WallTouchPos.END || hitPart == WallTouchPos.CENTER)
                for (wall in plan.allWalls)
                    run breaking@{
                        for (wallObject in wall.wallObjects) {
                            // rem is the object width scaled into getWallLength units by
                            // getWallLength() / length(). Example: width 1 on a wall with both
                            // lengths 5 gives rem 1.
                            val rem = (wallObject.objectSize.width * wall.getWallLength() / wall.length()).toFloat()
                            // The object would overrun the wall end. If it is wider than the whole
                            // wall, its width becomes the wall length and its distance -1.
                            // Otherwise it is pulled back so it ends one unit before the end.
                            // Example: length 5, rem 1, distance 4.5 gives distance 3.
                            if (wall.getWallLength() <= wallObject.distanceFromStartPoint + rem) {
                                if (rem >= wall.getWallLength())
                                    wallObject.objectSize.width = wall.length().toFloat()
                                wallObject.distanceFromStartPoint =
                                    if (rem >= wall.getWallLength()) -1f
                                    else (wall.getWallLength() - rem.toDouble() - 1f).toFloat()
                            } else {
                                // The object fits again, so its width goes back to the measured
                                // width if there is one. Otherwise a door gets 0.9, a window 1.0,
                                // and anything else -1.
                                wallObject.objectSize.width = (
                                    if (wallObject.measureWidth > 0) wallObject.measureWidth
                                    else if (wallObject is Door) 0.9
                                    else if (wallObject is Window) 1.0
                                    else -1.0).toFloat()

                                // Restores the distance saved at gesture start unless it now lies
                                // beyond the wall end. In that case the object is placed so it
                                // ends exactly at the wall end.
                                wallObject.distanceFromStartPoint =
                                    if (wallObject.cloneObjectDistanceFromStartPoint > wall.getWallLength().toFloat()) {
                                        (wall.getWallLength() - rem).toFloat()
                                    } else {
                                        wallObject.cloneObjectDistanceFromStartPoint
                                    }
                            }
                        }
                    }
        }
        SketchHelper.run { plan.estimateWallLengths() }
        return true
    }

    /**
     * Finishes the gesture despite its name. It commits undo data for a select-mode drag and
     * resets the magnifier, guide lines and highlight flags. It copies a measured height to walls
     * that lack one, turns a freehand stroke into walls, and clears the per-gesture drawing state.
     * Always returns true.
     */
    override fun isEnabled(): Boolean {
        if (null != selectedWall && selectedWall!!.startPointModel != null
            && selectMode && originalWalls.isNotEmpty()
        ) {
            // The pre-drag copies are registered inside their own branch and flushed, so the whole
            // drag undoes as one step back to the snapshot.
            plan.undoManager?.branch()
            for (wall in originalWalls)
                plan.registerForUndo(wall)
            plan.undoManager?.flush()
        }
        originalWalls.clear()

        magnifier.visibility = GONE
        // Puts the magnifier back at an 8 dp margin, with its origin corner top-left and its
        // alternate corner at the top-right screen edge.
        magnifier.marginDp = ScreenUtils.dpToPx(8).toFloat()
        magnifier.originCorner =
            CGPoint(magnifier.marginDp, magnifier.marginDp)
        magnifier.alternateCorner =
            CGPoint(
                magnifier.screenWidth.toFloat(),
                magnifier.marginDp
            )
        guidingLines.horizontalGuidingLines.clear()
        guidingLines.verticalGuidingLines.clear()
        if (null != selectedWall && selectMode)
            selectedWall?.isWallTapped = false
        if (null != connectedWall)
            connectedWall?.isWallTapped = false

        fromFreeEdge = false
        // The scan stops looking at new walls once a height is found, so the first wall with a
        // height measurement supplies it. Within that wall, the last height entry in the list
        // wins.
        var maxMeasuredHeight = 0.0
        for (item in plan.allWalls) {
            item.startPointModel.isHighlighted = false
            item.endPointModel.isHighlighted = false
            item.startPointModel.isNearby = false
            item.endPointModel.isNearby = false

            if (maxMeasuredHeight == 0.0) {
                for (i in item.getAssociatedMeasurements().orEmpty().indices) {
                    val associatedMeasurement = item.getAssociatedMeasurements()!![i]
                    if (associatedMeasurement.measuredElementParams != null && associatedMeasurement.measuredElementParams.measurement != null
                        && associatedMeasurement.measuredElement == MeasuredType.height
                    )
                        maxMeasuredHeight =
                            associatedMeasurement.measuredElementParams.measurement.value
                }
            }
        }
        // Walls with no height, or no measurement item for it, get the found height and a saved
        // measurement item. Walls that already have one keep it.
        if (maxMeasuredHeight > 0) {
            val mtMeasurementConverterImpl = MTMeasurementConverterImpl()
            for (item in plan.allWalls) {
                if (item.measuredHeight == 0.0 || item.getMtMeasurementHeight() == null) {
                    val measurementItem =
                        mtMeasurementConverterImpl.createMtMeasurementItem(
                            maxMeasuredHeight,
                            1
                        )
                    item.setMeasureHeight(maxMeasuredHeight)
                    item.setMtMeasurementHeight(measurementItem)
                    measurementItem.save()
                }
            }
        }
        val point: PointModel = plan.createPointWithPosition(
            CGPoint(
                startX,
                startY
            )
        )
        // The stroke only becomes walls when the plan is empty or the stroke began at a free edge.
        // Otherwise the collected points are dropped.
        if (plan.allWalls.isEmpty() || viewModel.checkIfWallDrawnFromFreeEdge(point, plan)) {
            // drawnPoints always has at least this one point, so the markers below for the first
            // and last index are valid. A one-point stroke yields a single range with nothing
            // inside it.
            drawnPoints.add(Point(lastTouchX.toInt(), lastTouchY.toInt()))
            val points = drawnPoints.toTypedArray()
            // The empty array only fixes the element type for the Simplify constructor and for
            // toArray below.
            val sampleArray = arrayOf<Point>()
            val simplify = Simplify<Point>(sampleArray, projector)
            val simplifyTolerance = 60f
            // Squared distances are compared against 60 squared (3600), so no square roots are
            // needed.
            val sqTolerance = simplifyTolerance.toDouble() * simplifyTolerance.toDouble()

            // Douglas-Peucker simplification of the drawn stroke
            val markers = BitSet(points.size)
            markers.set(0)
            markers.set(points.size - 1)
            val ranges = ArrayList<Pair<Int, Int>>()
            ranges.add(Pair(0, points.size - 1))
            // Ranges form a stack. Each range with an interior point farther than the tolerance
            // from its chord is split at that point, and the point is kept.
            while (ranges.isNotEmpty()) {
                val range = ranges.removeAt(ranges.size - 1)
                var maxSqDistance = 0.0
                var index = -1
                // Range ends are already marked. Only strictly interior indices are measured, and
                // index stays -1 for a range with no interior.
                for (i in range.first + 1 until range.second) {
                    val extractor = projector
                    var nearestX = extractor.getX(points[range.first])
                    var nearestY = extractor.getY(points[range.first])
                    val endX = extractor.getX(points[range.second])
                    val endY = extractor.getY(points[range.second])
                    val pointX = extractor.getX(points[i])
                    val pointY = extractor.getY(points[i])
                    val segmentX = endX - nearestX
                    val segmentY = endY - nearestY
                    // Projects the point onto the chord, clamping t to [0,1]. t ≤ 0 keeps the
                    // start as nearest, and t > 1 uses the end. A zero-length chord skips
                    // projection and measures to the start point. Example: chord (0,0)–(100,0) and
                    // point (50,70) give t 0.5, nearest (50,0), squared distance 4900.
                    if (segmentX != 0.0 || segmentY != 0.0) {
                        val t = ((pointY - nearestY) * segmentY + (pointX - nearestX) * segmentX) /
                                (segmentY * segmentY + segmentX * segmentX)
                        if (t > 1.0) {
                            nearestX = endX
                            nearestY = endY
                        } else if (t > 0.0) {
                            nearestX = segmentX * t + nearestX
                            nearestY = segmentY * t + nearestY
                        }
                    }
                    val distX = pointX - nearestX
                    val distY = pointY - nearestY
                    val sqDistance = distY * distY + distX * distX
                    if (sqDistance > maxSqDistance) {
                        maxSqDistance = sqDistance
                        index = i
                    }
                }
                // Example: 4900 exceeds 3600, so the point is kept and both halves are pushed. A
                // range whose farthest point is within the tolerance is dropped.
                if (maxSqDistance > sqTolerance) {
                    markers.set(index)
                    ranges.add(Pair(range.first, index))
                    ranges.add(Pair(index, range.second))
                }
            }
            val simplified = ArrayList<Point>(markers.cardinality())
            var i = 0
            // nextSetBit walks the kept indices upward, so the simplified points stay in stroke
            // order.
            while (true) {
                i = markers.nextSetBit(i)
                if (i < 0) break
                simplified.add(points[i])
                i++
            }
            val simplifiedPoints = simplified.toArray(sampleArray)

            // The free-edge flag and the nearest wall to the start point go along, so the view
            // model can attach the new walls to existing ones.
            viewModel.drawSimplifiedDrawing(
                simplifiedPoints,
                viewModel.checkIfWallDrawnFromFreeEdge(point, plan),
                viewModel.getNearestWall(point, plan),
                plan
            )}
        // Resets drag flags, selection and stroke points, then flushes undo. The flush pairs with
        // the branch opened in onMove.
        plan.isObjectTapped = false
        plan.isObjectDragged = false
        plan.deSelectAllWalls()
        SketchHelper.run { plan.estimateWallLengths() }
        plan.clearAllPoints()
        plan.isWallDragging = false
        plan.setWallDraggingFromCenter(false)
        plan.revereWallsIfAntiClockWise()
        plan.undoManager?.flush()
        snappedPoint = null
        guidingLines.horizontalGuidingLines.clear()
        guidingLines.verticalGuidingLines.clear()
        drawnPoints = arrayListOf()
        return true
    }

    /**
     * Snaps both ends of a dragged wall to nearby guiding lines when the angle setting is on. Each
     * end collects its own guide lines first, and the first vertical or horizontal line found sets
     * its x or y. On an axis where only one end snapped, the other end shifts by the same amount,
     * so the wall keeps its size along that axis.
     */
    fun snapWallEnds(drawingPoints: List<PointModel>) {
        // Index 0 holds how far the start moved on that axis, index 1 how far the end moved.
        val distanceXLeft = floatArrayOf(0f, 0f)
        val distanceYLeft = floatArrayOf(0f, 0f)
        selectedWall?.let { wall ->
            val startPoint = wall.startPointModel.newSnappingPoint
            // collectNearby refills guidingLines for the start point, so the prefs[0] reads below
            // use lines near the start. The end point repeats this further down.
            guidingLines.collectNearby(snapTarget, startPoint, drawingPoints)
            val xnearlyAligned = GuidingLines.hasNearbyVertical(
                snapTarget,
                startPoint, drawingPoints
            ) && settings.isAngleChecked
            val ynearlyAligned = GuidingLines.hasNearbyHorizontal(
                snapTarget,
                startPoint, drawingPoints
            ) && settings.isAngleChecked
            if (xnearlyAligned || ynearlyAligned) {
                // snappedPoint takes the point's position before it is moved onto the guide line.
                val newxy = CGPoint(startPoint.x, startPoint.y)
                snappedPoint = plan.createPointWithPosition(newxy)
            }
            if (xnearlyAligned) {
                val prefs = guidingLines.verticalGuidingLines
                if (prefs.isNotEmpty()) {
                    distanceXLeft[0] = startPoint.x - prefs[0].x
                    startPoint.x = prefs[0].x
                }
            }
            if (ynearlyAligned) {
                val prefs = guidingLines.horizontalGuidingLines
                if (prefs.isNotEmpty()) {
                    distanceYLeft[0] = startPoint.y - prefs[0].y
                    startPoint.y = prefs[0].y
                }
            }
            val endPoint = wall.endPointModel.newSnappingPoint
            guidingLines.collectNearby(snapTarget, endPoint, drawingPoints)
            val xnearlyAlignedRight = GuidingLines.hasNearbyVertical(
                snapTarget,
                endPoint,
                drawingPoints
            ) && settings.isAngleChecked
            val ynearlyAlignedRight = GuidingLines.hasNearbyHorizontal(
                snapTarget,
                endPoint,
                drawingPoints
            ) && settings.isAngleChecked
            if (xnearlyAlignedRight || ynearlyAlignedRight) {
                val newxyRight = CGPoint(endPoint.x, endPoint.y)
                snappedPoint =
                    plan.createPointWithPosition(newxyRight)
            }
            if (xnearlyAlignedRight) {
                val prefsRight = guidingLines.verticalGuidingLines
                if (prefsRight.isNotEmpty()) {
                    distanceXLeft[1] = endPoint.x - prefsRight[0].x
                    endPoint.x = prefsRight[0].x
                }
            }
            if (ynearlyAlignedRight) {
                val prefsRight = guidingLines.horizontalGuidingLines
                if (prefsRight.isNotEmpty()) {
                    distanceYLeft[1] = endPoint.y - prefsRight[0].y
                    endPoint.y = prefsRight[0].y
                }
            }

            // when only one end snapped, shift the other end by the same amount
            if (!xnearlyAlignedRight && xnearlyAligned)
                endPoint.x -= distanceXLeft[0]
            if (xnearlyAlignedRight && !xnearlyAligned)
                startPoint.x -= distanceXLeft[1]
            if (!ynearlyAlignedRight && ynearlyAligned)
                endPoint.y -= distanceYLeft[0]
            if (ynearlyAlignedRight && !ynearlyAligned)
                startPoint.y -= distanceYLeft[1]

            // The adjusted coordinates are written back to the wall's point models.
            wall.startPointModel.set(startPoint)
            wall.endPointModel.set(endPoint)
        }
    }

    /**
     * Moves the dragged wall end to the touch's nearest position, snapped per axis to the first
     * collected guiding line. Snapping only happens when snappedPoint exists and the angle setting
     * is on. newPoint is changed in place and belongs to the caller.
     */
    fun snapToGuides(
        motionEvent: MotionEvent,
        nearestX: Float,
        nearestY: Float,
        drawingPoints: List<PointModel>,
        newPoint: CGPoint
    ) {

        var csrX: Boolean = false
        var csrY: Boolean = false
        var x: Float = nearestX
        var y: Float = nearestY

        snappedPoint?.let {
            csrX = GuidingLines.hasNearbyVertical(
                snapTarget,
                it.newSnappingPoint, drawingPoints
            ) && settings.isAngleChecked
            csrY = GuidingLines.hasNearbyHorizontal(
                snapTarget,
                it.newSnappingPoint, drawingPoints
            ) && settings.isAngleChecked
            // When either axis aligns, snappedPoint is recreated at the raw touch position.
            if (csrX || csrY) {
                val newxy = CGPoint(motionEvent.x, motionEvent.y)
                snappedPoint = plan.createPointWithPosition(newxy)
            }
        }
        // An axis with no alignment, or no collected lines, keeps the nearestX or nearestY value
        // passed in.
        if (csrX) {
            val prefs = guidingLines.verticalGuidingLines
            if (prefs.isNotEmpty()) {
                x = prefs[0].x
            }
        }
        newPoint.x = x
        if (csrY) {
            val prefs = guidingLines.horizontalGuidingLines
            if (prefs.isNotEmpty()) {
                y = prefs[0].y
            }
        }
        newPoint.y = y
        // Only a START or END drag moves a point. A CENTER drag leaves the wall as onScrollDrag
        // placed it.
        selectedWall?.let {
            if (hitPart == WallTouchPos.START) {
                it.startPointModel.set(newPoint)
            }
            if (hitPart == WallTouchPos.END) {
                it.endPointModel.set(newPoint)
            }
        }
    }

}
