/*
 * Base view of the floor-plan sketch. It holds the sketch, the display and action modes, the shared
 * paints, paths and icons that the drawing helpers in FreeHandDrawingExt.kt and SketchRendererKt.kt
 * reuse on every frame, and the small geometry helpers they call. onDraw picks the renderer for the
 * display mode; the helpers draw on the canvas kept in `canvas` during a draw pass.
 */
package com.bosch.ptmt.cysano.ui.view

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bosch.ptmt.cysano.enums.ActionMode
import com.bosch.ptmt.cysano.enums.DisplayMode
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.PointModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.SketchViewModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.measurementline.MeasurementLabel
import com.bosch.ptmt.cysano.model.canvas.dataelement.measurementline.MeasurementLine
import com.bosch.ptmt.cysano.model.canvas.dataelement.measurementline.WallMeasurementLine
import com.bosch.ptmt.cysano.model.canvas.dataelement.measurementline.WallObjectMeasurementLine
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
import com.bosch.ptmt.cysano.model.export.ExportModel
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasurementState
import com.bosch.ptmt.cysano.ui.drawing.DrawingViewModel
import com.bosch.ptmt.measrOn.R
import com.moagrius.widget.ScalingScrollView
import app.callbacks.MeasureListener
import app.util.ScreenUtils
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

open class FreeHandDrawing : FreeHandDrawingBase {

    /** Drawn on top of the plan after every frame, e.g. attached notes and photos. */
    interface Overlay {
        fun onDraw(canvas: Canvas)
    }

    /** Items queued to be drawn after the plan by drawForMode. */
    interface DrawCallback {
        fun draw(canvas: Canvas)
    }

    /** The state-machine mode the sketch is in ("Drawing Mode", "Measure Mode", ...). */
    class SketchViewState(val mode: Mode?) {
        class Mode(val label: String)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    open fun setSketch(sketch: MMSketch) {
        this.sketch = sketch
        invalidate()
    }

    var displayMode: DisplayMode = DisplayMode.DRAWING
        set(value) {
            field = value
            invalidate()
        }

    private var currentActionMode: ActionMode? = null

    open var actionMode: ActionMode
        get() = currentActionMode ?: ActionMode.DRAW
        set(value) {
            currentActionMode = value
            invalidate()
        }

    fun setViewModel(viewModel: DrawingViewModel?) {
        this.viewModel = viewModel
    }

    /** The view model of the old drawing fragment (app/ui/DrawingFragment); PlanDrawView's drag handlers work on the DrawingViewModel set above. */
    fun setViewModel(viewModel: SketchViewModel?) {
        sketchViewModel = viewModel
    }

    var measurementState: MeasurementState = MeasurementState.NONE
        set(value) {
            field = value
            invalidate()
        }

    var planClickable = true
    var roomFreeEndStateListener: Any? = null
    var bracketNotificationListener: MeasureListener? = null

    @JvmField
    var isPdfExport = false

    @JvmField
    var pdfNumeratedUniversalWallObjects: List<WallObject>? = null

    /** Set while a frame is drawn; the drawing helpers draw on it. */
    lateinit var canvas: Canvas

    val localSettings: LocalSettings = LocalSettings.getInstance()
    val settings: LocalSettings get() = localSettings
    val exportModel: ExportModel by lazy { ExportModel.load() }
    val drawingContext: Context get() = context
    val guidingLines = GuidingLines()
    val helper: GuidingLines get() = guidingLines
    val overlays = ArrayList<Overlay>()
    val pendingItems = ArrayList<DrawCallback>()

    val sketchViewState: SketchViewState?
        get() = sketch.currentState?.let { SketchViewState(SketchViewState.Mode(it)) }

    val zoomLevel: Float get() = sketch.zoomScale

    var selectedWall: WallModel? = null

    /** Name written in the middle of the room on thumbnails; none when null. */
    var roomName: String? = null
    var highlightAnimator: Animator? = null
    var wobbleRotation = 0f
    var objectNotVisible = false
    var objectOutOfRange = false
    var isInnerWall = false
    var isPointsInsideRegion = false
    var isMirroredX = false
    var isMirroredY = false

    // Shared scratch objects, reused on every frame
    val buffer = StringBuilder()
    val builder = StringBuilder()
    val rect = RectF()
    val scratchRect1 = RectF()
    val transformMatrix = Matrix()
    val screenTransform = Matrix()
    var universalWallObjectRect = RectF()
    var path = Path()
    var linePath = Path()
    var roomPath = Path()
    var roomFillPath = Path()
    var roomRegion: Region? = null
    var highlightRoomPath = Path()
    var highlightWallPath = Path()
    val scratchPath = Path()
    val secondaryPath = Path()
    val cropPath = Path()
    val temporaryWallPath = Path()
    val diagonalStrokePath = Path()
    val tappedWallPath = Path()
    val measuredWallPath = Path()
    val auxPath = Path()

