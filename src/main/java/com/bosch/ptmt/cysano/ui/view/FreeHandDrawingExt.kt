/*
 * Renders a room sketch on the FreeHandDrawing canvas: walls, diagonals, doors, windows, universal
 * wall and room objects, the room and wall highlights, measurement labels and unmeasured-wall
 * signs, and it formats lengths for screen and PDF export. applyStyle is the entry point and picks
 * diagonal mode or measure mode; both recalculate wall fields, fill the room from the outline
 * built by constructPathBetweenNonDiagonalWalls, then draw each wall through drawSketchWall or the
 * diagonal helpers. Many helpers share mutable state on FreeHandDrawing, such as reused Path
 * objects, Paints whose color and stroke width are reset on each call, roomPath and roomRegion,
 * and the canvas transform stack. Each helper therefore sets the paint values it needs right
 * before drawing and balances its own save and restore. Label text takes its unit and decimal
 * places from exportModel during PDF export and from settings otherwise.
 */
package com.bosch.ptmt.cysano.ui.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.coordinate.ICoordinateSystem
import com.bosch.ptmt.cysano.enums.DisplayMode
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalRoomObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObjectPlacement
import com.bosch.ptmt.cysano.model.canvas.dataelement.measurementline.MeasurementLine
import com.bosch.ptmt.cysano.model.canvas.dataelement.measurementline.WallMeasurementLine
import com.bosch.ptmt.cysano.model.canvas.dataelement.measurementline.WallObjectMeasurementLine
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
import com.bosch.ptmt.cysano.model.dataobject.AMPoint
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState
import com.bosch.ptmt.cysano.pdf.util.PdfExportUtils
import com.bosch.ptmt.cysano.ui.drawing.AddObjectMode
import com.bosch.ptmt.cysano.utils.BracketsUtil
import com.bosch.ptmt.cysano.utils.ConstantsUtils
import com.bosch.ptmt.cysano.utils.Dimensions
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.cysano.utils.MathUtils
import com.bosch.ptmt.cysano.utils.getTheLongestLineSlice
import com.bosch.ptmt.cysano.utils.calculateMidPoint
import com.bosch.ptmt.cysano.utils.PaintUtils
import com.bosch.ptmt.cysano.utils.ResourceHelper
import app.util.UndoManager
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils
import com.bosch.ptmt.cysano.utils.WallModelUtils
import com.bosch.ptmt.cysano.wall.WallState

/**
 * Diagonal mode takes priority over measure mode. When neither applies, for example when there are
 * no walls yet, only the overlays are drawn. The guide paint is rebuilt every frame from the
 * current zoomScale, so later helpers that recolor guideColorPaint start from a fresh paint.
 */
fun FreeHandDrawing.applyStyle(canvas: Canvas) {
    guideColorPaint = PaintUtils.getGuideColorPaint(context, sketch.zoomScale)
    when {
        viewModel?.isDiagonalMode == true -> {
            drawPlanInDiagonalsMode()
        }

        sketch.allWalls != null && sketch.allWalls.isNotEmpty() -> {
            // Free points are plotted only when there are more than two points to draw.
            // drawSketchWall repeats the same check for each wall it draws on the sketch screen.
            if (sketch.allPointsToDraw.size > 2 && sketch.allWalls.isNotEmpty()) {
                plotFreePoints()
            }
            drawPlanInMeasureMode()
        }
    }

    // Overlays are drawn after the plan in every branch, so they always sit on top of walls and
    // labels.
    overlays.forEach { it.onDraw(canvas) }
}

/**
 * The drawing order sets the stacking: the room fill goes first and walls over it, then real
 * diagonals, then temporary diagonals, and the highlighted touch points go last so they stay on
 * top.
 */
fun FreeHandDrawing.drawPlanInDiagonalsMode() {
    sketch.recalculateWallFields(sketch.allWalls)

    drawRoomHighlight()

    sketch.allWalls.forEach { wallModel ->
        when {
            // Non-diagonal walls get the full wall rendering with objects and measurement lines.
            // Diagonals get only their stroke path and a diagonals-mode label.
            !wallModel.isDiagonal -> {
                drawSketchWall(wallModel, null, null, true)
            }

            else -> {
                drawDiagonalForDiagonalsMode(canvas, wallModel, false)
                drawMeasurementLabelForDiagonal(wallModel, canvas, false, false, true)
            }
        }
    }

    drawDiagonals()

    drawHighlightedTouchPointsForSketch()
}

/**
 * Wall fields are recalculated inside executeWithoutUndoRegistration, so the derived values
 * written during a redraw do not become undo steps. Orientation is normalized before any outline
 * is built, because the room path and the highlights depend on wall direction.
 */
fun FreeHandDrawing.drawPlanInMeasureMode() {
    UndoManager.executeWithoutUndoRegistration(sketch.undoManager) {
        sketch.recalculateWallFields(sketch.allWalls)
    }
    // making sure that there are no anti-clockwise measurements
    sketch.revereWallsIfAntiClockWise()

    // This must run before the walls are drawn. Without a drag or a long press it clears
    // selectedWall on every frame.
    onWallObjectDragged()

    plotWallLinesAndGuidelines(canvas)

    drawRoomHighlight()

    // Angles are shown only while a wall is being dragged.
    if (sketch.isWallDragging) {
        drawAngles()
    }

    val isSketchOpen = sketch.isSketchOpen
    // A closed sketch marks its line as drawn on the canvas. An open one leaves the flag as it is.
    if (!isSketchOpen) {
        sketch.setLineDrawnOnCanvas(true)
    }

    // drawWallLine
    path.reset()
    // The shared path is reset and then replaced by a fresh Path object, so any later helper that
    // reads path gets this new instance.
    path = Path()
    canvas.drawPath(
        path,
        PaintUtils.getWallLinePaint(context).apply {
            strokeWidth = getScaleSize(8f)
        }
    )

    // The wall highlight is drawn after the room highlight, so the outline band covers the edge of
    // the room fill.
    drawWallHighlight()

    // rebuild room path
    rebuildRoomPath()

    sketch.allWalls.forEach { wall ->
        if (wall.isDiagonal) {
            // In measure mode, diagonals are drawn as thin grey lines with anchors and a
            // measuring-mode label, not with the diagonals-mode stroke path.
            drawDiagonalInModeDifferentFromDiagonals(wall, isSketchScreen = true, isPdfExport = false)
        } else {
            drawSketchWall(wall, null, null, true)
        }
    }

    drawUniversalRoomObject(canvas)

    // Arcs at the free ends are drawn only while the sketch is open and no room-object bottom
    // sheet is showing.
    if (isSketchOpen && viewModel?.bottomSheetRoomObjectDialogData?.value == null) {
        drawArcAtFreeEnds(sketch.freeEndPairs.firstFreeEndPoint, sketch.freeEndPairs.secondFreeEndPoint)
    }
}

/**
 * This reuses the shared measuredWallPath, so it overwrites whatever segment drawMeasuredWall last
 * stored there. The apply block mutates whichever Paint it is given, so a Paint passed by the
 * caller keeps the grey color and the width of 3 scaled afterwards.
 */
fun FreeHandDrawing.drawDiagonalInModeDifferentFromDiagonals(
    wall: WallModel, paint: Paint? = null, isSketchScreen: Boolean, isPdfExport: Boolean
) {
    val start = wall.startPointModel.cgPointF
    val end = wall.endPointModel.cgPointF

    measuredWallPath.apply {
        reset()
        moveTo(start.x, start.y)
        lineTo(end.x, end.y)
    }

    canvas.drawPath(measuredWallPath, (paint ?: PaintUtils.getThumbnailWallPaint(context)).apply {
        strokeWidth = getScaleSize(3f)
        color = ContextCompat.getColor(context, R.color.grey)
    })

    // Anchors and the icon-related label behaviour are limited to the interactive sketch screen,
    // not the export.
    if (isSketchScreen) {
        drawWallEdgeAnchorsForWall(wall)
    }

    drawMeasurementLabelForDiagonal(wall, canvas, isSketchScreen, isPdfExport, false)
}

/**
 * Draws into an offscreen layer opened by saveLayer. The outline is filled, wall-object highlight
 * lines are added, and the same outline is then drawn again with getClearWallHighlightInnerPaint;
 * any blending that paint does affects only this layer. restoreToCount then composites the layer
 * onto the plan.
 */
fun FreeHandDrawing.drawWallHighlight() {
    val coordinateSystem = getCoordinateSystem()
    val restoreCount = canvas.saveLayer(null, null)

    val bounds = RectF()
    val highlightBasePath = Path()
    constructPathBetweenNonDiagonalWalls(highlightBasePath)
    highlightBasePath.computeBounds(bounds, true)

    val scaledPath = Path(highlightBasePath)
    val matrix = Matrix().apply {
        // The outline is scaled by 1 percent about its own bounds center. For example, with bounds
        // x 100..300 the center is 200, and the edge at 300 moves to 200 + 100 × 1.01 = 301, so
        // the band grows evenly on every side.
        setScale(1.01f, 1.01f, bounds.centerX(), bounds.centerY())
    }
    scaledPath.transform(matrix)
    // The scaled path is stored in highlightWallPath, so code outside this function can read the
    // last highlight outline.
    highlightWallPath = scaledPath

    canvas.drawPath(highlightWallPath, wallHighlightColor)

    sketch.allWalls.forEach { wall ->
        val wallCenter: CGPoint = wall.centerPoint.cgPointF
        // halfWallLength holds the full wallLength. Halving it below puts the local origin at one
        // end of the wall; for a wall of 200 px, tappedStartX is -100.
        val halfWallLength: Float = wall.wallLength.toFloat()
        val wallOrt: Double = wall.orientedArc
        val wallArc: Double = wall.wallArc
        // sign is -1 when orientedArc equals wallArc and 1 otherwise. It picks the side of the
        // wall for yOffset and, through scale(-sign, 1), mirrors x when sign is 1. This makes
        // object x positions run from the same wall end in both orientations.
        val sign: Float = if(wallOrt == wallArc) -1F else 1F
        // The offset is FACTOR × 11.25 (15 × 3 × 0.25), passed through getScaleSize and signed by
        // wall orientation.
        val yOffset: Float = sign * getScaleSize(ConstantsUtils.FACTOR * 15F * 3F * 0.25F)
        val tappedStartX: Float = -halfWallLength / 2
        canvas.save()
        canvas.translate(wallCenter.x, wallCenter.y)
        canvas.rotate(Math.toDegrees(wallOrt).toFloat())
        canvas.scale(-sign, 1F)
        canvas.translate(tappedStartX, yOffset)

        // Universal objects placed ON_WALL get no highlight line. Every other object gets a line
        // from its startCGPoint.x along its width size[0], both converted from model units by the
        // coordinate system.
        val wallObjectsForHighlight = wall.wallObjects.filter { wallObject ->
            !(wallObject is UniversalWallObject && wallObject.placement == UniversalWallObjectPlacement.ON_WALL.value)
        }
        wallObjectsForHighlight.forEach { wallObject: WallObject ->
            val widthScaled: Float = coordinateSystem.getCGFloat(wallObject.startCGPoint.x)
            canvas.drawLine(
                widthScaled,
                0F,
                widthScaled + coordinateSystem.getCGFloat(wallObject.size[0]),
                0F,
                PaintUtils.getWallObjectHighlightPaint()
            )
        }
        // Each wall's transform is restored before the next wall, so translations do not add up
        // across walls.
        canvas.restore()
    }

    // This runs after all object lines are drawn, so the paint it uses acts on both the outline
    // fill and the object lines inside the layer.
    canvas.drawPath(highlightWallPath, PaintUtils.getClearWallHighlightInnerPaint())

    canvas.restoreToCount(restoreCount)
}

