/*
 * Renders the floor-plan sketch onto Android canvases through extension functions on
 * FreeHandDrawing and PlanDrawView. drawForMode switches on a mode string ("Export Mode", "Drawing
 * Mode", "Measure Mode", "Diagonals Mode", "Thumbnail Mode", "Sketch Empty") and hands walls to
 * drawWall, drawDiagonalWall or drawTemporaryWall. Those in turn draw the wall line, the door and
 * window handles, a stack of dimension lines with their labels, and the drag handles. In Measure
 * Mode and Diagonals Mode, drawing also routes the current tap flags of the sketch to the
 * DrawingFragment behind roomWallTapListener, which opens drawers, sheets or editors. Paints,
 * paths and rectangles are shared fields of the drawing object, so stroke widths, colours and text
 * sizes set by one step carry into every later draw that uses the same object.
 */
@file:JvmName("SketchRendererKt")
package com.bosch.ptmt.cysano.ui.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextPaint
import android.util.Log
import android.util.Pair
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.PointModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.SketchUtils
import com.bosch.ptmt.cysano.model.canvas.dataelement.measurementline.MeasurementLabel
import com.bosch.ptmt.cysano.model.canvas.dataelement.measurementline.MeasurementLine
import com.bosch.ptmt.cysano.model.canvas.dataelement.measurementline.WallMeasurementLine
import com.bosch.ptmt.cysano.model.canvas.dataelement.measurementline.WallObjectMeasurementLine
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.dataobject.AMPoint
import app.geometry.CoordinateConverter
import app.ui.DrawingFragment
import app.config.MeasurementLabels
import com.bosch.ptmt.cysano.enums.ActionMode
import com.bosch.ptmt.cysano.enums.DisplayMode
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition as MeasurementLabelType
import app.ui.actions.WallObjectSheet
import com.bosch.ptmt.cysano.wall.WallState
import app.util.AndroidUtils as DeviceUtils
import app.util.GeometryUtils
import app.util.GeometryUtils2
import app.util.IconTintHelper
import app.util.Constants as LineUnits
import app.util.MeasureFormatter
import app.util.PoolRegistry
import app.util.ResourceUtils
import app.util.ScreenUtils
import app.util.UndoManager
import java.text.NumberFormat
import java.util.Collections
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Only the branch whose label equals mode runs, and a string that matches none draws nothing but
 * the pending items at the end. All wall drawing goes to the view's own canvas field;
 * overlayCanvas receives only pendingItems. Listener casts to DrawingFragment throw
 * ClassCastException if roomWallTapListener holds any other type.
 */