    // Paints; helpers reset color and width before they draw
    var labelPaint = fillPaint(R.color.black)
    var bracketPaint = fillPaint(R.color.guiding_line)
    var arcPaint = strokePaint(R.color.measured_wall_paint)
    var sketchFillPaint = fillPaint(R.color.light_grey)
    var guideColorPaint = strokePaint(R.color.guiding_line)
    var inlinePaint = fillPaint(R.color.black)
    var measurementLabelPaint = textPaint(R.color.black)
    var wallLabelPaint: Paint = textPaint(R.color.black)
    val guidingLinePaint = fillPaint(R.color.guiding_line)
    val greyTextPaint = textPaint(R.color.grey)
    val defaultTextPaint = textPaint(R.color.black)
    val disabledLabelPaint = textPaint(R.color.light_grey)
    val unmeasuredLabelPaint = textPaint(R.color.red)
    val textBackgroundPaint = fillPaint(R.color.white)
    val emptyMeasurementPaint = strokePaint(R.color.red)
    val proposedMeasurementPaint = strokePaint(R.color.drawables_grey)
    val measurementLinePdfPaint = strokePaint(R.color.black)
    val paintForMeasurementMarker = strokePaint(R.color.measured_wall_paint)
    val shadowPaint = fillPaint(R.color.light_grey)
    val whitePaint = strokePaint(R.color.white)
    val borderPaint = strokePaint(R.color.black)
    val fillAlphaPaint = fillPaint(R.color.light_blue).apply { alpha = 0x40 }
    val defaultStrokePaint = strokePaint(R.color.measured_wall_paint)
    val measuredWallPaint = strokePaint(R.color.measured_wall_paint)
    val selectedWallPaint = strokePaint(R.color.selected_wall_color)
    val selectedMeasuredWallPaint = strokePaint(R.color.wall_selected_color)
    val selectedWallPaintWithDashEffect = strokePaint(R.color.selected_wall_color).apply {
        pathEffect = DashPathEffect(floatArrayOf(20f, 10f), 0f)
    }
    val wallHighlightColor = strokePaint(R.color.light_blue).apply { alpha = 0x80 }
    val roomHighlightColor = fillPaint(R.color.light_blue).apply { alpha = 0x40 }
    val doorStrokePaint = strokePaint(R.color.measured_wall_paint)
    val wallHandlerPaint = strokePaint(R.color.measured_wall_paint)
    val wallHandlerInnerPaint = fillPaint(R.color.white)
    val doorHandlerPaint = strokePaint(R.color.measured_wall_paint)
    val doorHandlerInnerPaint = fillPaint(R.color.white)
    val circleObjectPaint = fillPaint(R.color.free_end_circle_color)
    val wallObjectArrowPaint = fillPaint(R.color.free_end_circle_color)
    val objectStrokePaint = strokePaint(R.color.measured_wall_paint)
    val objectFillPaint = fillPaint(R.color.white)
    val doorArcPaint = strokePaint(R.color.measured_wall_paint)
    val doorArcFillPaint = fillPaint(R.color.white)
    val touchShadowPaint = fillPaint(R.color.free_end_circle_color)
    val handlePaint = fillPaint(R.color.free_end_circle_color)
    val paintStrokeUniversalRoomObject = strokePaint(R.color.measured_wall_paint)
    val paintFillUniversalRoomObject = fillPaint(R.color.white)
    val circle = strokePaint(R.color.free_end_circle_color)
    val innerCircle = fillPaint(R.color.white)

    val doorIcon: Drawable = icon(R.drawable.ic_icon_door)
    val windowIcon: Drawable = icon(R.drawable.ic_icon_window)
    val bracketIcon: Drawable = icon(R.drawable.ic_bracket_info)
    val measurementLabelInfoIcon: Drawable = icon(R.drawable.ic_baseline_info_27)

    private var translationScale = 1f
    private var translationDx = 0f
    private var translationDy = 0f
    private var clipPath: Path? = null

    private fun fillPaint(@ColorRes color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        this.color = ContextCompat.getColor(context, color)
    }

    private fun strokePaint(@ColorRes color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 4f
        this.color = ContextCompat.getColor(context, color)
    }

    private fun textPaint(@ColorRes color: Int) = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        textSize = 36f
        this.color = ContextCompat.getColor(context, color)
    }