/**
 * highlightRoomPath is replaced every frame. It is filled only when the sketch is closed, and
 * close() is still called on the empty path of an open sketch.
 */
fun FreeHandDrawing.drawRoomHighlight() {
    highlightRoomPath = Path()

    // fill the room only when the sketch is closed
    if (!sketch.isSketchOpen) {
        constructPathBetweenNonDiagonalWalls(highlightRoomPath)
        canvas.drawPath(highlightRoomPath, roomHighlightColor)
    }
    highlightRoomPath.close()
}

/**
 * A long press leaves the drag state untouched. An object drag turns on the dragging listener, and
 * every other frame clears selectedWall.
 */
fun FreeHandDrawing.onWallObjectDragged() {
    when {
        viewModel?.isLongPressed == true -> return
        sketch.isObjectDragged -> {
            roomWallTapListener.setObjectDraggingListener(true)
        }

        else -> selectedWall = null
    }
}

fun FreeHandDrawing.drawDiagonals() {
    // Temporary diagonals pass isDrawing = true, which gives them the highlight color in
    // drawLinePath.
    sketch.temporaryDiagonals.forEach { diagonal ->
        drawDiagonalForDiagonalsMode(canvas, diagonal, true)
    }
}

/**
 * backupPath is the same object as the shared path, not a copy, so the circles added here replace
 * that path's contents for later readers. assignDiagonalToHighlightedPoints runs first so
 * getValidTouchPoints sees the current diagonal assignment.
 */
fun FreeHandDrawing.drawHighlightedTouchPointsForSketch() {
    val circleRadius: Float = getScaleSize(22F)

    path.reset()
    val backupPath = path

    viewModel.assignDiagonalToHighlightedPoints(sketch)

    viewModel.getValidTouchPoints(viewModel.amDraggingStartPoint).forEach { amPoint: AMPoint ->
        backupPath.addCircle(amPoint.point.x, amPoint.point.y, circleRadius, Path.Direction.CW)
    }

    // The same circle path is stroked with the circle paint and then filled with the inner paint,
    // giving a ring look. Changing either paint changes every touch point together.
    canvas.run {
        drawPath(backupPath, circle.apply { strokeWidth = getScaleSize(3f) })
        drawPath(backupPath, PaintUtils.getInnerCirclePaintForDiagonals(context))
    }
}

/**
 * Collects one AMPoint per distinct wall endpoint, keyed by exact point equality, and records
 * which wall uuids meet there. For example, a corner shared by walls A and B ends up as a single
 * AMPoint with the set {A, B}. When a matching AMPoint exists but its set is null, a new AMPoint
 * is added for the same point.
 */
fun FreeHandDrawing.populateDiagonalTouchPoints() {
    sketch.allWalls.filter { !it.isDiagonal }.forEach { wallModel: WallModel ->
        val points = listOf(wallModel.startPointModel.cgPointF, wallModel.endPointModel.cgPointF)

        points.forEach { point ->
            val amPoint = viewModel.validTouchPointsForDiagonals.find { it.point == point }
            val commonForWallsWithUUID = amPoint?.commonForWallsWithUUID
            when {
                amPoint != null && commonForWallsWithUUID != null -> commonForWallsWithUUID.add(wallModel.uuid)

                else -> viewModel.validTouchPointsForDiagonals.add(AMPoint(point, mutableSetOf(wallModel.uuid)))
            }
        }
    }
}

/**
 * Anchors are drawn only at endpoints that checkIfPointIsFree reports as not free. A wall with two
 * free ends draws nothing. The shared path is reused here as well, and the circle paint keeps the
 * stroke width of 10 scaled.
 */
private fun FreeHandDrawing.drawWallEdgeAnchorsForWall(wallModel: WallModel) {
    val circleRadius: Float = getScaleSize(16F)

    path.reset()
    val backupPath = path

    var shouldDraw = false

    if (!sketch.checkIfPointIsFree(wallModel.startPointModel)) {
        wallModel.startPointModel.cgPointF.run {
            backupPath.addCircle(x, y, circleRadius, Path.Direction.CW)
        }
        shouldDraw = true
    }

    if (!sketch.checkIfPointIsFree(wallModel.endPointModel)) {
        wallModel.endPointModel.cgPointF.run {
            backupPath.addCircle(x, y, circleRadius, Path.Direction.CW)
        }
        shouldDraw = true
    }

    if (shouldDraw) {
        canvas.run {
            drawPath(backupPath, circle.apply { strokeWidth = getScaleSize(10f) })
            drawPath(backupPath, innerCircle)
        }
    }
}

/**
 * The drawing order is: wall line, its objects, measurement lines, then sketch-screen extras.
 * Measurement lines are drawn only when there is no viewModel or the add-object mode is None.
 * During object placement they are hidden.
 */
fun FreeHandDrawing.drawSketchWall(
    wallModel: WallModel, wallPaint: Paint? = null,
    labelPaint: Paint? = null,
    isSketchScreen: Boolean,
    isPdfExport: Boolean = false
) {
    drawWall(wallModel, wallPaint)
    wallModel.wallObjects.forEach { wallObject ->
        drawWallObject(canvas, wallModel, wallObject, isSketchScreen, isPdfExport)
    }
    val addObjectMode = viewModel?.addObjectMode?.value
    if (addObjectMode == AddObjectMode.None || viewModel == null) {
        drawMeasurementLines(canvas, ConstantsUtils.FACTOR * 15F, wallModel, labelPaint ,isSketchScreen, isPdfExport)
    }
    if (isSketchScreen) {
        // An empty sketch shows only the value label for the wall. Handles, anchors and free
        // points are skipped.
        if (sketch.isEmpty) {
            drawMeasureValueForWall(canvas, ConstantsUtils.FACTOR * 15F, wallModel, labelPaint)
        } else {
            // When viewModel is null both comparisons are false, so displayForWall is false. The
            // null case is handled by the explicit viewModel == null check below instead.
            val displayForWall =
                viewModel?.isDiagonalMode == false && viewModel?.addObjectMode?.value == AddObjectMode.None

            if (viewModel == null || displayForWall) {
                drawWallHandler(wallModel, canvas)
                drawWallEdgeAnchorsForWall(wallModel)
            }

            // This runs for every wall drawn on the sketch screen, in addition to the call in
            // applyStyle.
            if (sketch.allPointsToDraw.size > 2 && sketch.allWalls.isNotEmpty()) {
                plotFreePoints()
            }
        }
    }
}

/**
 * Rebuilds roomPath from the wall outline when any non-diagonal wall exists. Otherwise it builds a
 * smoothed curve from the raw points, and it always refreshes roomRegion afterwards so hit tests
 * stay in sync with the path.
 */
fun FreeHandDrawing.rebuildRoomPath() {
    roomPath.reset()

    val nonDiagonalWallsList = sketch.allWallsWithoutDiagonals

    if (nonDiagonalWallsList.isNotEmpty()) {
        constructPathBetweenNonDiagonalWalls(roomPath)
        roomPath.close()
    } else {
        val pointsList = sketch.allPointsToDraw
        if (pointsList != null && pointsList.size > 2) {
            roomPath.moveTo(pointsList[0].x.toFloat(), pointsList[0].y.toFloat())
            // The curve uses each point i from 3 to size-2 as a control point and ends at the
            // midpoint of points i and i+1. For 6 points it runs moveTo p0, then a quad via p3 to
            // mid(p3, p4), then via p4 to mid(p4, p5), then close. With 4 points or fewer only
            // moveTo and close remain.
            val size = pointsList.size - 2
            for (i in 3..size) {
                roomPath.quadTo(
                    pointsList[i].x.toFloat(),
                    pointsList[i].y.toFloat(),
                    (pointsList[i + 1].x.toFloat() + pointsList[i].x.toFloat()) / 2f,
                    (pointsList[i + 1].y.toFloat() + pointsList[i].y.toFloat()) / 2f
                )
            }
            roomPath.close()
        }
    }

    buildRoomRegionFromPath()
}

/**
 * An empty path sets roomRegion to null, so readers of roomRegion must handle null. Otherwise the
 * region is the path clipped to its bounds, with each edge truncated to an Int.
 */
private fun FreeHandDrawing.buildRoomRegionFromPath() {
    if (roomPath.isEmpty) {
        roomRegion = null
        return
    }
    val bounds = RectF()
    roomPath.computeBounds(bounds, true)
    val region = Region()
    region.setPath(roomPath, Region(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt()))
    roomRegion = region
}

/**
 * Moves the canvas to the wall center and rotates it by orientedArc, so the object helpers draw in
 * wall-local coordinates with x along the wall. The transform is restored at the end. Wobble
 * applies only to a tapped object that overlaps others on the wall. In PDF export, openings and
 * universal objects are drawn only when exportModel includes them.
 */