fun FreeHandDrawing.drawForMode(overlayCanvas: Canvas, mode: String) {
    // The zoom scale is read once and used for the guide stroke, so at zoomScale 2 the guide lines
    // get a stroke of 4 / 2 = 2 canvas units.
    val z = sketch.zoomScale

    val textSize: Float = 36f
    val lettersPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    lettersPaint.style = Paint.Style.FILL
    lettersPaint.color = context.getColor(R.color.guiding_line)
    lettersPaint.isFilterBitmap = true
    lettersPaint.strokeWidth = 4f / z
    lettersPaint.textSize = textSize
    lettersPaint.isDither = true
    // bracketPaint is replaced by this new Paint object on every call, so any colour or size that
    // earlier frames gave bracketPaint is discarded here, and later setPaintColorRes calls on
    // bracketPaint recolour this same object.
    bracketPaint = lettersPaint

    when (mode) {
        "Export Mode" -> {
            // Holds the longest wall length seen so far; it drives both the per-wall label size
            // inside the loop and the text size chosen after the loop, and stays 0.0 when there
            // are no walls.
            var maxWallLength = 0.0
            cropPath.reset()
            // The white fill comes first so that the exported image has an opaque background
            // beneath the walls drawn next.
            canvas.drawColor(Color.WHITE)
            if (sketch.allWalls.isNullOrEmpty().not()) {
                cropPath.reset()
                for (wallModel in sketch.allWalls) {
                    if (wallModel.length() > maxWallLength) {
                        maxWallLength = wallModel.length()
                    }
                    // A new label paint is built for every wall and assigned to labelPaint, so
                    // after the loop labelPaint is the paint made for the last wall, sized from
                    // the longest wall up to that point.
                    val exportLabelPaint = Paint()
                    exportLabelPaint.isAntiAlias = true
                    exportLabelPaint.isDither = true
                    exportLabelPaint.color = context.getColor(R.color.black)
                    exportLabelPaint.style = Paint.Style.FILL
                    exportLabelPaint.strokeWidth = 30f
                    exportLabelPaint.textSize = ScreenUtils.dpToPx(14).toFloat()
                    labelPaint = exportLabelPaint
                    // Label text grows with the longest wall seen so far
                    if (maxWallLength >= 30.0) {
                        // Walls of length 12 and then 40 give dpToPx(22f) for the first and
                        // dpToPx(60f) for the second; at 29 the size is dpToPx(39f) but at 30 it
                        // jumps to dpToPx(50f), because the extra margin rises from 10 to 20 at
                        // the threshold.
                        exportLabelPaint.textSize = ScreenUtils.dpToPx(maxWallLength.toFloat() + 20).toFloat()
                    } else {
                        exportLabelPaint.textSize = ScreenUtils.dpToPx(maxWallLength.toFloat() + 10).toFloat()
                    }
                    // bracketPaint now shares the export label paint, so brackets drawn for this
                    // wall use the same colour and text size.
                    bracketPaint = labelPaint
                    // Diagonal walls are drawn by drawDiagonalWall, and continue skips drawWall
                    // for them.
                    if (wallModel.isDiagonal) {
                        drawDiagonalWall(wallModel, mode)
                        continue
                    }
                    drawWall(wallModel, mode)
                }
            }
            // After the loop arcPaint and sketchFillPaint both point at the last export label
            // paint, so later drawWall calls that pick those paints for MEASURED or PROPOSED walls
            // stroke with this black paint.
            arcPaint = labelPaint
            sketchFillPaint = arcPaint
            val sketchTextPaint = IconTintHelper.textPaint(context)
            // Text-size ladder on the longest wall: up to 10 gives 30 dp, up to 20 gives 40 dp, up
            // to 30 gives 50 dp, up to 50 gives 60 dp, anything longer gives 0. For example a
            // longest wall of 25 lands on 50 dp, and an empty sketch on 30 dp.
            sketchTextPaint.textSize = when {
                maxWallLength <= 10.0 -> ScreenUtils.dpToPx(30).toFloat()
                maxWallLength <= 20.0 -> ScreenUtils.dpToPx(40).toFloat()
                maxWallLength <= 30.0 -> ScreenUtils.dpToPx(50).toFloat()
                maxWallLength <= 50.0 -> ScreenUtils.dpToPx(60).toFloat()
                else -> 0f
            }
        }
        "Drawing Mode" -> {
            // Wall fields are recalculated before any wall is read, and only non-diagonal walls
            // are drawn in this mode.
            sketch.recalculateWallFields(sketch.allWalls)
            for (wallModel1 in sketch.allWalls.filter { !it.isDiagonal }) {
                drawWall(wallModel1, mode)
            }
            // While the sketch is open, circles mark the two free wall ends returned by
            // getFreeEndPairs.
            if (sketch.isSketchOpen)
                drawFreeEndCircles(
                    sketch.getFreeEndPairs().firstFreeEndPoint,
                    sketch.getFreeEndPairs().secondFreeEndPoint,
                )
            // The state hint is drawn after the walls so that it lies on top of them.
            drawStateHint(this.canvas, mode)
        }
        "Measure Mode" -> {
            // The reversal runs inside UndoManager.runUnrecorded with the sketch's undoManager;
            // the direct call below makes the same reversal call on the sketch again.
            UndoManager.runUnrecorded(sketch.undoManager) {
                sketch.revereWallsIfAntiClockWise()
            }
            sketch.revereWallsIfAntiClockWise()

            // Receives the first tapped wall when a wall is selected during dragging, in the
            // angle-arc section further down.
            var wallModel: WallModel? = null
            // Exactly one branch of this chain runs per frame: wall tapped, else object tapped,
            // else object dragged, else idle. Since it runs while drawing, every redraw repeats
            // the routing for as long as the sketch flags stay set.
            if (sketch.isWallTapped) {
                for (wall in sketch.allWalls) {
                    // Each wall with isWallTapped set is routed, so several tapped walls would
                    // each trigger the listener in one frame.
                    if (wall.isWallTapped && roomWallTapListener != null) {
                        // hasFreeEdge and noFreePoints are computed over all walls and passed to
                        // showWallDrawer so the drawer can reflect whether this wall has a free
                        // edge and whether the sketch has free points at all.
                        val hasFreeEdge =
                            SketchUtils
                                .hasFreeEdge(sketch.allWalls, wall)
                        SketchUtils.hasOverlap(sketch.allWalls, wall)
                        val noFreePoints =
                            SketchUtils
                                .findFreePoints(sketch.allWalls)
                                .isEmpty()
                        // A label tap opens the length editor for any tapped wall, diagonal or
                        // not; a body tap opens the wall drawer only for non-diagonal walls.
                        if (sketch.isWallLabelTapped) {
                            (roomWallTapListener as DrawingFragment)
                                .editWallLength(
                                    wall,
                                )
                        } else if (!wall.isDiagonal) {
                            (roomWallTapListener as DrawingFragment)
                                .showWallDrawer(
                                    wall,
                                    noFreePoints,
                                    hasFreeEdge,
                                )
                        }
                    }
                }
            } else if (sketch.isObjectTapped) {
                // The break statements below leave only the inner loop over one wall's objects;
                // the outer loop still visits every remaining wall.
                for (wall in sketch.allWalls) {
                    for (wallObject in wall.wallObjects) {
                        /**
                         * If the object is being tapped, we should push it to a bottom
                         * drawer which displays additional options */
                        if (wallObject.isObjectTapped && roomWallTapListener != null) {

                            // Label tap path: it records which object and label are being edited,
                            // and in SELECT action mode switches the fragment to editing the whole
                            // wall.
                            if (sketch.isWallObjectLabelTapped) {
                                // Label tap: remember which object and which label is edited
                                val touched = wallObject.objectMeasurementLabelTouchPositionPair
                                val frag = roomWallTapListener as DrawingFragment
                                // Without a stored touch pair the edit target falls back to
                                // WALL_HEIGHT and activeObject is left unchanged.
                                if (touched != null) {
                                    frag.activeObject = touched.first as WallObject
                                    frag.editTarget = touched.second as MeasurementLabelType
                                } else {
                                    frag.editTarget = MeasurementLabelType.WALL_HEIGHT
                                }
                                // Outside SELECT action mode only the edit target is stored; the
                                // wall is neither selected nor opened for editing.
                                if (frag.binding.planDrawView.actionMode == ActionMode.SELECT) {
                                    frag.activeWall = wall
                                    frag.selectedWall = wall
                                    frag.editingHeight = false
                                    frag.hideValueInput()
                                    frag.hideBottomDrawer()
                                    frag.editWall(wall.identifier)
                                }
                                // Stops at the first tapped object of this wall whose label was
                                // tapped, skipping the sheet logic below.
                                break
                            }
                            // Keep an already open sheet untouched while it is busy
                            val frag = roomWallTapListener as DrawingFragment
                            val activeSheet = frag.wallObjectSheet
                            // An open sheet that is visible and in edit mode causes an early
                            // break, so lastTappedObject and activeObject are not updated for this
                            // frame.
                            if (activeSheet != null &&
                                activeSheet.isVisible &&
                                activeSheet.editMode
                            ) {
                                break
                            }
                            // A new sheet is built only when the tapped object differs from
                            // lastTappedObject; redraws with the same object keep the existing
                            // sheet instead of reopening it on every frame.
                            if (frag.lastTappedObject != wallObject) {
                                frag.hideBottomDrawer()
                                // The back stack named "wall_object_bottom_sheet" is cleared and
                                // the previous sheet dismissed before the new sheet is shown with
                                // the same tag.
                                frag.requireActivity().supportFragmentManager
                                    .clearBackStack("wall_object_bottom_sheet")
                                frag.pendingWall = wall
                                frag.activeWall = wall
                                frag.selectedWall = wall
                                frag.wallObjectSheet?.dismiss()
                                val sheet = WallObjectSheet()
                                // The sheet receives the wall and the object as Serializable
                                // arguments plus a false "key_is_from_wall_view" flag.
                                sheet.arguments = Bundle().apply {
                                    putSerializable("key_wall_model", wall)
                                    putSerializable("key_wall_object", wallObject)
                                    putBoolean("key_is_from_wall_view", false)
                                }
                                frag.wallObjectSheet = sheet
                                sheet.listener = frag
                                sheet.show(frag.requireActivity().supportFragmentManager, "wall_object_bottom_sheet")
                                // Scroll to follow the selected window/door.
                                val containerPoint = wall.startPointModel.cgPointF
                                containerPoint.x =
                                    (cos(wall.wallArc) * wallObject.distanceFromStartPoint + containerPoint.x).toFloat()
                                containerPoint.y =
                                    (sin(wall.wallArc) * wallObject.distanceFromStartPoint + containerPoint.y).toFloat()
                                frag.scrollToPoint(containerPoint)
                            }
                            // Set on both paths, whether or not a new sheet was opened, so the
                            // next frame with the same object skips sheet creation.
                            frag.lastTappedObject = wallObject
                            frag.activeObject = wallObject
                            break
                        }
                    }
                }
            } else if (sketch.isObjectDragged) {
                (roomWallTapListener as DrawingFragment).tapPending = true
            } else {
                // Idle frame: selection is cleared and handleIdle is called only when a listener
                // is attached; with no listener selectedWall keeps its value.
                val listener = roomWallTapListener
                if (listener != null) {
                    selectedWall = null
                    (listener as DrawingFragment).handleIdle()
                }
            }

            val canvas1 = canvas
            // Fields are recalculated again after the tap routing, before guides and arcs read
            // wall geometry.
            sketch.recalculateWallFields(sketch.allWalls)
            // Alignment guides appear only when the angle setting is on and a wall is being
            // dragged, and only for the first tapped wall found.
            if (localSettings.isAngleChecked && sketch.isWallDragging) {
                var tappedWall: WallModel? = null
                for (wall in sketch.allWalls) {
                    if (wall.isWallTapped) {
                        tappedWall = wall
                        break
                    }
                }
                // Guides use bracketPaint, which at this point is the guiding_line paint built at
                // the top of drawForMode, with stroke 4 / zoomScale.
                if (tappedWall != null) {
                    bracketPaint.textSize = scaleToZoom(36f)
                    val pointsWithSamePoint =
                        sketch.getAllWallsWithSamePoint(
                            tappedWall.startPointModel,
                            tappedWall.endPointModel,
                        )
                    // getAllWallsWithSamePoint may yield null entries, and those are skipped.
                    for (wall in pointsWithSamePoint) {
                        if (wall != null) {
                            // The line spans the visible width in canvas coordinates: with
                            // translationX 200, zoomLevel 2 and measuredWidth 1000 it runs from x
                            // = -100 to x = 400 at the wall's start y.
                            if (wall.isAlignedVertical && wall.wallLength > 0.0) {
                                val y = wall.startPointModel.cgPointF.y
                                canvas1.drawLine(
                                    -translationX / zoomLevel,
                                    y,
                                    (measuredWidth - translationX) / zoomLevel,
                                    y,
                                    bracketPaint,
                                )
                            }
                            // The helper's x guides are drawn once for every wall in the list, so
                            // they are drawn repeatedly when several walls share the point.
                            for (point in helper.xGuides) {
                                val x2 = point.x
                                canvas1.drawLine(
                                    x2,
                                    -translationY / zoomLevel,
                                    x2,
                                    (measuredHeight - translationY) / zoomLevel,
                                    bracketPaint,
                                )
                            }
                            // A wall flagged isAlignedHorizontal gets a full-height line at its
                            // start x, using the same visible-range conversion with translationY
                            // and measuredHeight.
                            if (wall.isAlignedHorizontal && wall.wallLength > 0.0) {
                                val x2 = wall.startPointModel.cgPointF.x
                                canvas1.drawLine(
                                    x2,
                                    -translationY / zoomLevel,
                                    x2,
                                    (measuredHeight - translationY) / zoomLevel,
                                    bracketPaint,
                                )
                            }
                            for (point in helper.yGuides) {
                                val y2 = point.y
                                canvas1.drawLine(
                                    -translationX / zoomLevel,
                                    y2,
                                    (measuredWidth - translationX) / zoomLevel,
                                    y2,
                                    bracketPaint,
                                )
                            }
                        }
                    }
                }
            }
            // Angle arcs between the dragged wall and its neighbours are drawn only during a wall
            // drag.
            if (sketch.isWallDragging) {
                val strokeScale = sketch.zoomScale
                val anglePrimitivePaint = Paint()
                anglePrimitivePaint.color = drawingContext.getColor(R.color.guiding_line)
                anglePrimitivePaint.isAntiAlias = true
                anglePrimitivePaint.isDither = true
                anglePrimitivePaint.style = Paint.Style.STROKE
                anglePrimitivePaint.strokeJoin = Paint.Join.ROUND
                anglePrimitivePaint.strokeCap = Paint.Cap.SQUARE
                // The arc outline stroke is 4 / zoomScale, e.g. 1 canvas unit at zoomScale 4.
                anglePrimitivePaint.strokeWidth = (4 / strokeScale)
                val textPaint = TextPaint()
                textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                textPaint.textAlign = Paint.Align.CENTER
                textPaint.textSize = scaleToZoom(30f)
                // Arcs and angle text appear only in the DRAWING and MAGNIFIER display modes.
                if (displayMode == DisplayMode.DRAWING || displayMode == DisplayMode.MAGNIFIER) {
                    val pointModels = ArrayList<PointModel>()
                    // When a wall is selected, selectedWall becomes the first tapped wall; if no
                    // wall is tapped it is set to null and no arcs are drawn.
                    if (sketch.isWallSelected) {
                        for (wall in sketch.allWalls) {
                            if (wall.isWallTapped) {
                                wallModel = wall
                                break
                            }
                        }
                        selectedWall = wallModel
                    }
                    val wallModel1 = this.selectedWall
                    if (wallModel1 != null) {
                        pointModels.add(wallModel1.startPointModel)
                        pointModels.add(wallModel1.endPointModel)
                        Log.d("FreeHandDrawing", "drawPlan: selectedWall${wallModel1.startPointModel}")
                    }
                    // pointModels is non-empty exactly when selectedWall is set, since both
                    // endpoints are added together.
                    if (pointModels.isNotEmpty()) {
                        // The formatter gives no grouping, at least one integer digit and at most
                        // one fraction digit: 92.46 becomes "92.5" and 90.0 becomes "90".
                        val format = NumberFormat.getInstance()
                        format.isGroupingUsed = false
                        format.minimumIntegerDigits = 1
                        format.minimumFractionDigits = 0
                        format.maximumFractionDigits = 1
                        // Sizes shrink with the square root of zoomLevel: at zoomLevel 1,
                        // scaleRadius is 0.7, arcRadius 5.6, a 84 and arcW 151.2; at zoomLevel 4
                        // these become 0.35, 2.8, 42 and 75.6.
                        val scaleRadius = (0.7f / sqrt(zoomLevel.toDouble())).toFloat()
                        val arcRadius = scaleRadius * 8f
                        val a = 15f * arcRadius
                        val arcW = 1.8f * a
                        val zoom = zoomLevel
                        // The expression reduces to arcRadius × 11 + 8 − zoom / 2; at zoomLevel 1
                        // that is 61.6 + 8 − 0.5 = 69.1.
                        anglePrimitivePaint.textSize = zoom * 0.5f + (arcRadius * 11f + 8f - zoom)
                        // scratchPath collects the arc outline of every wall in the loop and is
                        // drawn once afterwards, so it must start empty here.
                        scratchPath.rewind()
                        val wallModel2 = this.selectedWall!!
                        // The walls to annotate depend on the selected wall's endpoints, its
                        // orientation and whether the drag started from the wall center.
                        val wallsForArcDrawing =
                            sketch.getWallForArcDrawing(
                                wallModel2.startPointModel,
                                wallModel2.endPointModel,
                                wallModel2.isAntiClockWise,
                                sketch.isWallDraggingFromCenter,
                            )
                        for (allWall in wallsForArcDrawing) {
                            // The arc is centered on a copy of each wall's start point.
                            val correctedCenter: PointF =
                                CGPoint(allWall.startPointModel.cgPointF.x, allWall.startPointModel.cgPointF.y)
                            val startArc = allWall.startArc
                            val endArc = allWall.wallArc
                            val oppAngle = allWall.measureStartArc
                            // Angles of 0.1 rad (about 5.7°) or less get neither arc nor text.
                            if (startArc > 0.1 && selectedWall != null) {
                                val centerX = correctedCenter.x
                                val centerY = correctedCenter.y
                                // scratchRect1 is a square with half-side arcW around the center;
                                // it serves first as the arc oval and is then reused as the text
                                // anchor.
                                scratchRect1.set(
                                    centerX - arcW,
                                    centerY - arcW,
                                    centerX + arcW,
                                    centerY + arcW,
                                )

                                val degrees1 = Math.toDegrees(endArc).toFloat()
                                // The sweep never exceeds 180°: startArc π/2 with endArc 0 starts
                                // at 0° and sweeps −90°, while startArc 3π/2 sweeps +90° (2π −
                                // 3π/2).
                                val degrees2 =
                                    Math.toDegrees(
                                        if (startArc <= Math.PI) -startArc else 2 * Math.PI - startArc,
                                    ).toFloat()

                                scratchPath.addArc(scratchRect1, degrees1, degrees2)

                                // The filled wedge (useCenter true) is drawn in untransformed
                                // canvas coordinates, whereas the outline path is transformed by
                                // transformMatrix before drawing.
                                canvas1.drawArc(
                                    scratchRect1,
                                    Math.toDegrees(
                                        endArc,
                                    ).toFloat(),
                                    Math.toDegrees(if (startArc <= Math.PI) -startArc else 2 * Math.PI - startArc).toFloat(),
                                    true,
                                    fillAlphaPaint,
                                )
                                // A positive oppAngle is formatted as it stands; otherwise the
                                // smaller of startArc and 2π − startArc is converted to degrees,
                                // so startArc 4.0 rad gives 2π − 4 ≈ 2.283 rad, shown as "130.8".
                                val angleValue =
                                    if (oppAngle > 0.0) {
                                        format.format(
                                            if (oppAngle > 0.0) oppAngle else startArc,
                                        )
                                    } else {
                                        format.format(
                                            (if (startArc < Math.PI) startArc else 2 * Math.PI - startArc) * 180.0 / Math.PI,
                                        )
                                    }
                                // Brackets mark an angle that differs from the measured one
                                val angleString =
                                    String.format(
                                        if (!(oppAngle <= 0.0) && !(abs(startArc - oppAngle) < 0.002)) {
                                            "(%s°)"
                                        } else {
                                            "%s°"
                                        },
                                        angleValue,
                                    )
                                val yourAngle: Double
                                var outPoint1: PointF
                                var outPoint2: PointF

                                // For reflex angles (startArc at least π) the base direction is
                                // endArc turned by π, kept inside 0..2π; otherwise it is endArc
                                // itself. Halving startArc from there gives the bisector
                                // direction.
                                val alpha2 =
                                    if (startArc >= Math.PI) {
                                        (
                                            if (endArc >= Math.PI) {
                                                (
                                                    endArc - Math.PI
                                                    )
                                            } else {
                                                (endArc + Math.PI)
                                            }
                                        )
                                    } else {
                                        (
                                            endArc
                                        )
                                    }

                                // Example: endArc 0 and startArc π/2 give yourAngle −π/4, so the
                                // text sits a units from the center along that bisector.
                                yourAngle = alpha2 - startArc / 2.0
                                // outPoint1 and outPoint2 are built from the same expression, so
                                // scratchRect1 collapses to a single point and mapRect only
                                // carries that point into screen space; its left and top become
                                // the text position.
                                outPoint1 =
                                    PointF(
                                        cos(yourAngle).toFloat() * a + correctedCenter.x,
                                        sin(yourAngle).toFloat() * a + correctedCenter.y,
                                    )
                                outPoint2 =
                                    PointF(
                                        cos(yourAngle).toFloat() * a + correctedCenter.x,
                                        sin(yourAngle).toFloat() * a + correctedCenter.y,
                                    )

                                scratchRect1.set(
                                    outPoint1.x,
                                    outPoint1.y,
                                    outPoint2.x,
                                    outPoint2.y,
                                )
                                // Transform text position from canvas space to screen space
                                transformMatrix.mapRect(scratchRect1)

                                // The magnifier shows the arcs without angle text.
                                if (displayMode != DisplayMode.MAGNIFIER) {
                                    canvas1.drawText(
                                        angleString,
                                        scratchRect1.left,
                                        scratchRect1.top,
                                        textPaint,
                                    )
                                }
                                canvas1.save()
                                canvas1.restore()
                            }
                        }
                    }
                    // transform rewrites scratchPath in place into screen space, and the path is
                    // drawn only outside the magnifier and with a wall still selected.
                    if (displayMode != DisplayMode.MAGNIFIER && !scratchPath.isEmpty && selectedWall != null) {
                        scratchPath.transform(transformMatrix)
                        canvas1.drawPath(scratchPath, anglePrimitivePaint)
                    }
                }
            }
            // The room fill is drawn before the walls so that the wall lines lie on top of it.
            drawRoomFill()
            sketch.setLineDrawnOnCanvas(true)
            linePath.reset()
            // linePath is replaced by a fresh Path, so the drawPath below and any later use of
            // linePath start from an empty path.
            linePath = Path()
            canvas1.drawPath(linePath, IconTintHelper.defaultWallPaint(context).apply { strokeWidth = scaleToZoom(8f) })

            // Every wall is drawn in Measure Mode, diagonals through drawDiagonalWall and all
            // others through drawWall.
            for (allWall in sketch.allWalls) {
                if (allWall.isDiagonal) {
                    drawDiagonalWall(allWall, mode)
                } else {
                    drawWall(allWall, mode)
                }
            }
            drawStateHint(this.canvas, mode)
        }
        "Diagonals Mode" -> {
            // Diagonals Mode order: recalculate, fill the room, draw the walls, draw the temporary
            // diagonals, then draw the touch-point circles on top.
            sketch.recalculateWallFields(sketch.allWalls)
            drawRoomFill()
            for (wallModel2 in sketch.allWalls) {
                if (!wallModel2.isDiagonal) {
                    drawWall(wallModel2, mode)
                } else {
                    // Stored diagonals go through drawTemporaryWall with renewPath false, which
                    // also runs that function's tap routing, and then get their label from
                    // drawWallLabel.
                    drawTemporaryWall(canvas, wallModel2, false, mode == "Diagonals Mode")
                    drawWallLabel(canvas, wallModel2, mode)
                }
            }
            // Temporary diagonals use renewPath true, so no tap routing runs for them and they are
            // coloured peacock_blue1 in DIAGONALS display mode.
            for (line in sketch.temporaryDiagonals) {
                drawTemporaryWall(canvas, line, true, mode == "Diagonals Mode")
            }
            // Radius of each valid touch-point circle.
            val finalR = scaleToZoom(22f)
            linePath.reset()
            val path = linePath
            // Diagonals are assigned to the highlighted points before the valid touch points are
            // read, so the circles reflect the current diagonals.
            viewModel.assignDiagonalToHighlightedPoints(sketch)
            // All circles go into the single linePath so that the shadow and the fill below are
            // each drawn with one call.
            for (point in viewModel.getValidTouchPoints(viewModel.amDraggingStartPoint)) {
                path.addCircle(
                    point.point.x,
                    point.point.y,
                    finalR,
                    Path.Direction.CW,
                )
            }
            val canvas1 = canvas
            // shadowPaint keeps this stroke width afterwards, until drawWallEndpoints sets its
            // own.
            shadowPaint.apply {
                strokeWidth = scaleToZoom(3f)
            }
            canvas1.drawPath(linePath, shadowPaint)
            val fillColor = Paint()
            fillColor.isAntiAlias = true
            fillColor.isDither = true
            fillColor.color = context.getColor(R.color.peacock_blue1_20_percent)
            fillColor.style = Paint.Style.FILL
            fillColor.strokeJoin = Paint.Join.ROUND
            fillColor.strokeCap = Paint.Cap.ROUND
            // The same circle path is drawn twice: first the shadow stroke, then a translucent
            // peacock-blue fill over it.
            canvas1.drawPath(linePath, fillColor)
        }
        "Thumbnail Mode" ->
            if (displayMode == DisplayMode.EXPORT) {
                // Under the EXPORT display mode a thumbnail is drawn as a full export on
                // this.canvas; the nested call also draws pendingItems onto this.canvas before the
                // outer call draws them onto overlayCanvas.
                drawForMode(this.canvas, "Export Mode")
            } else {
                cropPath.reset()
                // A white background is painted only for the THUMBNAIL display mode; other display
                // modes keep whatever the canvas already holds.
                if (displayMode == DisplayMode.THUMBNAIL) {
                    canvas.drawColor(Color.WHITE)
                }
                // Walls are reversed if anticlockwise and their fields recalculated before any
                // thumbnail wall is drawn.
                sketch.revereWallsIfAntiClockWise()
                sketch.recalculateWallFields(sketch.allWalls)
                if (sketch.allWalls.isNullOrEmpty().not()) {
                    cropPath.reset()
                    for (wallModel1 in sketch.allWalls) {
                        // Thumbnail labels use a fixed text size of 36, and labelPaint and
                        // bracketPaint both point at this per-wall paint.
                        val thumbnailLabelPaint = Paint()
                        thumbnailLabelPaint.isAntiAlias = true
                        thumbnailLabelPaint.isDither = true
                        thumbnailLabelPaint.color = context.getColor(R.color.black)
                        thumbnailLabelPaint.style = Paint.Style.FILL
                        thumbnailLabelPaint.strokeWidth = 25f
                        thumbnailLabelPaint.textSize = 36f
                        labelPaint = thumbnailLabelPaint
                        bracketPaint = thumbnailLabelPaint
                        if (wallModel1.isDiagonal) {
                            drawDiagonalWall(wallModel1, mode)
                            continue
                        }
                        drawWall(wallModel1, mode)
                    }
                }
                // The room-name paint is centred and sized at 14 dp, and is handed to
                // drawRoomLabel together with the helper's text paint.
                val roomNamePaint = Paint()
                roomNamePaint.isAntiAlias = true
                roomNamePaint.isDither = true
                roomNamePaint.color = context.getColor(R.color.sketch_name)
                roomNamePaint.style = Paint.Style.FILL_AND_STROKE
                roomNamePaint.typeface = ResourcesCompat.getFont(context, R.font.bosch_sans_regular)
                roomNamePaint.textSize = ScreenUtils.dpToPx(14).toFloat()
                roomNamePaint.textAlign = Paint.Align.CENTER
                drawRoomLabel(
                    canvas,
                    IconTintHelper.textPaint(context),
                    roomNamePaint,
                )
            }
        "Sketch Empty" -> {
            // An empty sketch draws free-end circles only when walls exist and the sketch is open,
            // then always draws the state hint.
            if (sketch.allWalls.isNullOrEmpty().not() && sketch.isSketchOpen) {
                drawFreeEndCircles(
                    sketch.getFreeEndPairs().firstFreeEndPoint,
                    sketch.getFreeEndPairs().secondFreeEndPoint,
                )
            }
            drawStateHint(this.canvas, mode)
        }
    }

    // Pending items are drawn last and only onto overlayCanvas, whatever the mode.
    pendingItems.forEach { it.draw(overlayCanvas) }
}