    private fun icon(id: Int): Drawable = ContextCompat.getDrawable(context, id)!!.mutate()

    fun addOverlay(overlay: Overlay) {
        overlays.add(overlay)
        invalidate()
    }

    fun addDrawCallback(callback: DrawCallback) {
        pendingItems.add(callback)
        invalidate()
    }

    /**
     * Used by the magnifier: the plan is drawn scaled by scale and moved by (dx, dy).
     */
    fun setTranslation(scale: Float, dx: Float, dy: Float) {
        translationScale = scale
        translationDx = dx
        translationDy = dy
        invalidate()
    }

    fun setClipPath(clipPath: Path?) {
        this.clipPath = clipPath
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        this.canvas = canvas
        val count = canvas.save()
        clipPath?.let { canvas.clipPath(it) }
        canvas.translate(translationDx, translationDy)
        canvas.scale(translationScale, translationScale)
        when (displayMode) {
            DisplayMode.EXPORT -> drawForMode(canvas, "Export Mode")
            DisplayMode.THUMBNAIL -> (this as SketchThumbnailView).drawPlanInThumbnailMode()
            else -> applyStyle(canvas)
        }
        canvas.restoreToCount(count)
    }

    /**
     * Renders the sketch into a square bitmap of the given side, e.g. for the PDF report. The
     * view is measured and laid out to that size first, so onDraw sees the final geometry.
     */
    fun createBitmap(size: Int): Bitmap {
        val spec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST)
        measure(spec, spec)
        val width = if (measuredWidth > 0) measuredWidth else size
        val height = if (measuredHeight > 0) measuredHeight else size
        layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Scales the plan in the scroller so the whole room, with the walls' figures beside it, fits into the visible
     * area between the screen's top bar and the controls below the plan, centred there.
     */
    fun fitRoomToView(scroller: ScalingScrollView) {
        val walls = sketch.allWalls ?: return
        if (walls.isEmpty() || scroller.width == 0 || scroller.height == 0) return
        val bounds = RectF()
        walls.forEachIndexed { index, wall ->
            val start = wall.startPointModel.cgPointF
            val end = wall.endPointModel.cgPointF
            if (index == 0) bounds.set(start.x, start.y, start.x, start.y)
            bounds.union(start.x, start.y)
            bounds.union(end.x, end.y)
        }
        if (bounds.width() <= 0f && bounds.height() <= 0f) return
        // A wall's figures lie on its openings' lines and its own beyond them (drawMeasurementLines), this far out on screen.
        val lines = walls.maxOf { wall -> wall.wallObjects.count { it.objectRect != null } }.coerceAtLeast(1) + 0.5f
        val margin = ScreenUtils.dpToPx(MeasurementLine.MEASUREMENT_WALL_TO_LINE_OFFSET + MeasurementLine.MEASUREMENT_SPACING_BASE * 2.5f * lines) + 20f
        val top = (scroller.parent as? View)?.findViewById<View>(R.id.meon_navigation_bar)?.bottom ?: 0
        // The measurement strip and the Height/Walls/Openings bar take the screen's last 175 dp (the snackbar stands above them there).
        val bottom = ScreenUtils.dpToPx(175f)
        scroller.setScale(min((scroller.width - 2 * margin) / bounds.width(), (scroller.height - top - bottom - 2 * margin) / bounds.height()))
        val scale = scroller.scale
        scroller.scrollTo(
            (bounds.centerX() * scale - scroller.width / 2f).toInt(),
            (bounds.centerY() * scale - (scroller.height + top - bottom) / 2f).toInt()
        )
    }

    /** Converts a size given for zoom 1 into canvas units at the current zoom. */
    fun scaleToZoom(value: Float): Float = value / sketch.zoomScale

    fun getScaleSize(size: Float): Float = size / sketch.zoomScale

    fun setTint(drawable: Drawable, @ColorRes color: Int) {
        drawable.setTint(ContextCompat.getColor(context, color))
    }

    /** Maps a point of the current (translated and rotated) canvas to view coordinates. */
    fun mapToScreenCoordinates(x: Float, y: Float, canvas: Canvas): CGPoint {
        val matrix = canvas.matrix
        val point = floatArrayOf(x, y)
        matrix.mapPoints(point)
        return CGPoint(point[0], point[1])
    }

    /** Canvas units per model unit along the wall. */
    private fun wallScale(wall: WallModel): Float =
        if (wall.length() > 0.0) (wall.wallLength / wall.length()).toFloat() else 1f