fun FreeHandDrawing.drawWallObject(
    canvas: Canvas,
    wall: WallModel,
    wallObject: WallObject,
    isSketchScreen: Boolean,
    isPdfExport: Boolean
) {
    val overlaps = wallObject.hasOverlaps(wall)
    val shouldWobble = wallObject.isObjectTapped && overlaps
    val wAngle = Math.toDegrees(wall.wallArc).toFloat()
    val tappedWallOrientedAngle = Math.toDegrees(wall.orientedArc).toFloat()
    canvas.save()
    canvas.translate(wall.centerPoint.cgPointF.x, wall.centerPoint.cgPointF.y)
    canvas.rotate(tappedWallOrientedAngle)
    // Paints are set before drawing because the door, window and universal-object helpers read the
    // shared handler, object and icon paints.
    setWallObjectPaints(wallObject.isObjectTapped, overlaps)

    // The width clamp writes back into the model, so an object wider than its wall stays clamped
    // to the wall length after this draw.
    if (wall.length() < wallObject.objectSize.width) {
        wallObject.objectSize.width = wall.length().toFloat()
    }

    when (wallObject) {
        is Door -> {
            // The condition reduces to not exporting, or exporting with openings included.
            if (!isPdfExport || (isPdfExport && exportModel.isOpeningsIncluded)) {
                drawDoorInSketchView(
                    canvas,
                    wall,
                    wallObject,
                    wAngle,
                    tappedWallOrientedAngle,
                    shouldWobble,
                    isSketchScreen
                )
                // The projection ticks are drawn after the door so they appear above it, and they
                // use the same wall-local transform.
                drawDottedInRoomProjectionLineOfWallObject(wall, wallObject)
            }
        }

        is Window -> {
            if (!isPdfExport || (isPdfExport && exportModel.isOpeningsIncluded)) {
                drawWindowInSketchView(
                    canvas,
                    wall,
                    wallObject,
                    wAngle,
                    tappedWallOrientedAngle,
                    shouldWobble,
                    isSketchScreen
                )
                drawDottedInRoomProjectionLineOfWallObject(wall, wallObject)
            }
        }

        is UniversalWallObject -> {
            if (!isPdfExport || (isPdfExport && exportModel.isObjectsIncluded)) {
                drawUniversalWallObjectInSketchView(
                    canvas, wall, wallObject, wAngle, tappedWallOrientedAngle, shouldWobble
                )
            }
        }
    }
    canvas.restore()
}

/**
 * direction is -1 when orientedArc equals wallArc, so the two ticks run from y = 0 to +14 dp on
 * one side of the wall and to -14 dp otherwise. They are drawn on the canvas property rather than
 * the canvas parameter, so the wall-local transform applies only when both are the same Canvas.
 */
private fun FreeHandDrawing.drawDottedInRoomProjectionLineOfWallObject(
    wall: WallModel,
    wallObject: WallObject
) {
    val wallArc = wall.wallArc
    val orientedArc = wall.orientedArc
    val direction =  if (orientedArc == wallArc) -1 else 1

    val objectPointsList = calculateWallObjectLeftAndRight(wall, wallObject, direction)
    val minYScaled = Dimensions.dpToPx(14)
    canvas.run {
        drawLine(objectPointsList[0], 0f, objectPointsList[0], direction * -1 * minYScaled.toFloat(), paintForMeasurementMarker)
        drawLine(objectPointsList[1], 0f, objectPointsList[1], direction * -1 * minYScaled.toFloat(), paintForMeasurementMarker)
    }
}

/**
 * wallArc and orientedArc arrive here in degrees from drawWallObject. Unlike the projection
 * helper, direction here is 1 when they are equal. The direction sign flips the object width, so
 * rectangles built from it grow toward the wall's start in either orientation.
 */
private fun FreeHandDrawing.drawUniversalWallObjectInSketchView(
    canvas: Canvas,
    wall: WallModel,
    universalWallObject: UniversalWallObject,
    wallArc: Float,
    orientedArc: Float,
    shouldWobble: Boolean
) {
    val direction = if (orientedArc == wallArc) 1f else -1f
    // The handler band is thin compared with the 10 dp offset. At 3x density the offset is 30 px,
    // so minY is -1.875 and the height is 3.75, which centers the band on the wall line.
    val rectOffset = Dimensions.dpToPx(10) * direction
    val minY = -rectOffset / 16f
    val height = rectOffset / 8f
    // The model width is converted to canvas units by the ratio wallLength / length(). For
    // example, a 1.0-wide object on a wall with length() 4.0 drawn 400 px long becomes 100 px,
    // with its sign taken from direction.
    val objectWidthScaled = (direction * universalWallObject.objectSize.width.toFloat() * wall.wallLength / wall.length()).toFloat()
    val paddedWidthHalf = objectWidthScaled / 2
    val objectHeightScaled = (universalWallObject.measureDepth * wall.wallLength / wall.length()).toFloat()
    val paddedHeightHalf = objectHeightScaled / 2

    val distanceFromStart = universalWallObject.distanceFromStartPoint
    // distanceFromStartPoint acts as a flag: 0 means compute it from the wall, -1 means place the
    // object at the start, and any other value is kept. The result is written back, so a nonzero
    // computed value is reused on later frames.
    val startDistance = if (distanceFromStart == 0f) {
        calculateDistanceFromStartPointForSketchView(wall, universalWallObject)
    } else if (distanceFromStart == -1f) {
        0f
    } else {
        universalWallObject.distanceFromStartPoint
    }
    universalWallObject.distanceFromStartPoint = startDistance

    val isObjectOutOfWallBounds = universalWallObject.validateObjectPosition(wall, objectWidthScaled) <= 0.0
    // A non-positive result from validateObjectPosition marks the object as out of bounds. If the
    // object is wider than the wall it is not drawn at all, although the distance was already
    // written above. Otherwise it is pushed to the far end; for example, a 100 px object on a 400
    // px wall gets distance 300.
    if (isObjectOutOfWallBounds) {
        val absoluteWidth = Math.abs(objectWidthScaled).toDouble()
        // the object does not fit on the wall at all
        if (absoluteWidth > wall.wallLength) return
        universalWallObject.distanceFromStartPoint = (wall.wallLength - absoluteWidth).toFloat()
    }

    val centralX = (wall.wallLength / 2f).toFloat()
    // The local origin is the wall center, so the start is measured from one end. With wallLength
    // 400 and distance 300, startX is -200 + 300 = 100 when the arcs match, and 200 - 300 = -100
    // when they do not.
    val startX: Float = when (wall.wallArc) {
        wall.orientedArc -> {
            -centralX + universalWallObject.distanceFromStartPoint
        }
        else -> centralX - universalWallObject.distanceFromStartPoint
    }

    // Objects not placed ON_WALL get a handler band twice as thick, both its top offset and its
    // height.
    val yMinObject = minY.times(2).takeIf {
        universalWallObject.placement != UniversalWallObjectPlacement.ON_WALL.value
    } ?: minY

    val height1 = height.times(2).takeIf {
        universalWallObject.placement != UniversalWallObjectPlacement.ON_WALL.value
    } ?: height

    universalWallObjectRect = MathUtils.CGRectMake(
        startX,
        yMinObject,
        objectWidthScaled,
        height1
    )

    WallModelUtils.calculateObjectPositionForWallView(
        rect,
        universalWallObject.distanceFromStartPoint,
        universalWallObject,
        wall
    )

    // The object footprint is centered horizontally on the handler rectangle, whatever position
    // calculateObjectPositionForWallView leaves for the rectangle.
    val startXReal = universalWallObjectRect.left + universalWallObjectRect.width() / 2f - paddedWidthHalf
    // The factor sets how the object body sits against the wall line. ON_WALL objects sit fully on
    // one side (0 or -1 × height). Others straddle the line; with a height of 60, -0.7 gives y
    // from -42 to 18.
    val startYReal = if (universalWallObject.placement == UniversalWallObjectPlacement.ON_WALL.value) {
            if (wall.orientedArc == wall.wallArc) 0f else -1f
        } else {
            if (wall.orientedArc == wall.wallArc) -0.7f else -0.3f
        }
    val yPosition = startYReal * objectHeightScaled

    universalWallObject.objectRect = universalWallObjectRect
    val centerX = paddedWidthHalf + startXReal
    val totalCenterY = paddedHeightHalf + yPosition
    // indicatorPosition is mapped to screen coordinates before the wobble rotation is applied, so
    // the indicator does not wobble with the object.
    universalWallObject.indicatorPosition = mapToScreenCoordinates(centerX, totalCenterY, canvas)

    val cContent = canvas.save()
    // The wobble rotates around the object's center, and it is undone by restoreToCount(cContent)
    // at the end.
    if (shouldWobble) canvas.rotate(wobbleRotation, centerX, totalCenterY)

    canvas.run {
        // The handler rectangle is stroked and then filled with the inner paint. Both paints were
        // colored by setWallObjectPaints for the current tap and overlap state.
        wallHandlerPaint.setStrokeWidth(getScaleSize(3.5f))
        drawRect(universalWallObjectRect, wallHandlerPaint)
        drawRect(universalWallObjectRect, wallHandlerInnerPaint)
    }

    var rectPaint = PaintUtils.getUniversalWallObjectPaint()
    // A selected object gets an extra fill and a different stroke paint. Unselected objects keep
    // the default universal-object stroke.
    if (viewModel?.selectedObject == universalWallObject) {
        canvas.drawRect(
            startXReal,
            yPosition,
            startXReal + objectWidthScaled,
            yPosition + objectHeightScaled,
            PaintUtils.getUniversalWallObjectSelectedFillPaint()
        )
        rectPaint = PaintUtils.getUniversalWallObjectSelectedPaint()
    }

    val objectRect = RectF(
        startXReal,
        yPosition,
        startXReal + objectWidthScaled,
        yPosition + objectHeightScaled
    )
    canvas.drawRect(objectRect, rectPaint)

    // The badge is drawn while the wobble rotation is still active, which is why the badge helper
    // undoes it for the text.
    tryDrawUniversalObjectsNumbers(canvas, universalWallObject, objectRect, centerX, totalCenterY, orientedArc, shouldWobble)

    canvas.restoreToCount(cContent)
}