/**
 * Builds one AMPoint per distinct endpoint of the non-diagonal walls, holding the UUIDs of every
 * wall that ends there; a corner shared by walls A and B ends up as one point with {A, B}. Points
 * are matched with PointF equality, i.e. exact x and y. Existing entries are never removed, and
 * repeated calls only add UUIDs to the sets.
 */
fun PlanDrawView.assignDiagonalTouchPoints() {
    // Diagonal walls are left out, so their endpoints never become touch points by themselves.
    val listOfWalls = sketch.allWalls.filter { !it.isDiagonal }
    for (wall in listOfWalls) {
        val point1 = wall.startPointModel.cgPointF
        val point2 = wall.endPointModel.cgPointF
        // Both ends are processed the same way; a wall whose start and end coincide adds its UUID
        // to the same entry twice, which the set absorbs.
        for (point in listOf(point1, point2)) {
            // Update the commonWallUUIDs list
            val preparedTouchPoint =
                viewModel.validTouchPointsForDiagonals.firstOrNull { it.point == point }
            val uuids = preparedTouchPoint?.commonForWallsWithUUID

            // A matching entry whose UUID set is null is not repaired; a second entry for the same
            // point is added instead.
            if (preparedTouchPoint == null || uuids == null) {
                viewModel
                    .validTouchPointsForDiagonals
                    .add(AMPoint(point, mutableSetOf(wall.uuid)))
            } else {
                uuids.add(wall.uuid)
            }
        }
    }
}

/**
 * Calculate a label position for diagonal wall, between its nearest intersections with other diagonals.
 */
private fun FreeHandDrawing.getDiagonalLabelPoint(wall: WallModel): CGPoint {
    // The label stretch is bounded by the nearest crossings of this diagonal with the other
    // diagonals, and the label goes at its midpoint.
    val wallList: List<WallModel> = sketch.allWalls

    // Each other diagonal becomes a start-to-end pair of positions for the intersection search;
    // the wall itself is excluded by equality.
    val lines =
        wallList
            .filterNot { it == wall }
            .filter { it.isDiagonal }
            .map { diagonal ->
                diagonal.startPointModel.position to diagonal.endPointModel.position
            }

    // Order the endpoints so the segment runs left to right (or top to bottom when vertical)
    val (first, second) = normalizeWallModel(wall)

    // The returned pair bounds the part of this diagonal between its nearest intersections, and
    // the midpoint of that part is returned below.
    val intersectionPair =
        GeometryUtils.findNearestIntersection(first, second, ArrayList(lines))
    val startPosition = intersectionPair.first
    val endPosition = intersectionPair.second

    val dynamicOffset = 0.0f
    // The offset is 0f, and the midpoint of the two offset points becomes the label center.
    val rect = GeometryUtils2.offsetPointsFromSegment(dynamicOffset, startPosition, endPosition)

    return GeometryUtils2.midpoint(rect[0], rect[1])
}

/**
 * Offset the label perpendicular to the wall based on the sign.
 */
private fun shiftLabelY(distance: Float, measurementLine: MeasurementLine) {
    // Only the two measurement-line subtypes are handled; any other subtype is left unchanged.
    if (measurementLine is WallMeasurementLine) {
        with(measurementLine) {
            label?.run {
                // The shift follows the line's side: with distance 10 and sign −1 the label moves
                // to y − 10, with sign 1 to y + 10.
                y += distance * measurementLine.arcCalculationSign.toFloat()
            }
        }
    } else if (measurementLine is WallObjectMeasurementLine) {
        // Every label of an object line moves by the same signed amount.
        measurementLine.labelList.forEach { label ->
            label.y += distance * measurementLine.arcCalculationSign.toFloat()
        }
    }
}

/**
 * Draws one wall in stages: its line, then a border strip with white gaps at the wall objects,
 * then for Diagonals, Export, Thumbnail and Measure modes the object handles and a stack of
 * dimension lines with labels, then for Measure Mode a center frame and endpoint circles, and
 * finally inline-paint and door-stroke settings that stay on the shared paints for later draws. An
 * empty mode string returns before anything is drawn.
 */