    /**
     * Left and right x of the object in wall-local coordinates (origin at the wall center, x along
     * the wall). direction is -1 when the wall is drawn in its own orientation.
     */
    fun calculateWallObjectLeftAndRight(wall: WallModel, wallObject: WallObject, direction: Int): FloatArray {
        val central = (wall.wallLength / 2.0).toFloat()
        val width = (wallObject.objectSize.width * wallScale(wall)).toFloat()
        val start = wallObject.distanceFromStartPoint
        return if (direction < 0) {
            floatArrayOf(-central + start, -central + start + width)
        } else {
            floatArrayOf(central - start, central - start - width)
        }
    }

    fun getObjectEdges(wall: WallModel, wallObject: WallObject, direction: Int): FloatArray =
        calculateWallObjectLeftAndRight(wall, wallObject, direction)

    /** Places a new object in the middle of its wall. */
    fun calculateDistanceFromStartPointForSketchView(wall: WallModel, wallObject: WallObject): Float {
        val width = abs(wallObject.objectSize.width * wallScale(wall))
        return ((wall.wallLength - width) / 2.0).toFloat().coerceAtLeast(0f)
    }

    /** The point (dx, dy) of a frame rotated by arc around center. */
    fun calculateWallLabelCoordinates(dx: Float, dy: Float, center: CGPoint, arc: Double): CGPoint =
        offsetPoint(dx, dy, center, arc)

    private fun objectRectOnWall(wall: WallModel, wallObject: WallObject, orientedArc: Float, wallArc: Float): RectF {
        val direction = if (orientedArc == wallArc) -1 else 1
        val edges = calculateWallObjectLeftAndRight(wall, wallObject, direction)
        val thickness = getScaleSize(16f)
        // Kept on the object, whose hit test (WallModel.hitTest) reads its drawn width; a door's rect holds its swing's
        // oval, twice the door's width, which that test halves.
        return RectF(min(edges[0], edges[1]), -thickness / 2f, maxOf(edges[0], edges[1]), thickness / 2f).also {
            wallObject.objectRect = if (wallObject is Door) RectF(it.left - it.width() / 2, -it.width(), it.right + it.width() / 2, it.width()) else it
        }
    }

    /**
     * Draws a door in wall-local coordinates: the opening is cut out of the wall, the leaf is drawn
     * at its type's hinge side and the swing arc is filled. A tapped door also gets its handler frame.
     */
    fun drawDoorInSketchView(
        canvas: Canvas, wall: WallModel, door: Door, wallArc: Float, orientedArc: Float,
        shouldWobble: Boolean, isSketchScreen: Boolean
    ) {
        val body = objectRectOnWall(wall, door, orientedArc, wallArc)
        val count = canvas.save()
        if (shouldWobble) canvas.rotate(wobbleRotation, body.centerX(), body.centerY())
        // Turned back where the plan turned the wall half round (orientedArc), x runs along the wall from the door's
        // start, as DoorElement gives each door type's hinge and swing.
        if (orientedArc != wallArc) canvas.rotate(180f, body.centerX(), body.centerY())
        val leaf = body.width()
        canvas.drawRect(body, objectFillPaint)
        doorArcPaint.strokeWidth = getScaleSize(3f)
        val hinge = if (FloorPlanElement.DoorElement.isRightHinged(door.doorType)) body.right else body.left
        val arcRect = RectF(hinge - leaf, -leaf, hinge + leaf, leaf)
        val startAngle = FloorPlanElement.DoorElement.startAngleOf(door.doorType)
        canvas.drawArc(arcRect, startAngle, 90f, true, doorArcFillPaint)
        canvas.drawArc(arcRect, startAngle, 90f, false, doorArcPaint)
        // The open leaf stands outside (-y) for the outside swings (180 and 270 degrees), inside for the others.
        val side = if (startAngle >= 180f) -1f else 1f
        canvas.drawLine(hinge, 0f, hinge, side * leaf, doorArcPaint)
        if (isSketchScreen && door.isObjectTapped) {
            doorHandlerPaint.strokeWidth = getScaleSize(3.5f)
            canvas.drawRect(body, doorHandlerPaint)
            canvas.drawRect(body, doorHandlerInnerPaint)
        }
        canvas.restoreToCount(count)
    }