private fun FreeHandDrawing.tryDrawUniversalObjectsNumbers(
    canvas: Canvas,
    universalWallObject: UniversalWallObject,
    objectRect: RectF,
    centerX: Float,
    centerY: Float,
    orientedArc: Float,
    shouldWobble: Boolean
) {
    // No list of numbered objects means no badge is drawn. The badge number is the object's
    // position in pdfNumeratedUniversalWallObjects plus one.
    val index = pdfNumeratedUniversalWallObjects?.indexOf(universalWallObject) ?: return

    val circleRadius = Dimensions.dpToPx(8).toFloat()
    val minMeasurableHeight = circleRadius * 2f
    var circleCenterX = centerX
    var circleCenterY = centerY

    // The height check takes priority, so only one shift is applied. The radius is 8 dp; at 3x
    // density that is 24 px, so an object shorter than 48 px moves the badge 50 px up.
    when {
        // move the number badge aside when the object is too small to hold it
        Math.abs(objectRect.height()) < minMeasurableHeight -> {
            circleCenterY = circleCenterY - minMeasurableHeight - 2f
        }

        Math.abs(objectRect.width()) < minMeasurableHeight -> {
            circleCenterX = circleCenterX - minMeasurableHeight - 2f
        }
    }

    val universalWallObjectNumberFillPaint = PaintUtils.getUniversalWallObjectNumberFillPaint(context)

    canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, universalWallObjectNumberFillPaint)

    val cContent = canvas.save()
    // Rotating back by orientedArc and by the wobble angle cancels the rotations applied by
    // drawWallObject and the caller, so the digits stay upright in the sketch.
    canvas.rotate(-orientedArc, circleCenterX, circleCenterY)
    if (shouldWobble) canvas.rotate(-wobbleRotation, circleCenterX, circleCenterY)

    val universalWallObjectNumberTextPaint = PaintUtils.getUniversalWallObjectNumberTextPaint(context)
    // The paint's own textSize is treated as dp and converted to px. Multi-digit numbers then
    // shrink by 2 px per digit, so "12" loses 4 px to fit the circle.
    universalWallObjectNumberTextPaint.textSize = Dimensions.dpToPx(universalWallObjectNumberTextPaint.textSize).toFloat()
    val number = "${index.plus(1)}"
    if (number.length > 1) {
        universalWallObjectNumberTextPaint.textSize = universalWallObjectNumberTextPaint.textSize - number.length * 2
    }
    // Half of descent + ascent is the vertical offset from the baseline to the glyph middle.
    // Subtracting it centers the digits on the circle center.
    val offX = (universalWallObjectNumberTextPaint.descent() + universalWallObjectNumberTextPaint.ascent()) / 2
    canvas.drawText(number, circleCenterX, circleCenterY - offX, universalWallObjectNumberTextPaint)

    canvas.restoreToCount(cContent)
}

/**
 * The object's model rectangle is converted to canvas coordinates by the shared coordinate system,
 * then filled and outlined. It expects prepareUniversalRoomObjectPaints to have set both paints
 * first.
 */
private fun FreeHandDrawing.drawUniversalRoomObject(canvas: Canvas, universalRoomObject: UniversalRoomObject) {
    val ucRect = UCRect(
        UCPoint(universalRoomObject.startPoint[0], universalRoomObject.startPoint[1]),
        UCSize(universalRoomObject.objectSize.width, universalRoomObject.objectSize.height)
    )

    val cgRect = getCoordinateSystem().getCGRect(ucRect)

    val left = cgRect.left
    val top = cgRect.top
    val right = cgRect.right
    val bottom = cgRect.bottom

    canvas.drawRect(left, top, right, bottom, paintFillUniversalRoomObject)
    canvas.drawRect(left, top, right, bottom, paintStrokeUniversalRoomObject)
}

/**
 * The stroke alpha is forced to full and the width is rescaled for the current zoom. The fill
 * color is set from object_color on every frame.
 */
private fun FreeHandDrawing.prepareUniversalRoomObjectPaints() {
    paintStrokeUniversalRoomObject.run {
        alpha = 0xFF
        strokeWidth = getScaleSize(1.5f)
    }
    paintFillUniversalRoomObject.color = ContextCompat.getColor(context, R.color.object_color)
}

fun FreeHandDrawing.drawUniversalRoomObject(canvas: Canvas) {
    val list = sketch.allUniversalRoomObjects
    // Paints are prepared once per frame and only when there is at least one room object to draw.
    if (list.isNotEmpty()) {
        prepareUniversalRoomObjectPaints()
        for (universalRoomObject in list) {
            drawUniversalRoomObject(canvas, universalRoomObject)
        }
    }
}

/**
 * Color priority: diagonal mode turns everything grey, then a dragged object that overlaps turns
 * red, then a dragged object gets selection colors, and otherwise default colors apply. The caller
 * passes isObjectTapped as isDragged.
 */
fun FreeHandDrawing.setWallObjectPaints(isDragged: Boolean, hasOverlaps: Boolean) {
    val collides = isDragged && hasOverlaps
    val handlerColor: Int
    val objectColor: Int
    val iconColor: Int
    when {
        viewModel?.isDiagonalMode == true -> {
            handlerColor = R.color.drawables_grey
            objectColor = R.color.drawables_grey
            iconColor = R.color.drawables_grey
        }

        collides -> {
            handlerColor = R.color.red
            objectColor = R.color.red
            iconColor = R.color.red
        }

        isDragged -> {
            handlerColor = R.color.selected_wall_color
            objectColor = R.color.free_end_circle_color
            iconColor = R.color.drawables_blue
        }

        else -> {
            handlerColor = R.color.measured_wall_paint
            objectColor = R.color.free_end_circle_color
            iconColor = R.color.drawables_grey
        }
    }

    // setPaintColor replaces the whole color, alpha included, so the alpha assignments below must
    // come after it or they would be overwritten.
    wallHandlerPaint.setPaintColor(handlerColor)
    doorHandlerPaint.setPaintColor(handlerColor)
    circleObjectPaint.setPaintColor(objectColor)
    wallObjectArrowPaint.setPaintColor(objectColor)
    wallHandlerInnerPaint.setPaintColor(R.color.white)
    // Only a colliding object tints its door inner paint red. Otherwise the inner paint is white,
    // set to 0x26 alpha below.
    doorHandlerInnerPaint.setPaintColor(if (collides) R.color.red else R.color.white)
    setTint(doorIcon, iconColor)
    setTint(windowIcon, iconColor)
    wallObjectArrowPaint.alpha = 0x59
    doorHandlerInnerPaint.alpha = 0x26
}

/**
 * Draws a 56 × 30 scaled rectangle centered on the wall midpoint and rotated with the wall. The
 * canvas is rotated about the center first, then translated by half the size, so the rectangle's
 * center lands on the midpoint. It is stroked, then filled.
 */
fun FreeHandDrawing.drawWallHandler(wall: WallModel, canvas: Canvas) {
    val paint = PaintUtils.getWallHandlerPaint(context).apply {
        strokeWidth = getScaleSize(10f)
    }
    val innerPaint = PaintUtils.getWallHandlerInnerPaint(context)
    val c = wall.centerPoint.cgPointF
    val rectWidth = getScaleSize(56f)
    val rectHeight = getScaleSize(30f)
    val rotationAngle = Math.toDegrees(wall.orientedArc).toFloat()
    val content = canvas.save()
    canvas.rotate(rotationAngle, c.x, c.y)
    canvas.translate(c.x - rectWidth / 2f, c.y - rectHeight / 2f)
    canvas.drawRect(0f, 0f, rectWidth, rectHeight, paint)
    canvas.drawRect(0f, 0f, rectWidth, rectHeight, innerPaint)
    canvas.restoreToCount(content)
}

/**
 * Walks the non-diagonal walls as a chain of connected endpoints to build an open polyline in
 * drawing order. The walk runs forward from the first wall's end, and if walls remain unvisited it
 * also runs backward from its start. Callers close the path themselves. Any exception is logged
 * and leaves the path with whatever was added so far.
 */
fun FreeHandDrawing.constructPathBetweenNonDiagonalWalls(roomFillPath: Path) {
    try {
        val nonDiagonalWallsList = sketch.allWallsWithoutDiagonals

        if (nonDiagonalWallsList.isEmpty()) return

        val initialWall = nonDiagonalWallsList.first()
        val visitedWalls: MutableSet<WallModel> = mutableSetOf(initialWall)

        val roomPathPoints = mutableListOf<PointF>()
        roomPathPoints.run {
            add(PointF(initialWall.startPointModel.cgPointF.x, initialWall.startPointModel.cgPointF.y))
            add(PointF(initialWall.endPointModel.cgPointF.x, initialWall.endPointModel.cgPointF.y))
        }

        var previousPoint = initialWall.endPointModel

        var previousWall: WallModel = initialWall
        // checks for next points in the forward direction
        while (visitedWalls.size < nonDiagonalWallsList.size) {
            val nextPair = sketch.getNextPoint(previousPoint, previousWall) ?: break
            val nextWall = nextPair.second
            if (visitedWalls.contains(nextWall)) break

            val nextPoint = nextPair.first
            roomPathPoints.add(PointF(nextPoint.cgPointF.x, nextPoint.cgPointF.y))
            visitedWalls.add(nextWall)

            previousPoint = nextPoint
            previousWall = nextWall
        }

        // The backward walk is needed for an open chain where the first wall in the list is not at
        // an end. For example, with walls W1-W2-W3 and W2 first, the forward walk reaches W3 and
        // the backward walk picks up W1.
        if (visitedWalls.size < nonDiagonalWallsList.size) {
            previousPoint = initialWall.startPointModel
            previousWall = initialWall

            val backwardPoints = mutableListOf<PointF>()

            // checks for next points in the backward direction
            while (visitedWalls.size < nonDiagonalWallsList.size) {
                val nextPair = sketch.getNextPoint(previousPoint, previousWall) ?: break
                val nextWall = nextPair.second
                if (visitedWalls.contains(nextWall)) break

                val nextPoint = nextPair.first
                backwardPoints.add(PointF(nextPoint.cgPointF.x, nextPoint.cgPointF.y))
                visitedWalls.add(nextWall)

                previousPoint = nextPoint
                previousWall = nextWall
            }

            if (backwardPoints.isNotEmpty()) {
                val reversedBackwardPoints = mutableListOf<PointF>()

                // Backward points are found from the start outward. Reversing them and putting
                // them in front gives one continuous polyline from the far backward end through
                // the first wall to the far forward end.
                for (i in backwardPoints.indices.reversed()) reversedBackwardPoints.add(backwardPoints[i])

                reversedBackwardPoints.addAll(roomPathPoints)

                roomPathPoints.clear()
                roomPathPoints.addAll(reversedBackwardPoints)
            }
        }

        if (roomPathPoints.isNotEmpty()) {
            roomFillPath.moveTo(roomPathPoints[0].x, roomPathPoints[0].y)
            for (i in 1 until roomPathPoints.size) {
                roomFillPath.lineTo(roomPathPoints[i].x, roomPathPoints[i].y)
            }
        }
    } catch (e: Exception) {
        Logger.e("Error constructing path", e)
    }
}

/**
 * An explicit paint skips the state-based choice entirely. Otherwise a tapped wall in normal
 * editing wins, then measured, then proposed walls with a positive length, and everything else
 * uses the default line paint. The shared measured and proposed paints are mutated by the
 * stroke-width assignments.
 */