fun FreeHandDrawing.drawWall(
    wallModel: WallModel,
    mode: String,
) {
    // Checked first so that not even the wall line is drawn for an empty mode.
    if (mode.isEmpty()) {
        return
    }

    // draw wall line itself
    when {
        // Branch order matters: THUMBNAIL and EXPORT display modes win over everything, then the
        // sketch view state "Drawing Mode", and only after that do tap state and wall state choose
        // the paint.
        DisplayMode.THUMBNAIL == displayMode -> drawWallLine(wallModel, IconTintHelper.thumbnailPaint(context))
        DisplayMode.EXPORT == displayMode -> drawWallLine(wallModel, IconTintHelper.exportPaint(context))
        sketchViewState?.mode?.label == "Drawing Mode" -> drawWallLine(wallModel, IconTintHelper.defaultWallPaint(context))
        // A tapped diagonal in DIAGONALS display mode, or any tapped wall outside it, is drawn
        // with its state colour; a tapped non-diagonal in DIAGONALS falls through to the state
        // branches below.
        wallModel.isWallTapped &&
                wallModel.isDiagonal &&
                DisplayMode.DIAGONALS == displayMode ->
            drawWallWithState(wallModel.wallState, wallModel)
        wallModel.isWallTapped &&
                DisplayMode.DIAGONALS != displayMode ->
            drawWallWithState(wallModel.wallState, wallModel)
        // A MEASURED or PROPOSED wall with measuredLength 0 falls through to the default wall
        // paint.
        wallModel.wallState == WallState.MEASURED && wallModel.measuredLength > 0 -> {
            sketchFillPaint.apply {
                strokeWidth = scaleToZoom(7f)
            }
            drawWallLine(wallModel, sketchFillPaint)
        }
        wallModel.wallState == WallState.PROPOSED && wallModel.measuredLength > 0 -> {
            arcPaint.apply {
                strokeWidth = scaleToZoom(7f)
            }
            drawWallLine(wallModel, arcPaint)
        }
        else -> {
            drawWallLine(wallModel, IconTintHelper.defaultWallPaint(context))
        }
    }

    // The border strip is drawn in a wall-local frame whose origin is the wall center and whose x
    // axis follows orientedArc.
    if (!wallModel.isDiagonal) {
        val translatPoint = wallModel.centerPoint.cgPointF
        canvas.save()
        canvas.translate(translatPoint.x, translatPoint.y)
        canvas.rotate(Math.toDegrees(wallModel.orientedArc).toFloat())
        // Border line along the wall, with the wall objects cut out in white
        val startEndMarker = LineUnits.UNIT_FLOAT * 15f
        val wallLength = wallModel.wallLength.toFloat()
        val trimmedOffset = scaleToZoom(startEndMarker * 3f * 0.25f)
        val orientedArc = wallModel.orientedArc
        // The strip sits on the −offset side when orientedArc equals wallArc and on the +offset
        // side otherwise.
        val verticalOffset =
            if (orientedArc == wallModel.wallArc) -trimmedOffset else trimmedOffset
        val borderPaint = borderPaint
        val zoomScale = sketch.zoomScale
        // Stroke width depends on the zoom level
        borderPaint.strokeWidth =
            when {
                // Examples: zoomScale 0.5 gives 20, 1.5 gives 8, 4 gives 7.5 (30 / 4) and 10 gives
                // 4 (40 / 10); just above 2 the width jumps from 8 to about 15.
                zoomScale < 1f -> 20.0f
                zoomScale <= 2.0f -> 8.0f
                zoomScale > 2.0f && zoomScale <= 7.0f -> 30.0f / zoomScale
                else -> 40.0f / zoomScale
            }
        canvas.save()
        // Mirroring x makes x = 0, after the translate below, land on the other end of the wall
        // when orientedArc differs from wallArc, so object positions are measured from that end.
        val flip = if (orientedArc == wallModel.wallArc) 1f else -1f
        canvas.scale(flip, 1f)
        // After this translate, the line from 0 to wallLength covers the wall from end to end.
        canvas.translate(-wallLength / 2, verticalOffset)
        canvas.drawLine(0f, 0f, wallLength, 0f, borderPaint)
        // A pooled paint is used when the pool returns one, otherwise a new Paint; it is reset
        // before release so the next user gets no border settings.
        val markerPaint = PoolRegistry.pool.acquire() as Paint? ?: Paint()
        // The copy takes the border stroke width, so each white gap is exactly as thick as the
        // strip it cuts.
        markerPaint.set(borderPaint)
        markerPaint.color = Color.WHITE
        // The converter must be a CoordinateConverter, otherwise the cast throws.
        val lengthConverter = Measr.uiHelper.converter as CoordinateConverter
        for (wallOb in wallModel.wallObjects) {
            // The DRAWING display mode uses distanceFromStartPoint as it stands and converts
            // objectSize.width; other display modes convert the first entries of startPoint and
            // size.
            val start =
                if (displayMode == DisplayMode.DRAWING) {
                    wallOb.distanceFromStartPoint
                } else {
                    lengthConverter.toCGFloat(wallOb.startPoint[0])
                }
            val width =
                if (displayMode == DisplayMode.DRAWING) {
                    lengthConverter.toCGFloat(
                        wallOb.objectSize.width.toFloat(),
                    )
                } else {
                    lengthConverter.toCGFloat(wallOb.size[0])
                }
            // Each object cuts a white segment from start to start + width out of the border
            // strip.
            canvas.drawLine(start, 0f, start + width, 0f, markerPaint)
        }
        markerPaint.reset()
        PoolRegistry.pool.release(markerPaint)
        // The two restores pair with the two saves, removing first the flip and offset, then the
        // center translate and rotation.
        canvas.restore()

        canvas.restore()
    }
    // Dimension lines and object handles are drawn only in these four modes; Drawing Mode gets
    // neither.
    if (mode == "Diagonals Mode" ||
        mode == "Export Mode" ||
        mode == "Thumbnail Mode" ||
        mode == "Measure Mode"
    ) {
        val canvas = canvas
        // Doors are drawn before windows; drawWallObjectHandles sets up its own translate and
        // rotation, so it runs in world coordinates here.
        for (door in wallModel.allDoors) {
            drawWallObjectHandles(canvas, wallModel, door, mode)
        }
        for (window in wallModel.allWindows) {
            drawWallObjectHandles(canvas, wallModel, window, mode)
        }
        val canvas1 = canvas
        val label = LineUnits.UNIT_FLOAT * 15f
        val isMeasure = mode == "Measure Mode"
        // The stroke width is saved so it can be written back once the dimension lines are drawn.
        val originalInlineStrokeWidth = inlinePaint.strokeWidth
        labelPaint.textAlign = Paint.Align.CENTER
        greyTextPaint.textAlign = Paint.Align.CENTER
        bracketPaint.textAlign = Paint.Align.CENTER
        // Outside DRAW action mode the inline stroke is scaleToZoom(0.1 × label); in DRAW mode or
        // with no action mode it is scaleToZoom(0.015 × label), about 6.7 times thinner.
        if (actionMode != null && actionMode != ActionMode.DRAW) {
            inlinePaint.strokeWidth =
                scaleToZoom(0.1f * label)
        } else {
            inlinePaint.strokeWidth =
                scaleToZoom(label * 0.015f)
        }
        // For thumbnail and export the field is replaced by a fresh helper paint, so the stroke
        // just computed is not on it; the width saved above is written onto this new paint at the
        // end.
        if (displayMode == DisplayMode.THUMBNAIL || displayMode == DisplayMode.EXPORT) {
            inlinePaint = IconTintHelper.inlinePaint(drawingContext)
        }
        // The inline colour marks tapped walls with selected_wall_color and all others with
        // warm_grey.
        setPaintColorRes(
            inlinePaint,
            if (wallModel.isWallTapped) R.color.selected_wall_color else R.color.warm_grey,
        )

        // Door stroke by wall length: 25 to 30 gives 10, above 30 up to 35 gives 14, above 35
        // gives 18, e.g. 32 gives 14. Below 25 the width left by an earlier wall stays.
        if (wallModel.length() >= 25 && wallModel.length() <= 30) {
            doorStrokePaint.strokeWidth = 10f
        } else if (wallModel.length() > 30 && wallModel.length() <= 35) {
            doorStrokePaint.strokeWidth = 14f
        } else if (wallModel.length() > 35) {
            doorStrokePaint.strokeWidth = 18f
        }

        // Tapped or MEASURED walls use labelPaint, PROPOSED walls greyTextPaint, and any other
        // state bracketPaint.
        val dimensionPaint =
            if (wallModel.isWallTapped ||
                wallModel.wallState == WallState.MEASURED
            ) {
                labelPaint
            } else if (wallModel.wallState == WallState.PROPOSED) {
                greyTextPaint
            } else {
                bracketPaint
            }

        setLabelTextSize(dimensionPaint)

        // PROPOSED walls show their estimated length, all other states their measured length.
        val length =
            if (WallState.PROPOSED == wallModel.wallState) {
                wallModel.estimatedLength
            } else {
                wallModel.measuredLength
            }
        val unit = getMeasurementUnit()
        val valueLabel =
            MeasureFormatter.formatValue(
                length,
                getDecimalPlaces(),
                unit,
                false,
                true,
            )

        // Measured non-proportional lengths are wrapped in brackets, measured proportional lengths
        // get the tick prefix when checkmarks are enabled, and every other state gets the
        // almost-equal prefix; getWallLabelText follows the same rules.
        val label1 =
            if (!wallModel.isProportionalLength &&
                WallState.MEASURED == wallModel.wallState
            ) {
                formatWithBrackets(valueLabel)
            } else if (WallState.MEASURED == wallModel.wallState) {
                val symbol =
                    if (LocalSettings.getInstance().isMeasurementCheckmarksEnabled) {
                        resources.getString(
                            R.string.tick,
                        )
                    } else {
                        ""
                    }
                symbol + valueLabel
            } else {
                val text = resources.getString(R.string.almost_equal_to)
                text + valueLabel
            }

        val bounds = Rect()
        // The text bounds give yOffset for the measurement lines and the label heights used below.
        dimensionPaint.getTextBounds(label1, 0, label1.length, bounds)

        // Export draws dimension lines with the door stroke paint, whose width follows the
        // wall-length ladder above; all other display modes use inlinePaint.
        val visiblePaint = if (displayMode == DisplayMode.EXPORT) doorStrokePaint else inlinePaint

        val wallEdge = wallModel.orientedArc
        // flip is −1 when orientedArc equals wallArc and 1 otherwise, and it sets the side on
        // which the dimension lines stack.
        val flip = if (wallEdge == wallModel.wallArc) -1 else 1
        val measurePoint = wallModel.centerPoint.cgPointF

        val yOffset = bounds.height()
        val mMeasurementLines = ArrayList<MeasurementLine>()

        // Distance of the first dimension line from the wall
        val firstStartScreenValue = label * 3f * 0.25f + 8f
        val offsetDp = ScreenUtils.dpToPx(14).toFloat()
        val isInlineLengthsEnabled = localSettings.isInlineLengthsEnabled

        // Spacing after the first object line is 1.6 × offsetDp when inline lengths are on and
        // object heights are off, otherwise 2.5 × offsetDp.
        val nextFact =
            if (localSettings.isInlineLengthsEnabled && !localSettings.isObjectHeightEnabled) {
                1.6F
            } else {
                2.5F
            }

        // currentArc holds the signed distance of the most recent object line and is the base for
        // the next one and for the wall line.
        var currentArc = 0f

        // One dimension line per wall object, stacked away from the wall
        for (wallObject in wallModel.wallObjects) {
            // Taking scaleToZoom as the identity, offsetDp 40, firstStartScreenValue 50, flip −1
            // and nextFact 2.5: the first object line sits at −130, the second at −230 and the
            // third at −330.
            currentArc = if (mMeasurementLines.isEmpty()) {
                scaleToZoom(flip * (offsetDp * 2f + firstStartScreenValue))
            } else {
                scaleToZoom(flip * offsetDp * nextFact) + currentArc
            }
            // Height display and zoom are read per object, and each line receives them at
            // construction.
            val showHeight = localSettings.isObjectHeightEnabled
            val zoomScale = sketch.zoomScale
            mMeasurementLines.add(
                WallObjectMeasurementLine(
                    currentArc,
                    wallModel,
                    wallObject,
                    isInlineLengthsEnabled,
                    showHeight,
                    flip,
                    yOffset,
                    zoomScale,
                ),
            )
        }

        // Sorted ascending by distance; with flip −1 all distances are negative, so this order
        // starts with the farthest line.
        mMeasurementLines.sortWith(compareBy({ it.distance }))

        // Reversing for flip −1 makes the list run from the wall outward on both sides, which the
        // elevation pass below depends on.
        if (flip == -1) {
            Collections.reverse(mMeasurementLines)
        }

        // The wall's own line continues one step beyond the last object line, or takes the
        // first-object distance when the wall has no objects; in the example above it lands at
        // −430.
        val wallLineDistance =
            if (mMeasurementLines.isEmpty()) {
                scaleToZoom((offsetDp * 2f + firstStartScreenValue) * flip)
            } else {
                scaleToZoom(flip * offsetDp * nextFact) + currentArc
            }
        // The wall line is appended after sorting, so it is always last and outermost.
        mMeasurementLines.add(
            WallMeasurementLine(
                wallLineDistance,
                wallModel,
                isInlineLengthsEnabled,
                flip,
                yOffset,
                sketch.zoomScale,
            ),
        )

        // The save pairs with the restore after the drawing loop; everything in between is drawn
        // in the wall-centered frame.
        canvas1.save()

        canvas1.translate(measurePoint.x, measurePoint.y)

        // The rotation is rounded to whole degrees, so 45.6° becomes 46°.
        canvas1.rotate(
            Math
                .round(Math.toDegrees(wallEdge))
                .toFloat(),
        )

        // Lay out the labels of all dimension lines
        for (measurementLine in mMeasurementLines) {
            // First pass: place the labels of all lines; the drawing pass comes after the
            // elevation adjustments.
            if (measurementLine is WallMeasurementLine) {
                val measureLabelOffset = scaleToZoom(8f)
                val baseLineOffset = measurementLine.labelOffsetY
                // For a wall that is neither MEASURED nor PROPOSED, a label exists only in Measure
                // Mode on a wall long enough for the handle; otherwise the line keeps whatever
                // label it already has.
                if (!(wallModel.wallState == WallState.MEASURED) &&
                    !(wallModel.wallState == WallState.PROPOSED)
                ) {
                    // The condition amounts to wallLength at least twice scaleToZoom(8f).
                    if (isMeasure && wallModel.wallLength - measureLabelOffset >= scaleToZoom(8f)) {
                        // The label is sized as the drag handle rather than as text, so taps on
                        // the handle hit this label.
                        val handleWidth = scaleToZoom(ScreenUtils.dpToPx(9.240001f).toFloat()) + scaleToZoom(50f)
                        measurementLine.label = MeasurementLabel(
                            label1,
                            0f,
                            baseLineOffset,
                            handleWidth,
                            bounds.height().toFloat(),
                            MeasurementLabelType.WALL_WIDTH,
                            false,
                        )
                    }
                } else {
                    // The label width is a padding of 4.62 dp, scaled, plus the text width, and
                    // grows by the icon height and gap below when a tick icon will be shown.
                    var wallLabelWidth =
                        scaleToZoom(ScreenUtils.dpToPx(4.6200004f).toFloat()) + dimensionPaint.measureText(label1)
                    val tickHeight: Float
                    val tickGap: Float
                    // The icon space is added under the same four conditions that decide whether
                    // the tick icon is drawn.
                    if (!wallModel.isProportionalLength &&
                        (wallModel.wallState == WallState.MEASURED) &&
                        displayMode != DisplayMode.THUMBNAIL &&
                        displayMode != DisplayMode.EXPORT
                    ) {
                        // room for the checkmark icon
                        tickHeight = bounds.height().toFloat()
                        tickGap = scaleToZoom(8f)
                        wallLabelWidth += tickHeight + tickGap
                    } else {
                        tickHeight = 0f
                        tickGap = 0f
                    }

                    // The bracket listener is notified for every measured or proposed wall label
                    // placed.
                    bracketNotificationListener?.onBracketRequested()

                    // abs makes the stored label point independent of the side on which the
                    // dimension line is drawn.
                    wallModel.wallsLabelCenterPoints =
                        FreeHandDrawing.offsetPoint(
                            0f,
                            -abs(baseLineOffset),
                            (wallModel.centerPoint.cgPointF),
                            wallModel.wallArc,
                        )
                    val wallLabelHeight = bounds.height().toFloat()
                    val wallLabel = MeasurementLabel(
                        label1,
                        0f,
                        baseLineOffset,
                        wallLabelWidth,
                        wallLabelHeight,
                        MeasurementLabelType.WALL_WIDTH,
                        false,
                    )
                    measurementLine.label = wallLabel
                    // Label does not fit inside the wall: lift it off the line
                    if (wallModel.wallLength - wallLabelWidth < scaleToZoom(8f)) {
                        // Example: wallLength 100 and label width 95 leave 5, which is less than
                        // scaleToZoom(8f) at zoom 1, so the label moves off the line and is marked
                        // elevated.
                        wallLabel.y =
                            measurementLine.distance - scaleToZoom(ScreenUtils.dpToPx(9.240001f).toFloat())
                        wallLabel.isElevated = true
                    }
                }
            } else if (measurementLine is WallObjectMeasurementLine) {
                // Object labels are placed only while objectOutOfRange is false and the object has
                // an objectRect.
                if (!objectOutOfRange) {
                    val currentWall = measurementLine.wall
                    val wallObject = measurementLine.wallObject

                    if (wallObject.objectRect != null) {
                        isMirroredX = false
                        isMirroredY = false

                        // Keep the stroke thickness regardless of the various operations.
                        val originalStrokeWidth = inlinePaint.strokeWidth
                        // Labels are added in the order right of width, width, height (only when
                        // object heights are enabled) and left of width.
                        addMeasurementLabel(
                            currentWall,
                            wallObject,
                            measurementLine,
                            MeasurementLabelType.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH,
                        )
                        addMeasurementLabel(
                            currentWall,
                            wallObject,
                            measurementLine,
                            MeasurementLabelType.OBJECT_WIDTH,
                        )
                        // The height label exists only when the setting is on, so lookups for
                        // OBJECT_HEIGHT can return null later.
                        if (localSettings.isObjectHeightEnabled) {
                            addMeasurementLabel(
                                currentWall,
                                wallObject,
                                measurementLine,
                                MeasurementLabelType.OBJECT_HEIGHT,
                            )
                        }
                        addMeasurementLabel(
                            currentWall,
                            wallObject,
                            measurementLine,
                            MeasurementLabelType.OBJECT_MEASUREMENT_LEFT_OF_WIDTH,
                        )

                        // Restore the stroke thickness
                        inlinePaint.strokeWidth = originalStrokeWidth
                    }
                }
            }
        }

        // Only lines whose labels were lifted off the line take part in the elevation pass.
        val elevatedLabelLines =
            mMeasurementLines.filter { line ->
                (
                    line is WallMeasurementLine &&
                        line.label?.isElevated == true
                ) ||
                    (line is WallObjectMeasurementLine && line.hasElevatedLabels())
            }

        // Lines with elevated labels push the following lines further out so labels don't overlap
        for (measurementLine in elevatedLabelLines) {
            // Inline lines shift by 9.24 dp and other lines by 4.62 dp, both scaled by
            // scaleToZoom.
            val elevationOffset =
                if (measurementLine.isInline) {
                    scaleToZoom(ScreenUtils.dpToPx(9.240001f).toFloat())
                } else {
                    scaleToZoom(ScreenUtils.dpToPx(4.6200004f).toFloat())
                }

            // The sublist covers every line after this one, which, because of the wall-outward
            // order, are the lines farther out.
            val nextMeasurementLines = mMeasurementLines.subList(
                mMeasurementLines.indexOf(measurementLine) + 1,
                mMeasurementLines.size,
            )

            // Each farther line moves outward by the offset in the direction of its own sign, and
            // its labels move with it.
            if (nextMeasurementLines.isNotEmpty()) {
                nextMeasurementLines.forEach { nextMeasurementLine ->
                    nextMeasurementLine.distance += elevationOffset * nextMeasurementLine.arcCalculationSign
                    shiftLabelY(distance = elevationOffset, measurementLine = nextMeasurementLine)
                }
            } else {
                // When the elevated line is the outermost one, only its labels move.
                shiftLabelY(distance = elevationOffset, measurementLine = measurementLine)
            }

            // Lines on the positive side move themselves outward as well.
            if (measurementLine.arcCalculationSign == 1) {
                measurementLine.distance +=
                    elevationOffset
                shiftLabelY(elevationOffset, measurementLine)
            }
        }

        val measurementLines = mMeasurementLines

        // Draw the labels and the dimension lines
        for (measurementLine in measurementLines) {
            // Second pass: draw the labels, ticks and dimension lines.
            if (measurementLine is WallMeasurementLine) {
                val dimensionLabel = measurementLine.label
                if (dimensionLabel != null) {
                    val labelOffset = scaleToZoom(8f)
                    var labelY = dimensionLabel.y
                    // On tablets without inline lengths the label is drawn 18 units higher, a
                    // fixed amount that does not follow zoom.
                    if (DeviceUtils.isTablet(drawingContext) && !localSettings.isInlineLengthsEnabled) {
                        labelY = dimensionLabel.y - 18f
                    }

                    // For walls that are neither MEASURED nor PROPOSED, Measure Mode draws a drag
                    // handle instead of text.
                    if (!(wallModel.wallState == WallState.MEASURED) &&
                        !(wallModel.wallState == WallState.PROPOSED)
                    ) {
                        if (isMeasure) {
                            scaleToZoom(44f)
                            // A wall shorter than twice scaleToZoom(8f) gets only a dot on the
                            // dimension line.
                            if (wallModel.wallLength - labelOffset < scaleToZoom(8f)) {
                                setPaintColorRes(
                                    bracketPaint,
                                    if (wallModel.isWallTapped) R.color.selected_wall_color else R.color.guiding_line,
                                )
                                canvas.drawCircle(0f, measurementLine.distance, scaleToZoom(5f), bracketPaint)
                            } else {
                                setMeasurementPaints(wallModel)
                                // Screens with a low pixel density get a smaller handle
                                val lowDensity =
                                    (Measr.instance.resources.displayMetrics.density * 160f / 2.54).toFloat() < 160f
                                val handleRect: RectF
                                val arrowY: Float
                                // When the line lies on the orientedArc side, the handle spans 40
                                // scaled units above labelY and the stored label point uses
                                // +labelY.
                                if (wallModel.orientedArc == wallModel.wallArc) {
                                    wallModel.wallsLabelCenterPoints =
                                        FreeHandDrawing.offsetPoint(
                                            0f,
                                            labelY,
                                            wallModel.centerPoint.cgPointF,
                                            wallModel.wallArc,
                                        )
                                    arrowY = labelY - scaleToZoom(20f)
                                    handleRect = RectF(
                                        -scaleToZoom(15f),
                                        labelY - scaleToZoom(40f),
                                        scaleToZoom(25f),
                                        labelY,
                                    )
                                } else {
                                    // On the other side the stored point uses −labelY, and the
                                    // handle's size depends on screen density.
                                    wallModel.wallsLabelCenterPoints =
                                        FreeHandDrawing.offsetPoint(
                                            0f,
                                            -labelY,
                                            wallModel.centerPoint.cgPointF,
                                            wallModel.wallArc,
                                        )
                                    // On low-density screens the arrow sits at labelY and the
                                    // handle runs from labelY − scaleToZoom(20f) to labelY +
                                    // scaleToZoom(20f); otherwise from labelY − scaleToZoom(35f)
                                    // to labelY + 5 unscaled.
                                    arrowY = labelY - (if (lowDensity) 0f else scaleToZoom(15f))
                                    handleRect = RectF(
                                        -scaleToZoom(15f),
                                        labelY - scaleToZoom(if (lowDensity) 20f else 35f),
                                        scaleToZoom(25f),
                                        labelY + (if (lowDensity) scaleToZoom(20f) else 5f),
                                    )
                                }
                                // The arrow tip is drawn before the rounded frame, so the frame
                                // lies over it.
                                bracketPaint.textSize = scaleToZoom(36f)
                                drawArrowTip(canvas, 0f, arrowY)
                                canvas.drawRoundRect(handleRect, scaleToZoom(5f), scaleToZoom(5f), guidingLinePaint)
                            }
                        }
                    } else {
                        // The tick icon appears only for measured non-proportional walls outside
                        // thumbnail and export.
                        val tickicon =
                            if (!wallModel.isProportionalLength &&
                                WallState.MEASURED == wallModel.wallState &&
                                displayMode != DisplayMode.THUMBNAIL &&
                                displayMode != DisplayMode.EXPORT
                            ) {
                                bracketIcon
                            } else {
                                null
                            }
                        bracketNotificationListener?.onBracketRequested()
                        // The stored label center uses −abs(labelY), so it does not depend on the
                        // line's side.
                        wallModel.wallsLabelCenterPoints =
                            FreeHandDrawing.offsetPoint(
                                0f, -abs(labelY),
                                (wallModel.centerPoint.cgPointF),
                                wallModel.wallArc,
                            )

                        // The icon is a square as high as the label, followed by a scaled gap of
                        // 8.
                        val symbolHeight =
                            if (tickicon != null) {
                                dimensionLabel.height
                            } else {
                                0.0f
                            }
                        val symbolGap =
                            if (tickicon != null) scaleToZoom(8f) else 0.0f

                        // With inline lengths on and a label too wide for the wall, an unbroken
                        // line is drawn under the label across the whole wall.
                        if (wallModel.wallLength - dimensionLabel.width < scaleToZoom(8F) &&
                            localSettings.isInlineLengthsEnabled
                        ) {
                            canvas1.drawLine(
                                (-wallModel.wallLength / 2.0).toFloat(),
                                measurementLine.distance,
                                (wallModel.wallLength / 2.0).toFloat(),
                                measurementLine.distance,
                                inlinePaint,
                            )
                        }

                        // The text, the optional tick and its spacing are handed to
                        // drawMeasurementText with the bounds and paint chosen above.
                        drawMeasurementText(
                            measurementLine,
                            measurementLine.label,
                            tickicon,
                            symbolHeight,
                            symbolGap,
                            bounds,
                            dimensionPaint,
                        )
                    }
                }

                // End ticks and the dimension line are drawn for every wall line, even when it has
                // no label.
                val wallLength = measurementLine.lineLength.toFloat()
                val offset = measurementLine.distance
                val rawLabelHeight = measurementLine.projectionLineHeight
                // The tick height follows the line's sign, and each end tick spans offset ±
                // labelHeight / 2.
                val labelHeight = scaleToZoom(measurementLine.arcCalculationSign.toFloat() * rawLabelHeight)

                // A missing label counts as width 0, which closes the inline gap below.
                val dimeValue: Float = measurementLine.label?.width ?: 0f

                // divider left edge line
                val left = -wallLength / 2f
                val right = wallLength / 2f
                // The tick at the wall's left end.
                canvas1.drawLine(
                    left,
                    offset + labelHeight / 2,
                    left,
                    offset - labelHeight / 2,
                    visiblePaint,
                )

                // Inline lengths leave a gap as wide as the label around x = 0. For a wall of 200
                // and a label of 60 the segments are −100..−30 and 30..100; a label of 240 shrinks
                // both segments to single points at −100 and 120.
                if (localSettings.isInlineLengthsEnabled) {
                    canvas1.drawLine(
                        left,
                        offset,
                        maxOf(-dimeValue / 2, left),
                        offset,
                        visiblePaint,
                    )
                    canvas1.drawLine(
                        dimeValue / 2,
                        offset,
                        maxOf(right, dimeValue / 2),
                        offset,
                        visiblePaint,
                    )
                } else {
                    // divider center dimension line
                    canvas1.drawLine(
                        left,
                        offset,
                        right,
                        offset,
                        visiblePaint,
                    )
                }

                // divider right edge line
                canvas1.drawLine(
                    right,
                    offset + labelHeight / 2,
                    right,
                    offset - labelHeight / 2,
                    visiblePaint,
                )
            } else if (measurementLine is WallObjectMeasurementLine) {
                // Object labels are laid out again for drawing, in the same order and under the
                // same conditions as in the first pass.
                if (!objectOutOfRange) {
                    val currentWall = measurementLine.wall
                    val wallObject = measurementLine.wallObject

                    if (wallObject.objectRect != null) {
                        isMirroredX = false
                        isMirroredY = false

                        // Keep the stroke thickness regardless of the various operations.
                        val originalStrokeWidth = inlinePaint.strokeWidth
                        // Each call receives the label stored for its touch position; that label
                        // may be null, e.g. for the height label when heights are off.
                        layoutWallObjectLabel(
                            currentWall,
                            wallObject,
                            measurementLine,
                            measurementLine.getLabelForTouchPos(
                                MeasurementLabelType.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH,
                            ),
                        )
                        layoutWallObjectLabel(
                            currentWall,
                            wallObject,
                            measurementLine,
                            measurementLine.getLabelForTouchPos(
                                MeasurementLabelType.OBJECT_WIDTH,
                            ),
                        )
                        // The height label is laid out only when MeasurementDrawing.settings has
                        // object heights enabled.
                        if (MeasurementDrawing.settings.isObjectHeightEnabled) {
                            layoutWallObjectLabel(
                                currentWall,
                                wallObject,
                                measurementLine,
                                measurementLine.getLabelForTouchPos(
                                    MeasurementLabelType.OBJECT_HEIGHT,
                                ),
                            )
                        }
                        layoutWallObjectLabel(
                            currentWall,
                            wallObject,
                            measurementLine,
                            measurementLine.getLabelForTouchPos(
                                MeasurementLabelType.OBJECT_MEASUREMENT_LEFT_OF_WIDTH,
                            ),
                        )

                        // Restore the stroke thickness
                        inlinePaint.strokeWidth = originalStrokeWidth
                    }
                }

                // An object dimension line spans the whole wall, not only the object.
                val wallLength = measurementLine.wall.wallLength.toFloat()
                val offset = measurementLine.distance
                val left = -wallLength / 2f
                val right = wallLength / 2f
                val sign = measurementLine.arcCalculationSign

                // getObjectEdges gives the object's two edge x positions for the line's sign;
                // projection lines are drawn at both object edges and at both wall ends.
                val objectEdges = getObjectEdges(measurementLine.wall, measurementLine.wallObject, measurementLine.arcCalculationSign)

                drawProjectionLine(measurementLine, objectEdges[0], visiblePaint)
                drawProjectionLine(measurementLine, objectEdges[1], visiblePaint)
                drawProjectionLine(measurementLine, left, visiblePaint)
                drawProjectionLine(measurementLine, right, visiblePaint)

                // Inline lengths split the line into segments around the labels; otherwise a
                // single line runs from end to end.
                if (localSettings.isInlineLengthsEnabled) {
                    val labelToTheLeft =
                        measurementLine.getLabelForTouchPos(MeasurementLabelType.OBJECT_MEASUREMENT_LEFT_OF_WIDTH)
                    // The width label falls back to the height label when no width label exists.
                    val widthLabel =
                        measurementLine.getLabelForTouchPos(
                            MeasurementLabelType.OBJECT_WIDTH,
                        ) ?: measurementLine.getLabelForTouchPos(
                            MeasurementLabelType.OBJECT_HEIGHT,
                        )
                    val labelToTheRight = measurementLine.getLabelForTouchPos(MeasurementLabelType.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH)

                    // On the mirrored side the outer labels swap places
                    val leftLabel = if (measurementLine.arcCalculationSign == -1) labelToTheRight else labelToTheLeft
                    val rightLabel = if (measurementLine.arcCalculationSign == -1) labelToTheLeft else labelToTheRight

                    // All three labels are required; if any is missing, no horizontal segment is
                    // drawn for this line.
                    if (leftLabel != null && rightLabel != null && widthLabel != null) {
                        // The first segment runs from the wall's left end to the left label's left
                        // edge, clamped so it never starts before the wall end.
                        canvas1.drawLine(
                            left,
                            offset,
                            maxOf(leftLabel.x - leftLabel.width / 2f, left),
                            offset,
                            visiblePaint,
                        )
                        // With heights on, one middle segment runs from the left label's right
                        // edge, or the object's near edge if that is smaller, to the right label's
                        // left edge, or the object's far edge if that is larger.
                        if (localSettings.isObjectHeightEnabled) {
                            canvas1.drawLine(
                                minOf(leftLabel.width / 2f + leftLabel.x, if (sign == 1) objectEdges[0] else objectEdges[1]),
                                offset,
                                maxOf(rightLabel.x - rightLabel.width / 2f, if (sign == 1) objectEdges[1] else objectEdges[0]),
                                offset,
                                visiblePaint,
                            )
                        } else {
                            // Height is disabled: leave a gap for the width label in the middle
                            canvas1.drawLine(
                                minOf(
                                    leftLabel.width / 2f + leftLabel.x,
                                    if (sign == 1) objectEdges[0] else objectEdges[1],
                                ),
                                offset,
                                maxOf(
                                    widthLabel.x - widthLabel.width / 2f,
                                    left,
                                ),
                                offset,
                                visiblePaint,
                            )
                            canvas1.drawLine(
                                minOf(
                                    widthLabel.width / 2f + widthLabel.x,
                                    right,
                                ),
                                offset,
                                maxOf(
                                    rightLabel.x - rightLabel.width / 2f,
                                    if (sign == 1) objectEdges[1] else objectEdges[0],
                                ),
                                offset,
                                visiblePaint,
                            )
                        }
                        // The last segment runs from the right label's right edge, clamped to the
                        // wall end, to the wall's right end.
                        canvas1.drawLine(
                            minOf(
                                rightLabel.width / 2f + rightLabel.x,
                                right,
                            ),
                            offset,
                            right,
                            offset,
                            visiblePaint,
                        )
                    }
                } else {
                    // Without inline lengths the labels sit off the line and the line is
                    // continuous.
                    canvas1.drawLine(left, offset, right, offset, visiblePaint)
                }
            }
        }

        // Restore the original stroke width
        inlinePaint.strokeWidth = originalInlineStrokeWidth
        // Pairs with the save before the label passes, leaving the wall-centered frame.
        canvas1.restore()
    }

    // Measure Mode adds a frame at the wall center, endpoint circles, and the sketch path.
    if (mode == "Measure Mode") {
        val canvas = canvas
        val backgroundPaint =
                IconTintHelper.measureBackgroundPaint(context)
        // The background stroke is set on every call, before the rectangle is drawn twice.
        backgroundPaint.strokeWidth = scaleToZoom(10f)

        val framePaint = IconTintHelper.measureFramePaint(context)

        // Frame around the wall center
        val center = wallModel.centerPoint.cgPointF
        val width = scaleToZoom(56f)
        val height = scaleToZoom(30f)
        // The rectangle is rotated about the wall center and then placed so that its middle is on
        // that center.
        val degrees = Math.toDegrees(wallModel.orientedArc).toFloat()
        canvas.save()
        canvas.rotate(degrees, center.x, center.y)
        canvas.translate(center.x - width / 2.0f, center.y - height / 2.0f)
        canvas.drawRect(0f, 0f, width, height, backgroundPaint)
        canvas.drawRect(0f, 0f, width, height, framePaint)
        canvas.restore()

        // Endpoint circles are drawn after the frame, and the sketch path only when there are more
        // than two points and at least one wall.
        drawWallEndpoints(wallModel)
        if (sketch.allPointsToDraw.size > 2) {
            if (sketch.allWalls.isNullOrEmpty().not()) drawSketchPath()
        }
    }

    // This block draws nothing; between save and restore it only sets inlinePaint width and colour
    // and the door stroke width, which stay on those shared paints for later draws.
    if (mode != "Sketch Empty") {
        val canvas = canvas

        val label = LineUnits.UNIT_FLOAT * 15f
        val isDrawingMode = mode == "Drawing Mode"
        if (!wallModel.isDiagonal) {
            // The wider factor here is 0.05 × label outside DRAW action mode, half the value used
            // in the dimension-line section.
            inlinePaint.strokeWidth =
                if (actionMode != null && actionMode != ActionMode.DRAW) {
                    scaleToZoom(label * 0.05f)
                } else {
                    scaleToZoom(label * 0.015f)
                }

            canvas.save()
            canvas.translate(wallModel.centerPoint.cgPointF.x, wallModel.centerPoint.cgPointF.y)
            canvas.rotate(Math.toDegrees(wallModel.orientedArc).toFloat())

            // In thumbnail and export modes the field is replaced again with a fresh helper paint
            // before it is coloured.
            if (mode == "Thumbnail Mode" || mode == "Export Mode") {
                inlinePaint = IconTintHelper.inlinePaint(context)
            }

            // The DIAGONALS display mode never shows the selection colour, even for a tapped wall.
            val doorColor =
                if (displayMode != DisplayMode.DIAGONALS && wallModel.isWallTapped) {
                    R.color.selected_wall_color
                } else {
                    R.color.warm_grey
                }
            setPaintColorRes(inlinePaint, doorColor)

            // The same wall-length ladder as above, again leaving the door stroke unchanged for
            // walls shorter than 25.
            if (wallModel.length() >= 25 && wallModel.length() <= 30) {
                doorStrokePaint.strokeWidth = 10f
            } else if (wallModel.length() > 30 && wallModel.length() <= 35) {
                doorStrokePaint.strokeWidth = 14f
            } else if (wallModel.length() > 35) {
                doorStrokePaint.strokeWidth = 18f
            }

            canvas.restore()
        }
    }

    // The XOR transfer mode stays on inlinePaint for every later draw that uses it, until the
    // field is replaced.
    if (displayMode == DisplayMode.THUMBNAIL) {
        inlinePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
    }
}