    /**
     * Draws a window in wall-local coordinates: the opening is cut out of the wall and the frame is
     * drawn as two parallel lines. A tapped window also gets its handler frame.
     */
    fun drawWindowInSketchView(
        canvas: Canvas, wall: WallModel, window: Window, wallArc: Float, orientedArc: Float,
        shouldWobble: Boolean, isSketchScreen: Boolean
    ) {
        val body = objectRectOnWall(wall, window, orientedArc, wallArc)
        val count = canvas.save()
        if (shouldWobble) canvas.rotate(wobbleRotation, body.centerX(), body.centerY())
        canvas.drawRect(body, objectFillPaint)
        if (isSketchScreen && window.isObjectTapped) canvas.drawRect(body, wallHandlerInnerPaint)
        objectStrokePaint.strokeWidth = getScaleSize(3f)
        canvas.drawRect(body, objectStrokePaint)
        canvas.drawLine(body.left, body.centerY(), body.right, body.centerY(), objectStrokePaint)
        if (isSketchScreen && window.isObjectTapped) {
            wallHandlerPaint.strokeWidth = getScaleSize(3.5f)
            canvas.drawRect(body, wallHandlerPaint)
        }
        canvas.restoreToCount(count)
    }

    /** Export and thumbnail variant; the canvas is already moved to the wall center and rotated. */
    fun drawDoor(
        canvas: Canvas, wall: WallModel, door: WallObject, wallArc: Float, orientedArc: Float,
        mode: String, isRedBodyWarning: Boolean
    ) {
        if (isRedBodyWarning) setPaintColorRes(doorArcFillPaint, R.color.red)
        if (door is Door) {
            drawDoorInSketchView(
                canvas, wall, door, wallArc, orientedArc, false, mode == "Drawing Mode"
            )
        }
        if (isRedBodyWarning) setPaintColorRes(doorArcFillPaint, R.color.white)
    }

    fun drawWindow(
        canvas: Canvas, wall: WallModel, window: WallObject, wallArc: Float, orientedArc: Float,
        mode: String, isRedBodyWarning: Boolean
    ) {
        if (isRedBodyWarning) setPaintColorRes(objectStrokePaint, R.color.red)
        if (window is Window) {
            drawWindowInSketchView(
                canvas, wall, window, wallArc, orientedArc, false, mode == "Drawing Mode"
            )
        }
        if (isRedBodyWarning) setPaintColorRes(objectStrokePaint, R.color.measured_wall_paint)
    }

    /** Rings around the two free wall ends of an open sketch. */
    fun drawArcAtFreeEnds(first: PointModel?, second: PointModel?) {
        circle.strokeWidth = getScaleSize(3f)
        listOfNotNull(first, second).forEach { point ->
            val p = point.cgPointF
            canvas.drawCircle(p.x, p.y, getScaleSize(22f), innerCircle)
            canvas.drawCircle(p.x, p.y, getScaleSize(22f), circle)
        }
    }

    /** Filled markers on the two free wall ends. */
    fun drawFreeEndCircles(first: PointModel?, second: PointModel?) {
        listOfNotNull(first, second).forEach { point ->
            val p = point.cgPointF
            canvas.drawCircle(p.x, p.y, getScaleSize(16f), circleObjectPaint)
        }
    }

    /** Shows the angle between the dragged wall and each wall sharing one of its end points. */
    fun drawAngles() {
        val walls = sketch.allWalls ?: return
        val dragged = walls.firstOrNull { it.isWallTapped } ?: return
        val radius = getScaleSize(40f)
        arcPaint.strokeWidth = getScaleSize(2f)
        bracketPaint.textSize = getScaleSize(28f)
        for (other in walls) {
            if (other === dragged || other.isDiagonal) continue
            val corner = when {
                other.startPointModel === dragged.startPointModel || other.endPointModel === dragged.startPointModel -> dragged.startPointModel
                other.startPointModel === dragged.endPointModel || other.endPointModel === dragged.endPointModel -> dragged.endPointModel
                else -> null
            } ?: continue
            val c = corner.cgPointF
            val a = farEnd(dragged, corner)
            val b = farEnd(other, corner)
            val angleA = Math.toDegrees(atan2((a.y - c.y).toDouble(), (a.x - c.x).toDouble())).toFloat()
            val angleB = Math.toDegrees(atan2((b.y - c.y).toDouble(), (b.x - c.x).toDouble())).toFloat()
            var sweep = (angleB - angleA) % 360f
            if (sweep < 0) sweep += 360f
            if (sweep > 180f) sweep -= 360f
            canvas.drawArc(c.x - radius, c.y - radius, c.x + radius, c.y + radius, angleA, sweep, false, arcPaint)
            val mid = Math.toRadians((angleA + sweep / 2f).toDouble())
            val text = "${abs(sweep).toInt()}°"
            canvas.drawText(text, c.x + (radius * 1.6f * cos(mid)).toFloat(), c.y + (radius * 1.6f * sin(mid)).toFloat(), bracketPaint)
        }
    }