private fun FreeHandDrawing.drawWall(wallModel: WallModel, wallPaint: Paint? = null) {
    wallPaint?.let {
        drawMeasuredWall(wallModel, it)
        return
    }

    when {
        // Tapped styling needs a viewModel, no diagonal mode and no add-object mode. Otherwise a
        // tapped wall is drawn like any other wall.
        wallModel.isWallTapped && viewModel != null && !viewModel.isDiagonalMode && viewModel.addObjectMode?.value == AddObjectMode.None -> {
            drawWallLineForTappedWall(wallModel.wallState ?: WallState.SKETCH, wallModel)
        }

        wallModel.wallState == WallState.MEASURED && wallModel.measuredLength > 0 -> {
            drawMeasuredWall(
                wallModel,
                measuredWallPaint.apply {
                    strokeWidth = getScaleSize(7f)
                }
            )
        }

        wallModel.wallState == WallState.PROPOSED && wallModel.measuredLength > 0 -> {
            drawMeasuredWall(
                wallModel,
                proposedMeasurementPaint.apply {
                    strokeWidth = getScaleSize(7f)
                }
            )
        }

        else -> {
            val paint = PaintUtils.getWallLinePaint(context)
            drawMeasuredWall(wallModel, paint)
        }
    }
}

/**
 * This uses its own tappedWallPath, so it does not overwrite the measuredWallPath of other walls.
 * A tapped measured wall is widened to 16 scaled, a tapped proposed wall keeps the normal width of
 * 7, and other tapped walls use a dashed 16-wide paint.
 */
private fun FreeHandDrawing.drawWallLineForTappedWall(
    wallState: WallState,
    wallModel: WallModel
) {
    wallModel.startPointModel.cgPointF.run {
        val startX = x
        val startY = y
        wallModel.endPointModel.cgPointF.run {
            tappedWallPath.apply {
                reset()
                moveTo(startX, startY)
                lineTo(x, y)
            }
        }
    }

    val paint = when {
        wallState == WallState.MEASURED && wallModel.measuredLength > 0 -> {
            selectedMeasuredWallPaint.apply {
                strokeWidth = getScaleSize(16f)
            }
        }

        wallState == WallState.PROPOSED && wallModel.measuredLength > 0 -> {
            proposedMeasurementPaint.apply {
                strokeWidth = getScaleSize(7f)
            }
        }

        else -> {
            selectedWallPaintWithDashEffect.apply {
                strokeWidth = getScaleSize(16f)
            }
        }
    }
    canvas.drawPath(tappedWallPath, paint)
}

/**
 * Used for walls of every state, not only measured ones. It rebuilds the shared measuredWallPath
 * as one segment and strokes it with the given paint.
 */
private fun FreeHandDrawing.drawMeasuredWall(wallModel: WallModel, paint: Paint) {
    wallModel.startPointModel.cgPointF.run {
        val startX = x
        val startY = y
        wallModel.endPointModel.cgPointF.run {
            measuredWallPath.apply {
                reset()
                moveTo(startX, startY)
                lineTo(x, y)
            }
        }
    }
    canvas.drawPath(measuredWallPath, paint)
}

/**
 * Both branches place the label at the center point from
 * calculateCenterPointForOverlappingDiagonals. In measuring mode, showDisproportionalIcon is
 * passed on as that helper's isSketchScreen, which controls both the icon and the unmeasured sign.
 */
fun FreeHandDrawing.drawMeasurementLabelForDiagonal(
    wall: WallModel,
    canvas: Canvas,
    showDisproportionalIcon: Boolean,
    isPdfExport: Boolean,
    isDiagonalMode: Boolean
) {
    if (isDiagonalMode) {
        drawDiagonalLabelForDiagonalsMode(
            wall,
            calculateCenterPointForOverlappingDiagonals(wall),
            canvas,
            isPdfExport
        )
        return
    }

    drawDiagonalLabelForMeasuringMode(
        canvas,
        calculateCenterPointForOverlappingDiagonals(wall),
        wall,
        showDisproportionalIcon,
        isPdfExport,
        isDiagonalMode
    )
}

/**
 * For measured and proposed diagonals, the label is a TextBoxShape: white text, blue when tapped,
 * text size at least 1. For unmeasured walls it draws a sign made of a triangle and a rounded
 * rectangle, or a small circle when the wall is too short.
 */
private fun FreeHandDrawing.drawDiagonalLabelForDiagonalsMode(
    wall: WallModel,
    centerPoint: CGPoint,
    canvas: Canvas,
    isPdfExport: Boolean
) {
    if (wall.wallState == WallState.MEASURED || wall.wallState == WallState.PROPOSED) {
        val textSize = getScaleSize(Dimensions.dpToPx(Math.round(14f)).toFloat())
        val wallIconToDisplay = decideWallIconToDisplay(wall, false)
        val displayLength = decideWallLengthToDisplay(wall, isPdfExport)
        val labelTextSize = Rect()
        val textBoxShape = TextBoxShape().apply {
            text = decideWallLengthToDisplay(wall, isPdfExport)
            txtSize = if (textSize < 1F) 1F else textSize
            translationScale = sketch.zoomScale
            angle = Math.toDegrees(wall.orientedArc).toFloat()
            center = centerPoint
            textColor = Color.WHITE
            backgroundColor = when {
                wall.isWallTapped -> ContextCompat.getColor(context, R.color.peacock_blue1)
                else -> ContextCompat.getColor(context, R.color.wall_not_tapped)
            }
            setPadding(
                Dimensions.dpToPx(10) / sketch.zoomScale,
                Dimensions.dpToPx(10) / sketch.zoomScale
            )
        }
        val iconBoxPadding = 4f
        val textWidth = textBoxShape.textPaint.measureText(displayLength) + getScaleSize(iconBoxPadding)
        val iconWidth = labelTextSize.height().toFloat()
        val measurementIconWidth = if (wallIconToDisplay == null)  0F else iconWidth
        val iconMargin = if (wallIconToDisplay == null) 0F else getScaleSize(8f)
        // Space left for the line beside the label. For example, wallLength 300 minus text 80
        // minus box 100 leaves 120, which is enough to draw the text box. Below 8 scaled, only a
        // small filled dot is drawn at the box center.
        val lineLength = wall.wallLength - textWidth - measurementIconWidth - iconMargin - textBoxShape.getBounds().width()

        if (lineLength < getScaleSize(8F)) {
            val cX = textBoxShape.center.x
            val cY = textBoxShape.center.y
            val circleSize = getScaleSize(10F)
            val paintCircle = Paint()
            paintCircle.apply {
                color = ContextCompat.getColor(context, R.color.wall_not_tapped)
                isAntiAlias = true
                isDither = true
                style = Paint.Style.FILL
            }
            canvas.drawCircle(cX, cY, circleSize, paintCircle)
            return
        }

        textBoxShape.draw(canvas, 1.0f, Shape.WALL, 1, wall.isWallTapped)
    } else {
        val ninetyDpToPx = 44
        val lineStartYOffset = getScaleSize(ninetyDpToPx.toFloat())

        // The threshold is 44 scaled for the sign plus 8 scaled of margin. Shorter walls get a
        // circle offset by -50 in place of the sign.
        if (wall.wallLength - lineStartYOffset < getScaleSize(8F)) {
            drawUnmeasuredWallSignWithShapeOfCircle(wall, canvas, -50F)
            return
        }

        canvas.save()
        canvas.translate(centerPoint.x, centerPoint.y)
        canvas.rotate(Math.toDegrees(wall.orientedArc).toFloat())

        val offsetCYDiagonal = 5F

        if (wall.isDiagonal) {
            // This shift happens after the canvas is translated. It changes only the stored label
            // center of a diagonal, moving it by half the sign offset plus 5 scaled, not where the
            // sign is drawn.
            centerPoint.y -= ( lineStartYOffset / 2 + getScaleSize(offsetCYDiagonal) )
        }

        wall.wallsLabelCenterPoints = ( when{
            wall.isDiagonal -> centerPoint
            else -> calculateWallLabelCoordinates(0F, (-40F + getScaleSize(offsetCYDiagonal)), wall.centerPoint.cgPointF, wall.wallArc)
        })

        // With inline lengths the sign starts 3 dp scaled above the line. Otherwise it starts 40 /
        // zoomScale above it.
        val strokeRectStart = when{
            settings.isInlineLengthsEnabled -> -getScaleSize(Dimensions.dpToPx(3).toFloat())
            else -> -40F / sketch.zoomScale
        }

        setUnmeasuredWallSignPaintDiagonalMode(wall)

        // The rectangle spans x from -15 to 25 scaled and starts 15 scaled above strokeRectStart.
        // With zoom 1, inline lengths off, and getScaleSize returning its input, it runs from
        // (-15, -55) to (25, -15).
        val strokeFactor = 15f
        val rectIndentX = -getScaleSize(strokeFactor)
        val rectIndentY = strokeRectStart - getScaleSize(strokeFactor)
        val rectIndentW = getScaleSize(25f)
        val rectIndentH = rectIndentW + strokeRectStart

        val strokeRect = RectF(rectIndentX, rectIndentY, rectIndentW, rectIndentH)

        // With inline lengths, a background rectangle 4.62 dp scaled wider on each side is drawn
        // first, so the triangle and outline drawn after it sit on top.
        if (settings.isInlineLengthsEnabled) {
            val crossLineWidth = 4.6200004F
            canvas.drawRect(
                strokeRect.left - getScaleSize(Dimensions.dpToPx(crossLineWidth).toFloat()),
                strokeRect.top,
                getScaleSize(Dimensions.dpToPx(crossLineWidth).toFloat()) + strokeRect.right,
                strokeRect.bottom,
                PaintUtils.getRoomHighlightDefaultPaint()
            )
        }

        drawTriangle(strokeRectStart +  getScaleSize(5f), canvas)

        val offCY = 5f
        canvas.drawRoundRect(strokeRect, getScaleSize(offCY), getScaleSize(offCY), emptyMeasurementPaint)

        canvas.restore()
    }
}

/**
 * The canvas is translated to the label center and rotated with the wall, so text is drawn at x =
 * 0 along the wall direction. Measured and proposed walls get text, with an optional icon;
 * unmeasured walls get a sign only on the sketch screen.
 */