/**
 * Draws a filled dot handle at the given origin point (used when wall is too short for labels).
 */
private fun FreeHandDrawing.drawDistanceHandle(
    wallModel: WallModel,
    canvas: Canvas,
    origin: Float,
) {
    // The dot is centered at x 0 and y origin in the current canvas frame, so callers translate
    // and rotate first; it overwrites the colour of bracketPaint.
    val color =
        if (wallModel.isWallTapped) {
            R.color.selected_wall_color
        } else {
            R.color.guiding_line
        }
    setPaintColorRes(bracketPaint, color)
    canvas.drawCircle(0f, origin, scaleToZoom(5f), bracketPaint)
}

/**
 * Returns the checkmark icon for measured walls outside thumbnail and export, else null.
 */
private fun FreeHandDrawing.getStateDrawable(wallModel: WallModel): Drawable? {
    // Same four conditions as the tick check inside drawWall.
    return if (!wallModel.isProportionalLength &&
        WallState.MEASURED == wallModel.wallState &&
        displayMode != DisplayMode.THUMBNAIL &&
        displayMode != DisplayMode.EXPORT
    ) {
        bracketIcon
    } else {
        null
    }
}

/**
 * Builds the full label string (checkmark or prefix + formatted value).
 */
private fun FreeHandDrawing.getWallLabelText(wall: WallModel): String {
    val unit = getMeasurementUnit()
    // The checkmark setting is read from the LocalSettings singleton rather than from the
    // drawing's localSettings.
    val checkmark = if (LocalSettings.getInstance().isMeasurementCheckmarksEnabled) resources.getString(R.string.tick) else ""
    val value = if (wall.wallState == WallState.PROPOSED) wall.estimatedLength else wall.measuredLength
    val formattedValue = MeasureFormatter.formatValue(value, getDecimalPlaces(), unit, false, true)
    // Measured non-proportional values get brackets, measured proportional values the optional
    // tick, and every other state the almost-equal prefix.
    return if (!wall.isProportionalLength && wall.wallState == WallState.MEASURED) {
        formatWithBrackets(formattedValue)
    } else if (wall.wallState == WallState.MEASURED) {
        checkmark + formattedValue
    } else {
        resources.getString(R.string.almost_equal_to) + formattedValue
    }
}