    private fun farEnd(wall: WallModel, corner: PointModel): CGPoint =
        if (wall.startPointModel === corner) wall.endPointModel.cgPointF else wall.startPointModel.cgPointF

    /** Marks each point of the sketch outline. */
    fun plotFreePoints() {
        val radius = getScaleSize(6f)
        sketch.allPointsToDraw.forEach { point ->
            canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), radius, circleObjectPaint)
        }
    }

    /** Draws the alignment guides found while a wall end is dragged, across the visible area. */
    fun plotWallLinesAndGuidelines(canvas: Canvas) {
        guideColorPaint.strokeWidth = getScaleSize(2f)
        val left = -translationX / zoomLevel
        val right = (measuredWidth - translationX) / zoomLevel
        val top = -translationY / zoomLevel
        val bottom = (measuredHeight - translationY) / zoomLevel
        guidingLines.verticalGuidingLines.forEach { canvas.drawLine(it.x, top, it.x, bottom, guideColorPaint) }
        guidingLines.horizontalGuidingLines.forEach { canvas.drawLine(left, it.y, right, it.y, guideColorPaint) }
    }

    /** A small triangle pointing down at (x, y), used under the edited length label. */
    fun drawArrowTip(canvas: Canvas, x: Float, y: Float) {
        val size = scaleToZoom(10f)
        auxPath.rewind()
        auxPath.moveTo(x - size, y)
        auxPath.lineTo(x + size, y)
        auxPath.lineTo(x, y + size)
        auxPath.close()
        canvas.drawPath(auxPath, guidingLinePaint)
    }

    /** Short tick from the measurement line to the wall at x (or from [from] on), in wall-local coordinates. */
    fun drawProjectionLine(line: MeasurementLine, x: Float, paint: Paint, from: Float = 0f) {
        canvas.drawLine(x, from, x, line.distance, paint)
    }

    /**
     * Draws the label text of a measurement line centered on the label, on the label's y as its
     * baseline, with an optional icon in front of it (tick or bracket sign).
     */
    fun drawMeasurementText(
        line: MeasurementLine, label: MeasurementLabel?, icon: Drawable?, symbolHeight: Float,
        symbolGap: Float, bounds: Rect, paint: Paint
    ) {
        label ?: return
        paint.getTextBounds(label.measurement, 0, label.measurement.length, bounds)
        val textWidth = paint.measureText(label.measurement)
        val iconWidth = if (icon != null) symbolHeight + symbolGap else 0f
        val startX = label.x - (textWidth + iconWidth) / 2f
        val baseline = label.y
        if (icon != null) {
            val top = (label.y - symbolHeight / 2f).toInt()
            icon.setBounds(startX.toInt(), top, (startX + symbolHeight).toInt(), (top + symbolHeight).toInt())
            icon.draw(canvas)
        }
        canvas.drawText(label.measurement, startX + iconWidth, baseline, paint)
    }

    /** Writes the sketch's own name in the middle of the room (the workspace's thumbnail). */
    fun drawSketchName(canvas: Canvas, namePaint: Paint, detailPaint: Paint) = drawRoomLabel(canvas, detailPaint, namePaint, sketch.name)

    /** Writes the sketch name in the middle of the room. */
    fun drawRoomLabel(canvas: Canvas, textPaint: Paint, roomNamePaint: Paint, label: String? = roomName) {
        val name = label ?: return
        if (name.isEmpty()) return
        val center = sketch.centerPointOfRoom ?: return
        val bounds = Rect()
        roomNamePaint.getTextBounds(name, 0, name.length, bounds)
        textPaint.textAlign = Paint.Align.CENTER
        roomNamePaint.textAlign = Paint.Align.CENTER
        canvas.drawText(name, center.x, center.y + bounds.height() / 2f, roomNamePaint)
    }

    /** Fills the outline of the room built by rebuildRoomPath. */
    fun drawSketchPath() {
        rebuildRoomPath()
        canvas.drawPath(roomPath, sketchFillPaint)
    }

    /**
     * While a wall is drawn, the end that the next wall will start from is marked; in the other
     * modes nothing is added.
     */
    fun drawStateHint(canvas: Canvas, mode: String) {
        if (mode != "Drawing Mode" || !sketch.isSketchOpen) return
        val end = sketch.allWalls?.lastOrNull()?.endPointModel?.cgPointF ?: return
        canvas.drawCircle(end.x, end.y, getScaleSize(10f), touchShadowPaint)
    }

    /**
     * Label texts of an object: the value for the touch position, or nothing when the object has
     * no such value.
     */
    private fun objectLabelText(
        wall: WallModel, wallObject: WallObject, position: MeasurementLabelTouchPosition, isPdfExport: Boolean
    ): String? {
        val left = wallObject.distanceFromStartPoint / wallScale(wall).toDouble()
        val value = when (position) {
            MeasurementLabelTouchPosition.OBJECT_WIDTH -> wallObject.objectSize.width.toDouble() to wallObject.measureWidth
            MeasurementLabelTouchPosition.OBJECT_HEIGHT -> wallObject.objectSize.height.toDouble() to wallObject.measureHeight
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH ->
                left to wallObject.measureLeft
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH ->
                (wall.length() - left - wallObject.objectSize.width.toDouble()) to wallObject.measureRight
            else -> null
        } ?: return null
        return formatWallObjectMeasurementValue(value.first, value.second, wallObject, position, isPdfExport)
    }

    /**
     * Adds the label of one touch position to the object's measurement line: the text and its box
     * in line coordinates (x along the wall, y above the line, as a wall's label stands).
     */
    fun createWallObjectMeasurementLabel(
        wall: WallModel, wallObject: WallObject, line: WallObjectMeasurementLine,
        position: MeasurementLabelTouchPosition, showDisproportionalIcon: Boolean, isPdfExport: Boolean
    ) {
        val text = objectLabelText(wall, wallObject, position, isPdfExport) ?: return
        val direction = line.arcCalculationSign
        val edges = calculateWallObjectLeftAndRight(wall, wallObject, direction)
        val central = (wall.wallLength / 2.0).toFloat()
        val paint = if (isPdfExport) measurementLinePdfPaint else wallLabelPaint
        setScaledTextSizeDp(paint, 14f)
        val icon = if (showDisproportionalIcon) getScaleSize(24f) else 0f
        val width = paint.measureText(text) + icon
        // A distance figure keeps clear of the width figure beside it, which a short side or a small zoom brings close.
        val centre = (edges[0] + edges[1]) / 2f
        val clear = (width + paint.measureText(objectLabelText(wall, wallObject, MeasurementLabelTouchPosition.OBJECT_WIDTH, isPdfExport).orEmpty()) + icon) / 2 + getScaleSize(8f)
        val side = Math.signum(edges[1] - edges[0])
        val x = when (position) {
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH -> centre - side * maxOf(side * (centre - (edges[0] - central * -direction) / 2f), clear)
            MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH -> centre + side * maxOf(side * ((edges[1] + central * -direction) / 2f - centre), clear)
            else -> centre
        }
        val height = paint.textSize
        // Beyond the line, away from the wall, on either side of it (clear of the opening's body).
        val y = line.distance + direction * (height / 2 + getScaleSize(ScreenUtils.dpToPx(MeasurementLine.MEASUREMENT_LINE_PADDING).toFloat()))
        line.addLabel(MeasurementLabel(text, x, y, width, height, position))
        // The figure's centre on the plan, where a finger opens its input (WallModel.hitWallObjectLabelTest).
        wallObject.wallObjectLabelHashMap[position] = offsetPoint(x, y, wall.centerPoint.cgPointF, wall.orientedArc)
    }

    fun createWallObjectMeasurementLabel(
        wall: WallModel, line: WallObjectMeasurementLine, position: MeasurementLabelTouchPosition,
        showDisproportionalIcon: Boolean, isPdfExport: Boolean
    ) = createWallObjectMeasurementLabel(wall, line.wallObject, line, position, showDisproportionalIcon, isPdfExport)

    /** Draws a label created by createWallObjectMeasurementLabel on its white background. */
    fun drawWallObjectMeasurementLabel(
        wall: WallModel, wallObject: WallObject, line: WallObjectMeasurementLine,
        label: MeasurementLabel?, isSketchScreen: Boolean
    ) {
        label ?: return
        val paint = if (wallObject.isObjectTapped && isSketchScreen) measurementLabelPaint else wallLabelPaint
        paint.textAlign = Paint.Align.CENTER
        setScaledTextSizeDp(paint, 14f)
        val half = label.width / 2f
        canvas.drawRect(label.x - half, label.y - label.height / 2f, label.x + half, label.y + label.height / 2f, textBackgroundPaint)
        canvas.drawText(label.measurement, label.x, label.y + label.height / 3f, paint)
    }

    /** Sketch-renderer variant of createWallObjectMeasurementLabel. */
    fun addMeasurementLabel(
        wall: WallModel, wallObject: WallObject, line: WallObjectMeasurementLine,
        position: MeasurementLabelTouchPosition
    ) = createWallObjectMeasurementLabel(wall, wallObject, line, position, false, isPdfExport)

    /** Sketch-renderer variant of drawWallObjectMeasurementLabel. */
    fun layoutWallObjectLabel(
        wall: WallModel, wallObject: WallObject, line: WallObjectMeasurementLine, label: MeasurementLabel?
    ) = drawWallObjectMeasurementLabel(wall, wallObject, line, label, displayMode == DisplayMode.DRAWING)

    /** A small filled triangle pointing down with its tip at (x, y + size). */
    fun drawTriangle(x: Float, y: Float, canvas: Canvas) {
        val size = getScaleSize(8f)
        scratchPath.rewind()
        scratchPath.moveTo(x - size, y)
        scratchPath.lineTo(x + size, y)
        scratchPath.lineTo(x, y + size)
        scratchPath.close()
        canvas.drawPath(scratchPath, guidingLinePaint)
    }

    /**
     * The dimension lines of one wall: one measurement line per placed object with its labels,
     * then the wall's own line with its length, drawn in wall-local coordinates.
     */
    fun drawMeasurementLines(
        canvas: Canvas, fontFactor: Float, wall: WallModel, labelPaint: Paint?,
        isSketchScreen: Boolean, isPdfExport: Boolean
    ) {
        drawMeasureValueForWall(canvas, fontFactor, wall, labelPaint)
        if (wall.isDiagonal) return
        val sign = if (wall.orientedArc == wall.wallArc) -1 else 1
        // The openings' line lies beyond the wall's grip (30 px across, drawn with a 10 px stroke).
        val distance = sign * scaleToZoom(ScreenUtils.dpToPx(MeasurementLine.MEASUREMENT_WALL_TO_LINE_OFFSET).toFloat() + 20f)
        val step = sign * scaleToZoom(ScreenUtils.dpToPx(MeasurementLine.MEASUREMENT_SPACING_BASE * 2.5f).toFloat())
        // One line per opening, stacked away from the wall one spacing step apart, so their figures read apart.
        val lines = wall.wallObjects.filter { it.objectRect != null }.mapIndexed { index, wallObject ->
            WallObjectMeasurementLine(
                distance + index * step, wall, wallObject, localSettings.isInlineLengthsEnabled,
                localSettings.isObjectHeightEnabled, sign, wallLabelPaint.textSize.toInt(), sketch.zoomScale
            )
        }
        // The wall's own line lies one spacing step beyond its openings' lines, clear of the wall's grip.
        val wallLine = WallMeasurementLine(
            distance + lines.size.coerceAtLeast(1) * step,
            wall, false, sign, wallLabelPaint.textSize.toInt(), sketch.zoomScale
        )
        checkAndApplyVerticalPadding(lines + wallLine)
        val count = canvas.save()
        canvas.translate(wall.centerPoint.cgPointF.x, wall.centerPoint.cgPointF.y)
        canvas.rotate(Math.toDegrees(wall.orientedArc).toFloat())
        lines.forEachIndexed { index, line ->
            val edges = calculateWallObjectLeftAndRight(wall, line.wallObject, sign)
            canvas.drawLine(edges[0], line.distance, edges[1], line.distance, paintForMeasurementMarker)
            // An outer line's ends are ticks, as the wall's own line's (drawWallLengthLine), clear of the inner lines' figures.
            val from = if (index == 0) 0f else line.distance - sign * getScaleSize(line.projectionLineHeight.toFloat()) / 2
            drawProjectionLine(line, edges[0], paintForMeasurementMarker, from)
            drawProjectionLine(line, edges[1], paintForMeasurementMarker, from)
            createMeasurementLabelsForObject(line, false, isPdfExport)
            drawMeasurementLabelForObject(line, isSketchScreen)
        }
        drawWallLengthLine(wallLine, isPdfExport)
        canvas.restoreToCount(count)
    }

    companion object {
        /** The point (dx, dy) of a frame rotated by arc around center. */
        @JvmStatic
        fun offsetPoint(dx: Float, dy: Float, center: CGPoint, arc: Double): CGPoint {
            val x = center.x + dx * cos(arc) - dy * sin(arc)
            val y = center.y + dx * sin(arc) + dy * cos(arc)
            return CGPoint(x.toFloat(), y.toFloat())
        }

        /**
         * Distance from the wall start to the far edge of the object, in the object's units.
         */
        @JvmStatic
        fun getObjectEndDistance(wallObject: WallObject, wall: WallModel?): Float =
            wallObject.distanceFromStartPoint /
                (wall?.let { if (it.length() > 0.0) (it.wallLength / it.length()).toFloat() else 1f } ?: 1f) +
                wallObject.objectSize.width.toFloat()
    }
}