private fun FreeHandDrawing.drawDiagonalLabelForMeasuringMode(
    canvas: Canvas,
    centerPoint: CGPoint,
    wall: WallModel,
    isSketchScreen: Boolean,
    isPdfExport: Boolean,
    isDiagonalMode: Boolean
) {
    // c refers to the same CGPoint as centerPoint, so the y shifts applied below also show through
    // c.
    val c = centerPoint
    canvas.save()
    canvas.translate(centerPoint.x, centerPoint.y)
    canvas.rotate(Math.toDegrees(wall.orientedArc).toFloat())

    if (wall.wallState == WallState.MEASURED || wall.wallState == WallState.PROPOSED) {
        val textPaint = decideTextPaintForWallLabel(wall)
        val wallIconToDisplay = decideWallIconToDisplay(wall, isSketchScreen)
        val displayLength = decideWallLengthToDisplay(wall, isPdfExport)
        val labelTextSize = Rect()
        setScaledTextSizeDp(textPaint, 14f)
        textPaint.getTextBounds(displayLength, 0, displayLength.length, labelTextSize)
        // The label width is the text width plus a 4.62 dp scaled margin on each side.
        val widthOfLabel =  textPaint.measureText(displayLength) + getScaleSize((Dimensions.dpToPx(4.6200004F) * 2).toFloat())
        val measurementLabelHeight = labelTextSize.height().toFloat()

        val measurementIconWidth = if (wallIconToDisplay == null)  0F else measurementLabelHeight
        val iconMargin = if (wallIconToDisplay == null) 0F else getScaleSize(8f)

        // Outside diagonals mode a diagonal's stored label center moves up by half the text height
        // plus 5 scaled. It is used as the stored center only when inline lengths are enabled;
        // otherwise the center is computed from the wall midpoint.
        if (wall.isDiagonal && !isDiagonalMode) {
            centerPoint.y -= measurementLabelHeight / 2 + getScaleSize(5f)
        }
        wall.wallsLabelCenterPoints = (
            when {
                wall.isDiagonal
                        && !isDiagonalMode
                        && settings.isInlineLengthsEnabled -> centerPoint
                else -> calculateWallLabelCoordinates(0F, (-50F / sketch.zoomScale + getScaleSize(5f)), wall.centerPoint.cgPointF, wall.wallArc)
            }
        )
        // With inline lengths, the negated exactCenterY centers the glyphs on the wall line. For
        // bounds top -30 and bottom 0, the offset is 15. Without inline lengths, the baseline sits
        // 4.62 dp scaled above the line.
        val locationCenterToY = when {
            settings.isInlineLengthsEnabled -> labelTextSize.exactCenterY()
            else -> getScaleSize(Dimensions.dpToPx(4.6200004F).toFloat())
        }
        val measurementLabelOffset = -locationCenterToY
        val lineLength = wall.wallLength - widthOfLabel - measurementIconWidth - iconMargin
        val fontSize = 270F
        // If less than 270 scaled of wall remains beside the label, the text is replaced by a blue
        // dot at the label center. For example, 500 - 150 = 350 is enough at a scale of 1.
        if (lineLength < getScaleSize(fontSize)) {
            val circleSize = getScaleSize(10f)
            val paintCircle = Paint()
            paintCircle.apply {
                color = ContextCompat.getColor(context, R.color.peacock_blue1)
                isAntiAlias = true
                isDither = true
                style = Paint.Style.FILL
            }
            canvas.drawCircle(0F, 0F, circleSize, paintCircle)
        } else {
            if (settings.isInlineLengthsEnabled ) {
                val cX = labelTextSize.left.toFloat() + widthOfLabel / 2F
                val cY = labelTextSize.top.toFloat() + measurementLabelHeight / 2F
                canvas.drawRect(
                    labelTextSize.left.toFloat() - (widthOfLabel / 2F + iconMargin + measurementIconWidth),
                    cY,
                    (iconMargin + measurementIconWidth) / 2F + cX,
                    measurementLabelHeight / 2F + labelTextSize.bottom.toFloat(),
                    PaintUtils.getRoomHighlightDefaultPaint()
                )
            }
            // The icon width equals the text height. The private drawPrependIcon leaves its canvas
            // translation in place, which shifts the text drawn after it.
            wallIconToDisplay?.let {
                drawPrependIcon(
                    canvas,
                    measurementIconWidth,
                    iconMargin,
                    it,
                    textPaint,
                    widthOfLabel,
                    measurementLabelOffset,
                    labelTextSize
                )
            }
            canvas.drawText(displayLength, 0F, measurementLabelOffset, textPaint)
        }
    } else {
        // Off the sketch screen, unmeasured walls get no sign at all, only the save and restore
        // pair.
        if (isSketchScreen) {
            val ninetyDpToPx = 44
            val lineStartYOffset = getScaleSize(ninetyDpToPx.toFloat())

            if (wall.isDiagonal) {
                centerPoint.y -= lineStartYOffset / 2 + getScaleSize(5f)
            }
            wall.wallsLabelCenterPoints = (
                when {
                    !wall.isDiagonal -> calculateWallLabelCoordinates(
                        0F,
                        -40F / sketch.zoomScale + getScaleSize(5f),
                        wall.centerPoint.cgPointF,
                        wall.wallArc
                    )

                    else -> c
                }
            )
            val strokeRectStart = when {
                settings.isInlineLengthsEnabled -> -getScaleSize(Dimensions.dpToPx(3).toFloat())
                else -> -40F / sketch.zoomScale
            }

            // Walls shorter than the 44 scaled sign offset plus 8 scaled get the circle sign
            // placed at strokeRectStart.
            if (wall.wallLength - lineStartYOffset < getScaleSize(8F)) {
                drawUnmeasuredWallSignWithShapeOfCircle(
                    wall,
                    canvas,
                    strokeRectStart
                )
            } else {
                setUnmeasuredWallSignPaint(wall)
                val strokeFactor = 15f
                val rectIndentX = -getScaleSize(strokeFactor)
                val rectIndentY = strokeRectStart - getScaleSize(strokeFactor)
                val rectIndentW = getScaleSize(25f)
                val rectIndentH = rectIndentW + strokeRectStart
                val strokeRect = RectF(rectIndentX, rectIndentY, rectIndentW, rectIndentH)
                if (settings.isInlineLengthsEnabled) {
                    val crossLineWidth = 4.6200004F
                    canvas.drawRect(
                        strokeRect.left - getScaleSize(Dimensions.dpToPx(crossLineWidth).toFloat()),
                        strokeRect.top,
                        strokeRect.right + getScaleSize(Dimensions.dpToPx(crossLineWidth).toFloat()),
                        strokeRect.bottom,
                        PaintUtils.getRoomHighlightDefaultPaint()
                    )
                }
                drawTriangle(strokeRectStart + getScaleSize(5f), canvas)
                val offCY = 5f
                canvas.drawRoundRect(
                    strokeRect,
                    getScaleSize(offCY),
                    getScaleSize(offCY),
                    emptyMeasurementPaint
                )
            }
        }
    }
    canvas.restore()
}

/**
 * Collects the endpoints of every other diagonal and asks getTheLongestLineSlice for a segment of
 * this wall relative to them. The label goes at that segment's midpoint.
 */
private fun FreeHandDrawing.calculateCenterPointForOverlappingDiagonals(wall: WallModel): CGPoint {
    val listOfDiagonalSegments =
        sketch.allWalls
            .filter { it != wall && it.isDiagonal }
            .map {
                it.startPointModel.position to it.endPointModel.position
            }

    val (diagonalStartPoint, diagonalEndPoint) = normalizeWallModel(wall)
    val validSegmentToPlaceLabel = getTheLongestLineSlice(diagonalStartPoint, diagonalEndPoint, listOfDiagonalSegments)

    return calculateMidPoint(validSegmentToPlaceLabel.first, validSegmentToPlaceLabel.second)
}

/**
 * The wall's endpoint positions ordered by x, then by y; the wall itself is left as it is. For
 * example, start (5, 2) and end (3, 7) give (3, 7) then (5, 2).
 */
fun normalizeWallModel(wall: WallModel): Pair<CGPoint, CGPoint> {
    val start = wall.startPointModel
    val end = wall.endPointModel

    if (
        (start.position.x < end.position.x) ||
        (start.position.x == end.position.x && start.position.y < end.position.y)
    ) {
        return start.position to end.position
    }

    return end.position to start.position
}

// shifts the canvas by half of the icon block, so the following text is drawn shifted as well
private fun drawPrependIcon(
    canvas: Canvas,
    iconSize: Float,
    iconMargin: Float,
    prependIcon: Drawable,
    textPaint: Paint,
    labelWidth: Float,
    yOffset: Float,
    textBounds: Rect
) {
    canvas.translate((iconSize + iconMargin) / 2, 0f)
    val drawingSize = iconSize.toInt()
    prependIcon.setBounds(0, 0, drawingSize, drawingSize)
    prependIcon.setTint(textPaint.color)
    canvas.save()
    canvas.translate(
        -labelWidth / 2 - iconSize - iconMargin,
        yOffset - Math.abs(textBounds.top)
    )
    prependIcon.draw(canvas)
    canvas.restore()
}

/**
 * Does nothing for a null icon. It places the icon left of a label centered at labelX and aligned
 * with the text top, and it restores the canvas, unlike the private overload.
 */
fun drawPrependIcon(
    canvas: Canvas,
    prependIcon: Drawable?,
    iconSize: Float,
    measurementLabelOffset: Float,
    labelX: Float,
    textBounds: Rect,
    textPaint: Paint
) {
    prependIcon?.let {
        val drawingSize = iconSize.toInt()
        it.setBounds(0, 0, drawingSize, drawingSize)
        it.setTint(textPaint.color)
        canvas.save()
        canvas.translate(
            labelX - textBounds.width() / 2 - iconSize / 2,
            measurementLabelOffset - Math.abs(textBounds.top)
        )
        it.draw(canvas)
        canvas.restore()
    }
}

/**
 * The dp value is rounded before conversion, so 14.4 becomes 14 dp. The result is then scaled and
 * kept at least 1 px.
 */
fun FreeHandDrawing.setScaledTextSizeDp(paint: Paint, textSize: Float) {
    setScaledTextSizePx(paint, Dimensions.dpToPx(Math.round(textSize)).toFloat())
}

private fun FreeHandDrawing.setScaledTextSizePx(paint: Paint, textSizePx: Float) {
    paint.textSize = Math.max(1f, getScaleSize(textSizePx))
}

/**
 * Returns a size by zoom band: 0.5 gives 20, 1.5 gives 8, 4 gives 7.5 (30 / 4) and 10 gives 4 (40
 * / 10). The value jumps at zoom 2, from 8 to about 14.9 just above it.
 */
fun FreeHandDrawing.getScaledSize(): Float {
    val zoomScale = sketch.zoomScale
    if (zoomScale < 1F) {
        return 20F
    } else if (zoomScale <= 2) {
        return 8F
    } else if (zoomScale > 2F && zoomScale <= 7F) {
        return 30F / zoomScale
    }
    return 40F / zoomScale
}

/**
 * Proposed walls show the estimated length and other states the measured length. A disproportional
 * measured wall is bracketed without a tick, other measured walls get a tick when checkmarks are
 * enabled, and anything else gets the almost-equal prefix.
 */