/**
 * Draws a temporary wall line used for diagonal overlap hints and the live snap preview.
 */
private fun FreeHandDrawing.drawTemporaryWall(
    canvas: Canvas,
    wallModel: WallModel,
    renewPath: Boolean,
    isFromDiagonalsMode: Boolean,
) {
    // Only stored diagonals (renewPath false) route taps; because Diagonals Mode calls this once
    // per diagonal, the routing runs once per diagonal in every frame.
    if (!renewPath) {
        val diagonalsList =
            sketch.allWalls
                .filter { it.isDiagonal }

        // The first tapped diagonal is the target of the length editor and the drawer.
        val previouslyTapped = diagonalsList.firstOrNull { it.isWallTapped }

        // A label tap opens the length editor unless this call comes from Diagonals Mode and the
        // sketch already has a measured wall; in that case control passes to the drawer branch.
        if (sketch.isWallLabelTapped &&
            (isFromDiagonalsMode && sketch.containsMeasuredWall()).not()
        ) {
            if (previouslyTapped != null) {
                val listener = roomWallTapListener
                if (listener != null) {
                    (listener as DrawingFragment).editWallLength(previouslyTapped)
                }
            }
        } else {
            // A tapped wall opens the drawer for the tapped diagonal, with noFreePoints true and
            // hasFreeEdge false.
            if (sketch.isWallTapped) {
                if (previouslyTapped != null && previouslyTapped.isWallTapped) {
                    val listener = roomWallTapListener
                    if (listener != null) {
                        (listener as DrawingFragment).showWallDrawer(
                            previouslyTapped,
                            true,
                            false,
                        )
                    }
                }
            } else {
                // With nothing tapped, selection is cleared and handleIdle is called, as in the
                // idle branch of drawForMode.
                val listener = roomWallTapListener
                if (listener != null) {
                    selectedWall = null
                    (listener as DrawingFragment).handleIdle()
                }
            }
        }
    }
    // The path is emptied and its transform set before calculatePathForTemporaryWall fills it for
    // the current zoom and display mode.
    temporaryWallPath.rewind()
    temporaryWallPath.transform(transformMatrix)
    wallModel.calculatePathForTemporaryWall(
        temporaryWallPath,
        sketch.zoomScale,
        displayMode,
        renewPath,
    )
    // The base length is 2.1 when both MeasurementLabels flags are set, otherwise 5.
    val length =
        if (MeasurementLabels.unusedFlagD &&
            MeasurementLabels.unusedFlagC
        ) {
            2.1000001f
        } else {
            5f
        }
    canvas.drawPath(
        temporaryWallPath,
        Paint().apply {
            // In DIAGONALS display mode tapped or temporary walls are peacock blue and others warm
            // grey; every other display mode uses the measured-wall colour.
            if (displayMode == DisplayMode.DIAGONALS) {
                color = if (wallModel.isWallTapped || renewPath) {
                    ContextCompat.getColor(context, R.color.peacock_blue1)
                } else {
                    ContextCompat.getColor(context, R.color.warm_grey)
                }
            } else {
                color = context.getColor(R.color.measured_wall_paint)
            }
            // With the lengths above the stroke is length / zoomScale, e.g. 5 at zoomScale 2 gives
            // 2.5.
            strokeWidth = if (length > 5f) 5f else length / sketch.zoomScale
            isAntiAlias = true
            isDither = true
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.MITER
            style = Paint.Style.FILL_AND_STROKE
        },
    )
}

/**
 * Draws a diagonal wall line and its label.
 */
private fun FreeHandDrawing.drawDiagonalWall(
    wallModel: WallModel,
    mode: String,
) {
    // The line runs from the start point to the end point through the shared secondaryPath.
    val center = wallModel.startPointModel.cgPointF
    val centerOther = wallModel.endPointModel.cgPointF

    val path = secondaryPath.apply { reset() }
    path.moveTo(center.x, center.y)
    path.lineTo(centerOther.x, centerOther.y)
    // Export gets the export paint; every other mode gets the thumbnail paint.
    val paint =
        when (mode) {
            "Export Mode" ->
                IconTintHelper.exportPaint(context)
            "Thumbnail Mode" ->
                IconTintHelper.thumbnailPaint(context)
            else ->
                IconTintHelper.thumbnailPaint(context)
        }

    // The helper's paint is then given stroke scaleToZoom(3f) and the grey colour, so both choices
    // draw the same grey line.
    canvas.drawPath(
        secondaryPath,
        paint.apply {
            strokeWidth = scaleToZoom(3f)
            color = ContextCompat.getColor(context, R.color.grey)
        },
    )

    // Endpoint circles for diagonals appear only in Measure Mode.
    if (mode == "Measure Mode") {
        drawWallEndpoints(wallModel)
    }

    // The label is drawn for every mode after the line.
    drawWallLabel(canvas, wallModel, mode)
}

/**
 * Draws the circles at wall start/end points (used in measure mode).
 */