private fun FreeHandDrawing.decideWallLengthToDisplay(wall: WallModel, isPdfExport: Boolean): String {
    val unit = getBaseUnit(isPdfExport)
    val svg = when {
        LocalSettings.getInstance().isMeasurementCheckmarksEnabled -> {
            resources.getString(R.string.tick)
        }
        else -> ""
    }
    val numberValue = UnitFormatterUtils.getConvertedUnitValue(if (wall.wallState == WallState.PROPOSED) wall.estimatedLength else wall.measuredLength, false, true, unit, getDecimalPlaces(isPdfExport))

    return when {
        !wall.isProportionalLength && wall.wallState == WallState.MEASURED -> inBrackets(numberValue)
        wall.wallState == WallState.MEASURED -> "$svg$numberValue"
        else -> resources.getString(R.string.almost_equal_to) + numberValue
    }
}

/**
 * Only a measured, disproportional wall gets the info icon, and only when the caller asks for it.
 */
private fun FreeHandDrawing.decideWallIconToDisplay(wall: WallModel, showDisproportionalIcon: Boolean) : Drawable? {
    return when {
        !wall.isProportionalLength && wall.wallState == WallState.MEASURED && showDisproportionalIcon -> {
            measurementLabelInfoIcon
        }
        else -> null
    }
}

/**
 * Diagonal mode always uses the disabled paint. An untapped wall that is not measured uses the
 * unmeasured paint if proposed and the disabled paint otherwise. A tapped proposed diagonal uses
 * the measurement paint only while its label is tapped. Every other case uses the measurement
 * paint.
 */
private fun FreeHandDrawing.decideTextPaintForWallLabel(wall: WallModel) : Paint {
    return when {
        (viewModel?.isDiagonalMode == true) -> {
            disabledLabelPaint
        }
        !wall.isWallTapped && wall.wallState != WallState.MEASURED
        -> {
            when {
                wall.wallState == WallState.PROPOSED -> {
                    unmeasuredLabelPaint
                }
                else -> disabledLabelPaint
            }
        }
        wall.isWallTapped -> {
            when {
                wall.isDiagonal -> {
                    when {
                        wall.wallState == WallState.PROPOSED -> {
                            when {
                                (sketch.isWallLabelTapped) -> measurementLabelPaint
                                else -> unmeasuredLabelPaint
                            }
                        }
                        else -> measurementLabelPaint
                    }
                }
                else -> measurementLabelPaint
            }
        }
        else -> {
            measurementLabelPaint
        }
    }
}

/**
 * Reuses the shared buffer, so the result is taken with toString before the next call clears it.
 * Callers keep the returned String, not the buffer.
 */
fun FreeHandDrawing.inBrackets(term: String): String {
    buffer.setLength(0)
    buffer.append(resources.getString(R.string.left_square))
    buffer.append("")
    buffer.append(term)
    buffer.append("")
    buffer.append(resources.getString(R.string.right_square))

    return buffer.toString()
}

/**
 * Colors the shared guide paint by tap state and draws a dot at (0, yOffsetDots) in the caller's
 * wall-local frame.
 */
private fun FreeHandDrawing.drawUnmeasuredWallSignWithShapeOfCircle(wall: WallModel, canvas: Canvas, yOffsetDots: Float) {
    when {
        (wall.isWallTapped) -> {
            guideColorPaint.setPaintColor(R.color.selected_wall_color)
        }
        else -> {
            guideColorPaint.setPaintColor(R.color.guiding_line)
        }
    }
    val radius = 5f
    canvas.drawCircle(0f, yOffsetDots, getScaleSize(radius), guideColorPaint)
}

/**
 * In sketch mode, a tapped diagonal keeps the guiding-line color. The diagonal-mode variant below
 * colors every tapped wall with the selection color.
 */
fun FreeHandDrawing.setUnmeasuredWallSignPaint(wall: WallModel) {
    emptyMeasurementPaint.setPaintColor(if (wall.isWallTapped && !wall.isDiagonal) R.color.selected_wall_color else R.color.guiding_line)
    guideColorPaint.setPaintColor(if (!wall.isWallTapped || wall.isDiagonal) R.color.guiding_line else R.color.selected_wall_color)
    setScaledStrokeWidth(emptyMeasurementPaint, 4f)
    setScaledStrokeWidth(guideColorPaint, 4f)
}

fun FreeHandDrawing.setUnmeasuredWallSignPaintDiagonalMode(wall: WallModel) {
    emptyMeasurementPaint.setPaintColor(if (wall.isWallTapped) R.color.selected_wall_color else R.color.guiding_line)
    guideColorPaint.setPaintColor(if (!wall.isWallTapped) R.color.guiding_line else R.color.selected_wall_color)
    setScaledStrokeWidth(emptyMeasurementPaint, 4f)
    setScaledStrokeWidth(guideColorPaint, 4f)
}

private fun FreeHandDrawing.setScaledStrokeWidth(paint: Paint, strokeWidth: Float) {
    paint.strokeWidth = getScaleSize(strokeWidth)
}

/**
 * The triangle's size comes from the guide paint's textSize, so it is set here before the
 * three-argument drawTriangle runs.
 */
private fun FreeHandDrawing.drawTriangle(y: Float, canvas: Canvas) {
    guideColorPaint.textSize = getScaleSize(36f)
    drawTriangle(0f, y, canvas)
}

private fun FreeHandDrawing.getDecimalPlaces(isPdfExport: Boolean): Int {
    return if (isPdfExport) {
        exportModel.decimalPlaces
    } else {
        settings.decimalPlaces
    }
}

/**
 * The export unit is used for PDF export and also on screen when settings has no base unit.
 */
fun FreeHandDrawing.getBaseUnit(isPdfExport: Boolean): BaseUnit {
    return if (isPdfExport || settings.baseUnit == null) {
        exportModel.measurementUnit
    } else settings.baseUnit
}

/**
 * A fixed 0.7 model units, converted to canvas units by the shared coordinate system.
 */
fun FreeHandDrawing.getLineOffset(): Float {
    return convertUCFloatToConstantPixels(0.7f)
}

fun FreeHandDrawing.convertUCFloatToConstantPixels(ucFloat: Float): Float {
    return getCoordinateSystem().getCGFloat(ucFloat)
}

/**
 * The coordinate system is fetched from the app-wide provider on every call, so it follows the
 * current mapping between model and canvas units.
 */
fun getCoordinateSystem(): ICoordinateSystem {
    return Measr.getMmCordinateSystemprovider().coordinateSystem
}

/**
 * Takes a color resource id, not a color value, and replaces the full ARGB value, alpha included.
 */
fun Paint.setPaintColor(color: Int) {
    setColor(ResourceHelper.getColor(color))
}

/**
 * Only non-diagonal walls are handled. A given labelPaint replaces the wallLabelPaint property for
 * later calls as well, and it is colored by tap state. The measurement line stroke width is then
 * set from the wall length.
 */
fun FreeHandDrawing.drawMeasureValueForWall(
    canvas: Canvas,
    fontFactor: Float,
    wall: WallModel,
    labelPaint: Paint?
) {
    if (!wall.isDiagonal) {
        val tStrokeWidth = 0.05f
        wallLabelPaint.strokeWidth = getScaleSize(fontFactor * tStrokeWidth)
        canvas.save()
        canvas.translate(wall.centerPoint.cgPointF.x, wall.centerPoint.cgPointF.y)
        canvas.rotate(Math.toDegrees(wall.orientedArc).toFloat())
        wallLabelPaint = labelPaint?.let { labelPaint } ?: wallLabelPaint

        val color = when {
            viewModel?.isDiagonalMode != true && wall.isWallTapped -> R.color.selected_wall_color
            else -> R.color.warm_grey
        }
        wallLabelPaint.setPaintColor(color)
        decideStrokeWidthForMeasurementLine(wall)
        canvas.restore()
    }
}

/**
 * The wall's own dimension line, on a canvas moved to the wall's centre and turned with it, and for
 * a measured or estimated wall its length on a white box in the line's middle, marked as the export
 * marks it (tick, brackets, almost-equal); the box's centre on the plan is kept for the tap code.
 */
fun FreeHandDrawing.drawWallLengthLine(line: WallMeasurementLine, isPdfExport: Boolean) {
    val wall = line.wall
    val half = (wall.wallLength / 2.0).toFloat()
    val tick = getScaleSize(line.projectionLineHeight.toFloat()) / 2
    canvas.drawLine(-half, line.distance, half, line.distance, wallLabelPaint)
    canvas.drawLine(-half, line.distance - tick, -half, line.distance + tick, wallLabelPaint)
    canvas.drawLine(half, line.distance - tick, half, line.distance + tick, wallLabelPaint)
    wall.wallsLabelCenterPoints = null
    if (wall.wallState != WallState.MEASURED && wall.wallState != WallState.PROPOSED) return
    val text = decideWallLengthToDisplay(wall, isPdfExport)
    val paint = Paint(decideTextPaintForWallLabel(wall)).apply { textAlign = Paint.Align.CENTER }
    setScaledTextSizeDp(paint, 14f)
    val bounds = Rect().also { paint.getTextBounds(text, 0, text.length, it) }
    val width = paint.measureText(text) / 2 + getScaleSize(Dimensions.dpToPx(4.6200004f).toFloat())
    canvas.drawRect(-width, line.distance - bounds.height(), width, line.distance + bounds.height(), textBackgroundPaint)
    canvas.drawText(text, 0f, line.distance - bounds.exactCenterY(), paint)
    wall.wallsLabelCenterPoints = FreeHandDrawing.offsetPoint(0f, line.distance, wall.centerPoint.cgPointF, wall.orientedArc)
}

/**
 * Wall length bands: 25 to 30 gives 10, above 30 up to 35 gives 14, and above 35 gives 18. For
 * example, 32 gives 14. Walls shorter than 25 leave measurementLinePdfPaint unchanged.
 */
private fun FreeHandDrawing.decideStrokeWidthForMeasurementLine(wall: WallModel) {
    when {
        wall.length() >= 25 && wall.length() <= 30 -> {
            measurementLinePdfPaint.strokeWidth = 10f
        }
        wall.length() > 30 && wall.length() <= 35 -> {
            measurementLinePdfPaint.strokeWidth = 14f
        }
        wall.length() > 35 -> {
            measurementLinePdfPaint.strokeWidth = 18f
        }
    }
}

/**
 * rewind empties the shared diagonal path while keeping its memory. calculatePathForTemporaryWall
 * then fills it for this wall before it is stroked.
 */
private fun FreeHandDrawing.drawDiagonalForDiagonalsMode(canvas: Canvas, wall: WallModel, isDrawing: Boolean) {
    diagonalStrokePath.apply {
        rewind()
        transform(screenTransform)
    }

    wall.calculatePathForTemporaryWall(
        diagonalStrokePath, sketch.zoomScale, DisplayMode.DIAGONALS, !isDrawing && wall.wallState == WallState.MEASURED
    )

    drawLinePath(canvas, wall, isDrawing)
}

/**
 * Uses the same rules as decideWallLengthToDisplay: brackets for a disproportional measured wall,
 * an optional tick for other measured walls, and the almost-equal prefix for the rest.
 */
fun FreeHandDrawing.formatMeasurementValue(wall: WallModel, isPdfExport: Boolean): String {

    val convertedUnitValue = UnitFormatterUtils.getConvertedUnitValue(
        if (WallState.PROPOSED == wall.wallState) wall.estimatedLength else wall.measuredLength,
        false,
        true,
        getBaseUnit(isPdfExport),
        getDecimalPlaces(isPdfExport)
    )

    return when {
        !wall.isProportionalLength && WallState.MEASURED == wall.wallState -> inBrackets(convertedUnitValue)

        (WallState.MEASURED == wall.wallState) -> {
            (if (LocalSettings.getInstance().isMeasurementCheckmarksEnabled) {
                resources.getString(R.string.tick)
            } else {
                ""
            }) + convertedUnitValue
        }
        else -> {
            resources.getString(R.string.almost_equal_to) + convertedUnitValue
        }
    }
}

fun FreeHandDrawing.formatWallObjectMeasurementValue(
    measurementValue: Double,
    measuredLength: Double,
    wallObject: WallObject,
    touchPos: MeasurementLabelTouchPosition,
    isPdfExport: Boolean
): String {
    // When isMeasurementProportional is true, measuredLength is displayed in place of
    // measurementValue, and a measured state puts that value in brackets.
    val isMeasurementProportional = BracketsUtil.isDisproportionalObjectMeasurement(measurementValue, measuredLength)
    val measuredState = MeasurementUtils.getMeasurementElementState(wallObject, touchPos)

    val convertedUnitValue = UnitFormatterUtils.getConvertedUnitValue(
        if (isMeasurementProportional) measuredLength else measurementValue,
        false,
        true,
        getBaseUnit(isPdfExport),
        getDecimalPlaces(isPdfExport)
    )

    return when {
        isMeasurementProportional && MeasuredElementState.measured == measuredState -> inBrackets(convertedUnitValue)

        MeasuredElementState.measured == measuredState -> (if (LocalSettings.getInstance().isMeasurementCheckmarksEnabled) {
            resources.getString(R.string.tick)
        } else {
            ""
        }) + convertedUnitValue

        else -> resources.getString(R.string.almost_equal_to) + convertedUnitValue
    }
}

/**
 * Returns early when objects are hidden or the object has no objectRect, which
 * drawUniversalWallObjectInSketchView assigns for universal objects. Labels are created in a fixed
 * order: right of width, width, height when enabled, then left of width. The wallLabelPaint stroke
 * width is restored at the end because the label helpers may change it.
 */
fun FreeHandDrawing.createMeasurementLabelsForObject(
    line: WallObjectMeasurementLine,
    showDisproportionalIcon: Boolean,
    isPdfExport: Boolean
) {
    if (objectNotVisible) return
    val wall = line.wall
    val wallObject = line.wallObject
    if (wallObject.objectRect == null) return
    // Both flags are cleared before any label is created, so object labels are never treated as
    // inner-wall or inside-region labels.
    setPointsInsideRegion(false)
    setInnerWall(false)
    // keep the wall label stroke width to restore it afterwards
    val strokeWidth = wallLabelPaint.strokeWidth

    // create the labels right of the width, the width, the height and left of the width
    createWallObjectMeasurementLabel(
        wall,
        wallObject,
        line,
        MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH,
        showDisproportionalIcon,
        isPdfExport
    )
    createWallObjectMeasurementLabel(
        wall,
        wallObject,
        line,
        MeasurementLabelTouchPosition.OBJECT_WIDTH,
        showDisproportionalIcon,
        isPdfExport
    )
    if (settings.isObjectHeightEnabled) {
        createWallObjectMeasurementLabel(
            wall,
            wallObject,
            line,
            MeasurementLabelTouchPosition.OBJECT_HEIGHT,
            showDisproportionalIcon,
            isPdfExport
        )
    }
    createWallObjectMeasurementLabel(
        wall,
        wallObject,
        line,
        MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH,
        showDisproportionalIcon,
        isPdfExport
    )

    wallLabelPaint.strokeWidth = strokeWidth
}

/**
 * Follows the same guards, flag resets, order and stroke-width restore as
 * createMeasurementLabelsForObject, but draws the labels already attached to the line for each
 * touch position.
 */
fun FreeHandDrawing.drawMeasurementLabelForObject(line: WallObjectMeasurementLine, isSketchScreen: Boolean) {
    if (objectNotVisible) return
    val wall = line.wall
    val wallObject = line.wallObject
    if (wallObject.objectRect == null) return
    setPointsInsideRegion(false)
    setInnerWall(false)
    // keep the wall label stroke width to restore it afterwards
    val strokeWidth = wallLabelPaint.strokeWidth

    // draw the labels right of the width, the width, the height and left of the width
    drawWallObjectMeasurementLabel(
        wall,
        wallObject,
        line,
        line.getLabelForTouchPos(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH),
        isSketchScreen
    )
    drawWallObjectMeasurementLabel(
        wall,
        wallObject,
        line,
        line.getLabelForTouchPos(MeasurementLabelTouchPosition.OBJECT_WIDTH),
        isSketchScreen
    )
    if (settings.isObjectHeightEnabled) {
        drawWallObjectMeasurementLabel(
            wall,
            wallObject,
            line,
            line.getLabelForTouchPos(MeasurementLabelTouchPosition.OBJECT_HEIGHT),
            isSketchScreen
        )
    }
    drawWallObjectMeasurementLabel(
        wall,
        wallObject,
        line,
        line.getLabelForTouchPos(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH),
        isSketchScreen
    )

    wallLabelPaint.strokeWidth = strokeWidth
}

fun FreeHandDrawing.setPointsInsideRegion(pointsInsideRegion: Boolean) {
    this.isPointsInsideRegion = pointsInsideRegion
}

fun FreeHandDrawing.setInnerWall(innerWall: Boolean) {
    this.isInnerWall = innerWall
}

/**
 * In low-resolution PDF export the width is the Small markup size × 7; otherwise it is 5. A width
 * above 5 is capped at 5 and not divided by zoom, while the normal 5 becomes 5 / zoomScale, for
 * example 2.5 at zoom 2. A new Paint is made on every call.
 */
private fun FreeHandDrawing.drawLinePath(canvas: Canvas, wall: WallModel, isDrawing: Boolean) {
    val isLowTroughPut = PdfExportUtils.isLowResolutionImage
    val isExported = PdfExportUtils.isPDFExportMode

    // wider diagonal stroke for low resolution PDF export
    val constantDiagonalWidth = 5f
    val diagonalWidth: Float = when {
        isLowTroughPut && isExported -> {
            PdfExportUtils.SolneZaStrokeSize.Small.size * 7f
        }
        else -> constantDiagonalWidth
    }
    val lengthOfTheLine: Float = when {
        diagonalWidth > constantDiagonalWidth -> constantDiagonalWidth
        else -> diagonalWidth / sketch.zoomScale
    }
    diagonalStrokePath.run {
        canvas.drawPath(
            this,
            Paint().apply {
                color = when {
                    // In diagonal mode, tapped or in-progress diagonals are blue and the rest warm
                    // grey. Outside diagonal mode every diagonal uses the measured-wall color.
                    viewModel?.isDiagonalMode == true -> when {
                        wall.isWallTapped || isDrawing -> ContextCompat.getColor(context, R.color.peacock_blue1)
                        else -> ContextCompat.getColor(context, R.color.warm_grey)
                    }
                    else -> {
                        context.getColor(R.color.measured_wall_paint)
                    }
                }
                strokeWidth = lengthOfTheLine
                isAntiAlias = true
                isDither = true
                strokeCap = Paint.Cap.ROUND
                strokeJoin = Paint.Join.MITER
                style = Paint.Style.FILL_AND_STROKE
            }
        )
    }
}

/**
 * Each elevated line pushes all later lines outward, so the padding adds up. A line that follows
 * two elevated lines is shifted twice, which makes the order of the list significant.
 */
fun FreeHandDrawing.checkAndApplyVerticalPadding(lines: List<MeasurementLine>) {
    lines.forEach { currentLine ->
        if((currentLine as? WallMeasurementLine)?.label?.isElevated == true ||
            (currentLine is WallObjectMeasurementLine && currentLine.hasElevatedLabels()) ) {
            applyElevationOnLinesAndLabels(lines, currentLine)
        }
    }
}

private fun FreeHandDrawing.applyElevationOnLinesAndLabels(
    lines: List<MeasurementLine>,
    currentLine: MeasurementLine,
) {
    // The padding is 9.24 dp for inline lines and 4.62 dp otherwise, both scaled.
    val verticalPadding: Float = when {
        currentLine.isInline ->
            getScaleSize(Dimensions.dpToPx(9.240001f).toFloat())
        else -> getScaleSize(Dimensions.dpToPx(4.6200004f).toFloat())
    }
    // Every line after currentLine moves by the padding in the direction of its own arc sign, and
    // its labels move with it. When currentLine is last, only its labels move here, not its
    // distance.
    val list = lines.subList(lines.indexOf(currentLine) + 1, lines.size)
    when {
        list.isNotEmpty() -> {
            for (linesInRange in list) {
                linesInRange.distance += linesInRange.arcCalculationSign * verticalPadding
                applyVerticalPaddingOnLabels(verticalPadding, linesInRange)
            }
        }
        else -> {
            applyVerticalPaddingOnLabels(verticalPadding, currentLine)
        }
    }

    // extra padding on external wall lines and labels
    if (currentLine.arcCalculationSign == 1) {
        currentLine.distance += verticalPadding
        applyVerticalPaddingOnLabels(verticalPadding, currentLine)
    }
}

/**
 * Label y moves by the line's arc sign times the padding. A WallMeasurementLine without a label is
 * left alone, an object line moves all its labels, and other line types are ignored.
 */
private fun applyVerticalPaddingOnLabels(
    newVerticalPadding: Float,
    linesInRange: MeasurementLine
) {
    when (linesInRange) {
        is WallMeasurementLine -> {
            val wallMeasurementLine = linesInRange
            wallMeasurementLine.label?.y?.plus(linesInRange.arcCalculationSign * newVerticalPadding)?.let {
                wallMeasurementLine.label?.y = it
            }
        }
        is WallObjectMeasurementLine -> {
            val wallObjectMeasurementLine = linesInRange
            for (label in wallObjectMeasurementLine.labelList) {
                label.y += linesInRange.arcCalculationSign * newVerticalPadding
            }
        }
        else -> {}
    }
}