private fun FreeHandDrawing.drawWallEndpoints(wallModel: WallModel) {
    // Both endpoints share one radius of scaleToZoom(16f).
    val pointRadius = scaleToZoom(16f)
    val centerStart = wallModel.startPointModel.cgPointF
    val centerEnd = wallModel.endPointModel.cgPointF

    // linePath is shared with the touch-point circles of Diagonals Mode, so it is reset before the
    // circles are added.
    linePath.reset()
    linePath.addCircle(centerStart.x, centerStart.y, pointRadius, Path.Direction.CW)
    linePath.addCircle(centerEnd.x, centerEnd.y, pointRadius, Path.Direction.CW)

    // The shadow stroke of scaleToZoom(10f) is drawn first and the white fill over it, leaving a
    // ring around each white dot.
    shadowPaint.apply { strokeWidth = scaleToZoom(10f) }
    canvas.drawPath(linePath, shadowPaint)
    canvas.drawPath(linePath, whitePaint)
}

/**
 * Draws a tapped wall line with its state colour.
 */
private fun FreeHandDrawing.drawWallWithState(
    wallState: WallState?,
    wallModel: WallModel?,
) {
    // wallModel is declared nullable but is dereferenced with !!, so passing null throws.
    val center = wallModel!!.startPointModel.cgPointF
    val centerOther = wallModel.endPointModel.cgPointF

    val path =
        auxPath.apply {
            reset()
            moveTo(center.x, center.y)
            lineTo(centerOther.x, centerOther.y)
        }
    // Measured walls with positive length get the selected-wall paint at 16, proposed walls with
    // positive length arcPaint at 7, and everything else the default stroke paint at 16, all
    // scaled.
    canvas.drawPath(
        path,
        if (wallState == WallState.MEASURED && wallModel.measuredLength > 0) {
            selectedWallPaint.apply { strokeWidth = scaleToZoom(16f) }
        } else if (wallState == WallState.PROPOSED && wallModel.measuredLength > 0) {
            arcPaint.apply { strokeWidth = scaleToZoom(7f) }
        } else {
            defaultStrokePaint.apply { strokeWidth = scaleToZoom(16f) }
        },
    )
}

/**
 * Draws a single wall object (door or window) with its handles and edge ticks.
 */
fun FreeHandDrawing.drawWallObjectHandles(
    canvas: Canvas,
    currentWall: WallModel,
    object_: WallObject,
    mode: String,
) {
    // Draws in a frame centered on the wall and rotated by orientedArc; wallArc and orientedArc
    // are passed on in degrees to drawDoor or drawWindow.
    val isRedBodyWarning =
        object_.isObjectTapped &&
            object_.hasOverlaps(currentWall)
    val wallArc =
        Math
            .toDegrees(
                currentWall.wallArc,
            ).toFloat()
    val orientedArc =
        Math
            .toDegrees(
                currentWall.orientedArc,
            ).toFloat()

    // The save pairs with the restore at the end of this function.
    canvas.save()
    val cgPoint = currentWall.centerPoint.cgPointF
    val translatedX = cgPoint.x
    val translatedY = cgPoint.y

    canvas.translate(translatedX, translatedY)
    canvas.rotate(orientedArc)

    val objectTapped = object_.isObjectTapped
    val overlapping = objectTapped && object_.hasOverlaps(currentWall)

    // DIAGONALS display mode greys everything and overrides the overlap and tap colours; otherwise
    // overlap red wins over the tap colour.
    val baseColor = when {
        displayMode == DisplayMode.DIAGONALS -> R.color.drawables_grey
        overlapping -> R.color.red
        objectTapped -> R.color.selected_wall_color
        else -> R.color.measured_wall_paint
    }

    // Handles are red on overlap and use the free-end colour otherwise.
    val handleColor = when {
        displayMode == DisplayMode.DIAGONALS -> R.color.drawables_grey
        overlapping -> R.color.red
        else -> R.color.free_end_circle_color
    }

    // The icon tint is blue only for a tapped object without overlap.
    val fillColorRes = when {
        displayMode == DisplayMode.DIAGONALS -> R.color.drawables_grey
        overlapping -> R.color.red
        objectTapped -> R.color.drawables_blue
        else -> R.color.drawables_grey
    }

    setPaintColorRes(objectStrokePaint, baseColor)
    setPaintColorRes(doorArcPaint, baseColor)
    setPaintColorRes(touchShadowPaint, handleColor)
    setPaintColorRes(handlePaint, handleColor)
    setPaintColorRes(objectFillPaint, com.bosch.ciamsdk.R.color.white)
    val arcFillColorRes = if (overlapping) {
        R.color.red
    } else {
        com.bosch.ciamsdk.R.color.white
    }
    setPaintColorRes(doorArcFillPaint, arcFillColorRes)
    doorIcon.setTint(ResourceUtils.getColor(fillColorRes))
    windowIcon.setTint(ResourceUtils.getColor(fillColorRes))
    // Alpha is set after the colours because setting a colour replaces the alpha too; 89 of 255 is
    // about 35% and 38 about 15%.
    handlePaint.alpha = 89
    doorArcFillPaint.alpha = 38

    // An object can never be wider than its wall
    if (currentWall.length() < object_.objectSize.width) {
        // The clamp writes into the object's own size, so the shrunken width persists beyond this
        // draw.
        object_.objectSize.width = currentWall.length().toFloat()
    }

    // Any object that is not a Door is drawn as a window.
    if (object_ is Door) {
        drawDoor(canvas, currentWall, object_, wallArc, orientedArc, mode, isRedBodyWarning)
    } else {
        drawWindow(canvas, currentWall, object_, wallArc, orientedArc, mode, isRedBodyWarning)
    }
    // direction is −1 when orientedArc equals wallArc, so the edge ticks point to the opposite
    // side of the dimension lines.
    val direction = if (currentWall.orientedArc == currentWall.wallArc) -1 else 1
    val edges = getObjectEdges(currentWall, object_, direction)

    // The tick length is 14 dp and does not follow zoom.
    val gap = ScreenUtils.dpToPx(14)
    val tickEnd = direction * -gap.toFloat()
    // Ticks run from the wall line at y 0 to −direction × 14 dp at both object edges.
    canvas.drawLine(edges[0], 0f, edges[0], tickEnd, measuredWallPaint)
    canvas.drawLine(edges[1], 0f, edges[1], tickEnd, measuredWallPaint)

    canvas.restore()
}

/**
 * Builds and draws the room fill path (closed polygon of the walls without diagonals).
 */
private fun FreeHandDrawing.drawRoomFill() {
    // A new Path is created on every call; open sketches get an empty path and no fill.
    roomFillPath = Path()
    if (!sketch.isSketchOpen) {
        val path = roomFillPath
        try {
            // Diagonals are left out, so the fill follows only the outer walls.
            val wallModelList =
                sketch
                    .allWallsWithoutDiagonals
                    .takeIf { it.isNotEmpty() }

            if (wallModelList != null) {
                val startWall = wallModelList.first()
                path.moveTo(
                    startWall.startPointModel.cgPointF.x,
                    startWall.startPointModel.cgPointF.y,
                )
                // The outline starts with the first wall from its start to its end, then follows
                // the points yielded by the sequence; the seed pair yields that end point again,
                // and the sequence ends when NextWallPointFinder returns null.
                path.lineTo(
                    startWall.endPointModel.cgPointF.x,
                    startWall.endPointModel.cgPointF.y,
                )

                // walk from wall to wall along the shared points
                generateSequence(
                    Pair<PointModel, WallModel>(
                        startWall.endPointModel, startWall,
                    ),
                    NextWallPointFinder(
                        this,
                        startWall,
                    ),
                ).forEach { next ->
                    val currentPoint = next.first as PointModel?
                    if (currentPoint != null) {
                        val x = currentPoint.cgPointF.x
                        val y = currentPoint.cgPointF.y
                        path.lineTo(x, y)
                    }
                }
            }
        } catch (e: Exception) {
            LineUnits.UNIT_FLOAT
        }
        // Whatever path was built before any exception is drawn with textBackgroundPaint.
        canvas.drawPath(
            roomFillPath,
            textBackgroundPaint,
        )
    }
    roomFillPath.close()
}

/**
 * Returns the measurement unit to use based on the current display mode.
 */
fun FreeHandDrawing.getMeasurementUnit(): BaseUnit? =
    if (DisplayMode.EXPORT == displayMode) {
        // Export uses the unit chosen for the export; every other display mode uses the user's
        // base unit.
        exportModel.measurementUnit
    } else {
        localSettings.baseUnit
    }

/**
 * Returns the decimal places to use based on display mode.
 */
fun FreeHandDrawing.getDecimalPlaces(): Int =
    if (DisplayMode.EXPORT == displayMode) {
        // Decimal places follow the same export-versus-settings rule as the unit.
        exportModel.decimalPlaces
    } else {
        localSettings.decimalPlaces
    }

/**
 * Wraps text in square bracket characters from resources.
 */
fun FreeHandDrawing.formatWithBrackets(text: String): String =
    builder.apply {
        // The shared builder is cleared first so that text from an earlier call does not remain.
        setLength(0)
        append(resources.getString(R.string.left_square))
        // The empty appends add nothing, so the result is just left bracket, text, right bracket.
        append("")
        append(text)
        append("")
        append(resources.getString(R.string.right_square))
    }.toString()

/**
 * Draws a wall line using the supplied paint.
 */
private fun FreeHandDrawing.drawWallLine(
    wallModel: WallModel,
    paint: Paint,
) {
    // The line uses the shared secondaryPath, which is reset so earlier walls are not redrawn.
    val center: PointF = wallModel.startPointModel.cgPointF
    val centerOther: PointF = wallModel.endPointModel.cgPointF

    // secondaryPath is shared with drawDiagonalWall, and each call resets it before adding its own
    // line.
    val path = secondaryPath.apply { reset() }
    path.moveTo(center.x, center.y)
    path.lineTo(centerOther.x, centerOther.y)

    canvas.drawPath(secondaryPath, paint)
}

/**
 * Draws the dimension string and optional checkmark icon along a wall.
 */
fun FreeHandDrawing.drawWallLabel(
    canvas: Canvas,
    wallModel: WallModel,
    mode: String,
) {
    // In Diagonals Mode a measured or proposed label is drawn as a ShapeLabel at the diagonal
    // label point; in other modes the canvas moves to that point and either a drag handle or plain
    // text is drawn.
    val isAngleDrawMode = "Diagonals Mode" == mode
    val isProposed = WallState.PROPOSED == wallModel.wallState
    val isMeasured = WallState.MEASURED == wallModel.wallState

    val width = wallModel.wallLength

    if (isAngleDrawMode) {
        // The label point lies between this wall's nearest crossings with other diagonals.
        val wallLabelMid = getDiagonalLabelPoint(wallModel)
        if (isMeasured || isProposed) {
            // 14f.roundToInt() is 14, so the font is scaleToZoom of 14 dp in pixels.
            val mLabelFontSize = scaleToZoom(ScreenUtils.dpToPx(14f.roundToInt()).toFloat())
            val drawable = getStateDrawable(wallModel)
            val label = getWallLabelText(wallModel)

            val bounds = Rect()
            val shapeLabel =
                ShapeLabel().apply {
                    text = getWallLabelText(wallModel)
                    // The text size is at least 1, so very small zoom results never reach zero.
                    textSize = if (mLabelFontSize < 1f) 1f else mLabelFontSize
                    strokeScale = sketch.zoomScale
                    rotation = Math.toDegrees(wallModel.orientedArc).toFloat()
                    center = wallLabelMid
                    textColor = Color.WHITE
                    filled = displayMode == DisplayMode.THUMBNAIL
                    color =
                        if (wallModel.isWallTapped) {
                            ContextCompat.getColor(context, R.color.peacock_blue1)
                        } else {
                            ContextCompat.getColor(context, R.color.wall_not_tapped)
                        }
                }
            val padding = 10f
            // A padding of 10 dp in pixels is divided by zoomScale on both axes.
            shapeLabel.setPaddingAxes(
                ScreenUtils.dpToPx(padding) / sketch.zoomScale,
                ScreenUtils.dpToPx(padding) / sketch.zoomScale,
            )
            // The text width and bounds come from the paint that ShapeLabel itself builds, so
            // measuring matches drawing.
            val pxInlineLabelWidth = shapeLabel.createTextPaint().measureText(label)
            shapeLabel.createTextPaint().getTextBounds(label, 0, label.length, bounds)
            val inlineLabelWidth = scaleToZoom(4f) + pxInlineLabelWidth
            val labelHeight = bounds.height().toFloat()
            val drawableToInlineSpace =
                if (drawable == null) {
                    0f
                } else {
                    labelHeight
                }
            val tintLabelToDrawable = if (drawable != null) scaleToZoom(8f) else 0f
            // Free length is the wall length minus the padded text, the icon, its gap and the
            // label box width; less than scaleToZoom(8f) gives a dot instead.
            val availableLength =
                width - inlineLabelWidth - drawableToInlineSpace - tintLabelToDrawable - shapeLabel.labelBounds.width()
            if (availableLength < scaleToZoom(8f)) {
                // Not enough room for the label: draw a dot instead
                val x = shapeLabel.center.x
                val y = shapeLabel.center.y
                val circleRadius = scaleToZoom(10f)
                val pp =
                    Paint().apply {
                        color =
                            ContextCompat.getColor(
                                context,
                                R.color.wall_not_tapped,
                            )
                        isAntiAlias = true
                        isDither = true
                        style = Paint.Style.FILL
                    }
                canvas.drawCircle(x, y, circleRadius, pp)
            } else {
                shapeLabel.drawLabel(
                    canvas,
                    1.0f,
                    4,
                    1,
                    wallModel.isWallTapped,
                )
            }
        } else if ("Diagonals Mode" == mode) {
            // Unmeasured walls in Diagonals Mode get a drag handle.
            val dragHandleOffset = scaleToZoom(44f)
            // Walls shorter than the handle plus scaleToZoom(8f) get only the distance dot at y
            // −50.
            if (width - dragHandleOffset < scaleToZoom(8f)) {
                drawDistanceHandle(wallModel, canvas, -50f)
            } else {
                canvas.save()
                canvas.translate(wallLabelMid.x, wallLabelMid.y)
                canvas.rotate(Math.toDegrees(wallModel.orientedArc).toFloat())
                // The shift changes the stored label point for diagonals after the canvas has
                // already moved to the original point.
                if (wallModel.isDiagonal) {
                    wallLabelMid.y -= scaleToZoom(5f) + dragHandleOffset / 2
                }
                // Non-diagonal walls store a point offset by scaleToZoom(5f) − 40 from the wall
                // center.
                wallModel.wallsLabelCenterPoints =
                    if (!wallModel.isDiagonal) {
                        FreeHandDrawing.offsetPoint(
                            0f,
                            scaleToZoom(5f) + -40,
                            wallModel.centerPoint.cgPointF,
                            wallModel.wallArc,
                        )
                    } else {
                        wallLabelMid
                    }
                // Inline lengths place the handle 3 dp, scaled, above the line; otherwise 40 /
                // zoomScale above it.
                val labelOffset =
                    if (localSettings.isInlineLengthsEnabled) {
                        -scaleToZoom(ScreenUtils.dpToPx(3).toFloat())
                    } else {
                        -40 / sketch.zoomScale
                    }
                setPaintColorRes(
                    guidingLinePaint,
                    if (wallModel.isWallTapped) R.color.selected_wall_color else R.color.guiding_line,
                )
                setPaintColorRes(
                    bracketPaint,
                    if (!wallModel.isWallTapped) R.color.guiding_line else R.color.selected_wall_color,
                )
                guidingLinePaint.strokeWidth = scaleToZoom(4f)
                bracketPaint.strokeWidth = scaleToZoom(4f)
                // The handle frame spans x from −scaleToZoom(15f) to scaleToZoom(25f) and is
                // placed relative to labelOffset.
                val labelRect =
                    RectF(
                        -scaleToZoom(15f),
                        labelOffset - scaleToZoom(15f),
                        scaleToZoom(25f),
                        scaleToZoom(25f) + labelOffset,
                    )
                // With inline lengths a background rectangle, wider by 4.62 dp scaled on each
                // side, masks the line behind the handle.
                if (localSettings.isInlineLengthsEnabled) {
                    canvas.drawRect(
                        labelRect.left - scaleToZoom(ScreenUtils.dpToPx(4.6200004f).toFloat()),
                        labelRect.top,
                        scaleToZoom(ScreenUtils.dpToPx(4.6200004f).toFloat()) + labelRect.right,
                        labelRect.bottom,
                        textBackgroundPaint,
                    )
                }
                // The arrow tip is drawn first and the rounded frame over it, both in the
                // translated and rotated frame.
                val arrowY = scaleToZoom(5f) + labelOffset
                bracketPaint.textSize = scaleToZoom(36f)
                drawArrowTip(canvas, 0f, arrowY)
                canvas.drawRoundRect(labelRect, scaleToZoom(5f), scaleToZoom(5f), guidingLinePaint)
                canvas.restore()
            }
        }
    } else {
        // The canvas is moved to the diagonal label point before branching; later reassignments of
        // wallLabelMid change only the stored point, not the drawing origin.
        var wallLabelMid = getDiagonalLabelPoint(wallModel)
        canvas.save()
        canvas.translate(wallLabelMid.x, wallLabelMid.y)
        canvas.rotate(Math.toDegrees(wallModel.orientedArc).toFloat())
        // Walls that are neither MEASURED nor PROPOSED get a drag handle, and only in Measure
        // Mode.
        if (!isMeasured && !isProposed) {
            if ("Measure Mode" == mode) {
                val dragHandleOffset = scaleToZoom(44f)
                // Diagonals lift the stored point by scaleToZoom(5f) plus half the handle offset.
                if (wallModel.isDiagonal) {
                    wallLabelMid.y -= scaleToZoom(5f) + dragHandleOffset / 2
                }
                if (!wallModel.isDiagonal) {
                    val snappedSignedLabelOffset = -40 / sketch.zoomScale
                    wallLabelMid =
                        FreeHandDrawing.offsetPoint(
                            0f,
                            scaleToZoom(5f) + snappedSignedLabelOffset,
                            wallModel.centerPoint.cgPointF,
                            wallModel.wallArc,
                        )
                }
                // The stored point is what wallsLabelCenterPoints holds for this frame.
                wallModel.wallsLabelCenterPoints = wallLabelMid
                val labelOffset =
                    if (localSettings.isInlineLengthsEnabled) {
                        -scaleToZoom(ScreenUtils.dpToPx(3).toFloat())
                    } else {
                        -40 / sketch.zoomScale
                    }
                // Walls too short for the handle get only the distance dot at labelOffset.
                if (width - dragHandleOffset < scaleToZoom(8f)) {
                    drawDistanceHandle(wallModel, canvas, labelOffset)
                } else {
                    setMeasurementPaints(wallModel)
                    val labelRect =
                        RectF(
                            -scaleToZoom(15f),
                            labelOffset - scaleToZoom(15f),
                            scaleToZoom(25f),
                            scaleToZoom(25f) + labelOffset,
                        )
                    if (localSettings.isInlineLengthsEnabled) {
                        canvas.drawRect(
                            labelRect.left - scaleToZoom(ScreenUtils.dpToPx(4.6200004f).toFloat()),
                            labelRect.top,
                            scaleToZoom(ScreenUtils.dpToPx(4.6200004f).toFloat()) + labelRect.right,
                            labelRect.bottom,
                            textBackgroundPaint,
                        )
                    }
                    val arrowY = scaleToZoom(5f) + labelOffset
                    bracketPaint.textSize = scaleToZoom(36f)
                    drawArrowTip(canvas, 0f, arrowY)
                    canvas.drawRoundRect(labelRect, scaleToZoom(5f), scaleToZoom(5f), guidingLinePaint)
                }
            }
        } else {
            // DIAGONALS display mode always uses the default text paint; otherwise untapped
            // unmeasured walls use grey for proposed, and tapped or measured walls use labelPaint,
            // except proposed diagonals without a label tap, which stay grey.
            val textPaint =
                if (displayMode == DisplayMode.DIAGONALS) {
                    defaultTextPaint
                } else if (!wallModel.isWallTapped && !isMeasured) {
                    if (isProposed) greyTextPaint else defaultTextPaint
                } else if (wallModel.isDiagonal) {
                    if (isProposed) {
                        if (sketch.isWallLabelTapped) labelPaint else greyTextPaint
                    } else {
                        labelPaint
                    }
                } else {
                    labelPaint
                }
            val drawable = getStateDrawable(wallModel)
            val label = getWallLabelText(wallModel)
            val bounds = Rect()
            setLabelTextSize(textPaint)
            textPaint.getTextBounds(label, 0, label.length, bounds)
            // Label width includes padding on both sides, twice 4.62 dp, scaled.
            val labelWidth =
                scaleToZoom(ScreenUtils.dpToPx(4.6200004f).toFloat() * 2) + textPaint.measureText(label)
            val labelHeight = bounds.height().toFloat()
            val drawableSize = if (drawable != null) labelHeight else 0f
            val drawableGap = if (drawable != null) scaleToZoom(8f) else 0f
            // Diagonals outside Diagonals Mode lift the stored point by scaleToZoom(5f) plus half
            // the label height.
            if (wallModel.isDiagonal && "Diagonals Mode" != mode) {
                wallLabelMid.y -= scaleToZoom(5f) + labelHeight / 2
            }
            // The stored point is recomputed from the wall center unless the wall is a diagonal
            // with inline lengths on.
            if (!wallModel.isDiagonal || "Diagonals Mode" == mode ||
                !localSettings.isInlineLengthsEnabled
            ) {
                val labelOffset = -50 / sketch.zoomScale
                wallLabelMid =
                    FreeHandDrawing.offsetPoint(
                        0f,
                        scaleToZoom(5f) + labelOffset,
                        wallModel.centerPoint.cgPointF,
                        wallModel.wallArc,
                    )
            }
            // The point stored here reflects the shifts above, not the drawing origin.
            wallModel.wallsLabelCenterPoints = wallLabelMid
            // With inline lengths, −exactCenterY centers the text vertically on the line;
            // otherwise the baseline sits 4.62 dp, scaled, above it.
            val textY =
                -(
                    if (localSettings.isInlineLengthsEnabled) {
                        bounds.exactCenterY()
                    } else {
                        scaleToZoom(ScreenUtils.dpToPx(4.6200004f).toFloat())
                    }
                    )
            // The fit threshold here is scaleToZoom(270f); taking scaleToZoom as the identity, a
            // wall of 300 with a label of 40 leaves 260 and gets a dot.
            if (width - labelWidth - drawableSize - drawableGap < scaleToZoom(270f)) {
                // Not enough room for the label: draw a dot instead
                val circleRadius = scaleToZoom(10f)
                val dotPaint = Paint()
                dotPaint.color = ContextCompat.getColor(context, R.color.peacock_blue1)
                dotPaint.isAntiAlias = true
                dotPaint.isDither = true
                dotPaint.style = Paint.Style.FILL
                canvas.drawCircle(0f, 0f, circleRadius, dotPaint)
            } else {
                // With inline lengths a background box is drawn behind the text and icon to mask
                // the line.
                if (localSettings.isInlineLengthsEnabled) {
                    val left = bounds.left.toFloat()
                    val half = 2f
                    val halfWidth = labelWidth / half
                    val top = bounds.top.toFloat()
                    val halfHeight = labelHeight / half
                    canvas.drawRect(
                        left - (halfWidth + drawableGap + drawableSize),
                        top + halfHeight,
                        (drawableGap + drawableSize) / half + (left + halfWidth),
                        halfHeight + bounds.bottom,
                        textBackgroundPaint,
                    )
                }
                // The tick icon is tinted with the text colour before it is drawn.
                if (drawable != null) {
                    val half = 2f
                    // Shifting right by half the icon and gap keeps the text and icon centered as
                    // a group; this shift lasts until the final restore of the function.
                    canvas.translate((drawableSize + drawableGap) / half, 0f)
                    val size = drawableSize.toInt()
                    drawable.setBounds(0, 0, size, size)
                    drawable.setTint(textPaint.color)
                    canvas.save()
                    // The icon is placed left of the text at −labelWidth / 2 − size − gap and
                    // aligned with the text top.
                    canvas.translate(-labelWidth / half - drawableSize - drawableGap, textY - abs(bounds.top))
                    drawable.draw(canvas)
                    canvas.restore()
                }
                // The text is drawn at x 0 of the shifted frame, after the icon.
                canvas.drawText(label, 0f, textY, textPaint)
            }
        }
        // Pairs with the save before the branch, removing the translate, the rotation and any icon
        // shift.
        canvas.restore()
    }
}

/**
 * Draws the label icon left of the text, tinted with the text colour.
 */
fun drawLabelIcon(
    canvas: Canvas,
    drawable: Drawable?,
    size: Float,
    y: Float,
    x: Float,
    bounds: Rect,
    paint: Paint,
) {
    // A null drawable draws nothing and leaves the canvas unchanged.
    if (drawable != null) {
        val sizePx = size.toInt()
        drawable.setBounds(0, 0, sizePx, sizePx)
        drawable.setTint(paint.color)
        canvas.save()
        // bounds.width() / 2 is integer division, so a width of 51 contributes 25 before the
        // half-size shift.
        canvas.translate(x - bounds.width() / 2 - size / 2, y - abs(bounds.top))
        drawable.draw(canvas)
        canvas.restore()
    }
}

/**
 * The label size is scaleToZoom of 14 dp in pixels, but never less than 1.
 */
fun FreeHandDrawing.setLabelTextSize(paint: Paint) {
    paint.textSize =
        max(
            1f,
            scaleToZoom(ScreenUtils.dpToPx(14f.roundToInt()).toFloat()),
        )
}

/**
 * Applies colours and zoom-adjusted stroke widths to the drag handle paints.
 */
fun FreeHandDrawing.setMeasurementPaints(wallModel: WallModel) {
    // Diagonals always use the guiding colour; only tapped non-diagonal walls get the selection
    // colour.
    setPaintColorRes(
        guidingLinePaint,
        if (wallModel.isWallTapped && !wallModel.isDiagonal) R.color.selected_wall_color else R.color.guiding_line,
    )
    // bracketPaint follows the same rule as guidingLinePaint, written in negated form.
    setPaintColorRes(
        bracketPaint,
        if (!wallModel.isWallTapped || wallModel.isDiagonal) R.color.guiding_line else R.color.selected_wall_color,
    )
    guidingLinePaint.strokeWidth = scaleToZoom(4f)
    bracketPaint.strokeWidth = scaleToZoom(4f)
}

/**
 * Sets the paint colour from a colour resource.
 */
fun setPaintColorRes(
    paint: Paint,
    @ColorRes color: Int,
) {
    // Setting the colour also replaces the paint's alpha, so callers that want transparency set
    // alpha afterwards.
    paint.color =
        ResourceUtils.getColor(
            color,
        )
}

/**
 * Recomputes the derived wall fields of the sketch and redraws the plan, e.g. after a sheet has
 * changed objects or measurements.
 */
fun FreeHandDrawing.refresh() {
    // Recalculation comes before invalidate so that the redraw it schedules reads updated wall
    // fields.
    sketch.recalculateWallFields(sketch.allWalls)
    invalidate()
}
