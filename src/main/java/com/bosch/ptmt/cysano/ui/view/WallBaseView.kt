/*
 * Draws a wall elevation scaled to fit the screen: a rectangle for a plain wall or a polygon
 * through roof slope points, its height and width dimension lines, every door and window, and
 * dimension lines from the selected object to the wall edges. onDraw runs the whole frame in a
 * fixed order. It computes scaleFactor and the corner points, publishes them through
 * MeasurementDrawing's static fields, then calls drawMeasurement, drawObject, drawDoor and
 * drawWindow. Those methods read the published fields and share this view's paints, paths and
 * scratch rectangles. Label hit rectangles are written into each object's rectFHashMap as labels
 * are drawn, and a wall model must be assigned before the first draw.
 */
package com.bosch.ptmt.cysano.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.util.Pair
import android.view.View
import androidx.core.content.ContextCompat
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.CGSize
import com.bosch.ptmt.cysano.model.CGVector
import com.bosch.ptmt.cysano.model.DeviceScreen
import com.bosch.ptmt.cysano.model.GeometricEntity
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.PointModel
import com.bosch.ptmt.cysano.model.getMeasurementValueForType
import com.bosch.ptmt.cysano.model.canvas.dataelement.measurementline.MeasurementLabel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectType
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
import com.bosch.ptmt.cysano.model.roofslope.SlopePointTouchArea
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import com.bosch.ptmt.cysano.ui.activity.WallViewActivity
import com.bosch.ptmt.cysano.utils.Wobblybar
import com.bosch.ptmt.measrOn.R
import app.callbacks.MeasureListener
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition as MeasurementLabelType
import com.bosch.ptmt.cysano.enums.MeasurementLineStyle as MeasurementStyle
import app.util.AndroidUtils
import app.util.DoorPlacement
import app.util.GeometryUtils
import app.util.MeasureFormatter
import app.util.ResourceUtils
import app.util.ScreenUtils
import app.util.UndoManager
import app.util.ViewUtils
import app.util.WallMeasurementUtils
import com.bosch.ptmt.cysano.utils.OnItemChangedListener as WallModelChangedListener
import app.util.WallPlacement
import app.util.WindowPlacement
import java.util.Comparator
import java.util.function.Function
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * setWobbleRotation, from Wobblybar, stores the angle by which the selected door or window is
 * rotated and redraws. The draw-order comparator and the touch helper are chosen once in the
 * constructor and never replaced.
 */
abstract class WallBaseView : HiltWallBaseView, Wobblybar {

    /**
     * Handed to each wall model when the model is assigned, and switched off by the debug overlay
     * while it builds a preview object.
     */
    var undoManager: UndoManager? = null

    /**
     * onDraw stores left and top as the wall's screen origin, but right and bottom as its scaled
     * width and height. The right edge is therefore left + right and the bottom edge top + bottom,
     * and every use below reads it that way.
     */
    @JvmField var wallRect: RectF? = null
    /**
     * Shared scratch rectangle. onDraw stores the wall's scaled size at the origin in it, then
     * drawWindow and drawDoor overwrite it with each object's rectangle, so its value depends on
     * which draw step ran last.
     */
    protected var scaledWallRect: RectF? = null
    /**
     * Taken from DeviceScreen in initPaints, not from the view's measured size. It is used for
     * centring the wall, sizing the grid and clipping the slope region.
     */
    private var viewWidth = 0
    var viewHeight = 0
        protected set
    protected var whiteFillPaint: Paint? = null
    protected var blackStrokePaint: Paint? = null
    private var shadowPaint: Paint? = null
    private var linePaint: Paint? = null
    lateinit var textPaint: TextPaint
    protected var guidingLinePaint: Paint? = null
    private var guidingLineStrokePaint: Paint? = null
    private var selectedPaint: Paint? = null
    private var objectFillPaint: Paint? = null
    private var dashEffect: DashPathEffect? = null
    private var dashedLinePaint: Paint? = null
    private var selectedLabelPaint: Paint? = null
    /**
     * Supplies the decimal places and base unit. These are used to round dimension lengths, format
     * labels and decide whether screenToWall rounds to whole units.
     */
    val localSettings: LocalSettings = LocalSettings.getInstance()
    private var wallFillPaint: Paint? = null
    private var gradientPaint: Paint? = null
    private var matrix: Matrix? = null
    lateinit var measurementLinePaint: Paint
    lateinit var labelPaint: Paint
    open var selectedObject: WallObject? = null
        set(selectedObject) {
            // Compares references, so assigning the object that is already selected does not
            // trigger a redraw.
            if (field !== selectedObject) {
                field = selectedObject
                invalidate()
            }
        }
    private var objectPath: Path? = null
    private var zeroDashEffect: DashPathEffect? = null
    /**
     * Assigned in initPaints, which every constructor calls, so it exists before any
     * setTranslation call.
     */
    lateinit var translation: CGSize
    /**
     * Canvas scale applied in onDraw and divided out in screenToWall. It stays 0 until
     * setTranslation runs, which the wallModel setter does with the model's zoomScale.
     */
    var translationScale = 0f
    open var translationDx = 0f
    open var translationDy = 0f
    /**
     * Screen pixels per model unit, recomputed at the start of every onDraw and copied to the wall
     * model. It converts object sizes, start points and label distances between model units and
     * pixels.
     */
    @JvmField var scaleFactor = 1.0
    private var wallModelChangedListener: WallModelChangedListener<WallModel>? = null
    lateinit var gridView: WallGridView
    open val fontHeight: Float
        get() = 64.0f

    /**
     * Used by drawMeasurement as the horizontal label gap for dimensions drawn on the positive
     * side of their line (bottom and right).
     */
    open val fontOffset: Float
        get() = 36.0f
    private var bracketInfoIcon: Drawable? = null

    private var shadowRect: RectF? = null
    var wallSelected = false
    /**
     * When true, drawWindow and drawDoor recompute every object's screen position on each draw.
     * When false, only objects carrying one of the redraw flags are repositioned, and setting it
     * does not request a redraw.
     */
    private var canDraw = false

    /**
     * Keep the pair values, when the similar measurements are in a wall
     */
    var selectedMeasurementLabel: Pair<WallObject, MeasurementLabelType>? = null

    /**
     * Notified at the end of every drawMeasurement call, so it fires several times per frame.
     */
    private var bracketListener: MeasureListener? = null

    /**
     * Viewport
     */
    @JvmField val viewport: UCRect = UCRect.empty()
    /**
     * Present only when the debug placement setting was on at construction; its presence makes
     * onDraw draw a preview door and window.
     */
    private var mDebugOverlay: WallDebugOverlay? = null
    private var slopePath: Path? = null
    /**
     * Maps each slope point's screen position to its roof slope entity. Insertion order follows
     * the sorted entities, and the outline path and wallPoints walk the keys in that order. Two
     * entities landing on exactly the same position share one key, and the later one wins.
     */
    private val slopePoints: LinkedHashMap<CGPoint, GeometricEntity> = LinkedHashMap()
    /**
     * Outline vertices of the current frame, in drawing order. onDraw replaces the list object
     * each frame, so a reference taken earlier keeps the old points.
     */
    var wallPoints: MutableList<CGPoint?> = ArrayList()
    /**
     * Rebuilt on every draw with one entry per slope point whose roof icon could be loaded. Each
     * entry holds the point, a square touch rectangle and the icon.
     */
    @JvmField val slopeTouchAreas = ArrayList<SlopePointTouchArea>()
    private var selectedSlopePoint: CGPoint? = null

    private val objectComparator: Comparator<WallObject>
    private val objectTouchHelper: WallObjectTouchHelper<*>
    private var wobbleRotation = 0f
    /**
     * The four wall corners of the current frame; onDraw assigns this same list to the wall
     * model's allPoints.
     */
    @JvmField val wallPointModels = ArrayList<PointModel>()

    /**
     * The setter requires a non-null model and hands it the undo manager. It restores the canvas
     * scale and offset stored in the model, redraws, then pushes the model to the listener through
     * notifyWallModelChanged.
     */
    var wallModel: WallModel? = null
        /**
         * Set the wall model. This causes a redraw.
         */
        set(wallModel) {
            field = wallModel
            wallModel!!.undoManager = undoManager

            //restore Translation to previous state
            val point = wallModel.contentOffset
            // The model keeps its content offset as a positive scroll amount, while the canvas
            // translation is its negation. For example, an offset of (120, 40) becomes a
            // translation of (-120, -40).
            setTranslation(wallModel.zoomScale, -point.x, -point.y)
            invalidate()
            notifyWallModelChanged()
        }

    /**
     * Builds a WallDrawOrderComparator from this view cast to WallDrawView, so this constructor
     * needs the instance to be a WallDrawView or the cast throws.
     */
    constructor(context: Context) : super(context) {
        objectComparator = WallDrawOrderComparator(this as WallDrawView)
        objectTouchHelper = WallObjectTouchHelper(this)
        initPaints(context)
    }

    /**
     * The constructors that take attributes use WallBaseOrderComparator instead.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        objectComparator = WallBaseOrderComparator(this)
        objectTouchHelper = WallObjectTouchHelper(this)
        initPaints(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // The selected object is drawn last, over the others.
        objectComparator = WallBaseOrderComparator(this)
        objectTouchHelper = WallObjectTouchHelper(this)
        initPaints(context)
    }

    /**
     * Creates every paint, path and scratch rectangle that the drawing methods dereference with
     * !!, so it has to run before the first draw. Each constructor calls it last.
     */
    open fun initPaints(context: Context) {
        // Software rendering is forced for the whole view. drawDoorShadow relies on a paint shadow
        // layer on a rectangle, which hardware rendering does not draw on older platform levels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        translation = CGSize()
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        linePaint!!.setStyle(Paint.Style.STROKE)
        linePaint!!.setStrokeWidth(3f)
        linePaint!!.setStrokeCap(Paint.Cap.ROUND)
        linePaint!!.setStrokeJoin(Paint.Join.ROUND)

        measurementLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        measurementLinePaint.setStyle(Paint.Style.STROKE)
        measurementLinePaint.setStrokeWidth(5f)
        measurementLinePaint.setStrokeCap(Paint.Cap.ROUND)
        measurementLinePaint.setStrokeJoin(Paint.Join.ROUND)
        measurementLinePaint.setColor(ContextCompat.getColor(context, R.color.boschGray35))
        measurementLinePaint.setAntiAlias(true)
        measurementLinePaint.setDither(true)

        wallFillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        wallFillPaint!!.setStyle(Paint.Style.FILL)
        wallFillPaint!!.setColor(Color.WHITE)

        objectFillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        objectFillPaint!!.setStyle(Paint.Style.FILL)

        labelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        labelPaint.setStyle(Paint.Style.STROKE)

        guidingLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        guidingLinePaint!!.setStyle(Paint.Style.FILL_AND_STROKE)
        guidingLinePaint!!.setColor(ContextCompat.getColor(getContext(), R.color.guiding_line))
        guidingLinePaint!!.setFilterBitmap(true)
        guidingLinePaint!!.setStrokeWidth(4f)
        guidingLinePaint!!.setDither(true)

        guidingLineStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        guidingLineStrokePaint!!.setStyle(Paint.Style.STROKE)
        guidingLineStrokePaint!!.setColor(ContextCompat.getColor(getContext(), R.color.guiding_line))
        guidingLineStrokePaint!!.setFilterBitmap(true)
        guidingLineStrokePaint!!.setStrokeWidth(4f)
        guidingLineStrokePaint!!.setDither(true)

        selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        selectedPaint!!.setStyle(Paint.Style.STROKE)
        selectedPaint!!.setStrokeWidth(3f)
        selectedPaint!!.setColor(ContextCompat.getColor(getContext(), R.color.selected_wall_color))
        selectedPaint!!.setStrokeCap(Paint.Cap.ROUND)
        selectedPaint!!.setStrokeJoin(Paint.Join.ROUND)

        shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        shadowPaint!!.setStyle(Paint.Style.FILL)
        shadowPaint!!.setColor(Color.LTGRAY)
        shadowPaint!!.setStrokeWidth(1.5f)

        dashedLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dashedLinePaint!!.setStyle(Paint.Style.STROKE)
        dashedLinePaint!!.setStrokeWidth(0.5f)
        dashedLinePaint!!.setStrokeCap(Paint.Cap.ROUND)
        dashedLinePaint!!.setStrokeJoin(Paint.Join.ROUND)
        dashedLinePaint!!.setPathEffect(DashPathEffect(floatArrayOf(5f, 5f), 0f))

        selectedLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        selectedLabelPaint!!.setStyle(Paint.Style.STROKE)
        selectedLabelPaint!!.setColor(ContextCompat.getColor(getContext(), R.color.wall_selected_color))

        objectPath = Path()
        slopePath = Path()
        scaledWallRect = RectF()
        wallRect = RectF()
        // Dash of 5 px on and 15 px off, applied to the wall outline when the wall has no measured
        // height.
        dashEffect = DashPathEffect(floatArrayOf(5f, 15f), 0f)
        // Assigned in place of the dashed effect when the wall outline has to be drawn without the
        // long gaps.
        zeroDashEffect = DashPathEffect(floatArrayOf(0f, 0f), 0f)
        gradientPaint = Paint()
        // The grid is not part of the layout; onDraw sizes it and draws it onto this view's canvas
        // each frame.
        gridView = WallGridView(getContext())
        matrix = Matrix()
        shadowRect = RectF()
        // Screen size is read here, in initPaints, and nowhere else in this view.
        val deviceScreen = DeviceScreen.getInstance()
        viewWidth = deviceScreen.getWidth()
        viewHeight = deviceScreen.getHeight()

        // Checked only when initPaints runs, so changing the setting afterwards does not add or
        // remove the overlay.
        if (LocalSettings.getInstance().isShowDebugWallObjectPlacement) {
            // Debug for development
            mDebugOverlay = WallDebugOverlay()
        }
        bracketInfoIcon = ResourceUtils.getDrawable(R.drawable.ic_bracket_info)
    }

    /**
     * Rebuilds both label box paints on every call. drawObject calls it before each box so the
     * border width, 4 divided by the current zoom, follows the zoom; the 0.1 width set first is
     * replaced right after.
     */
    fun initWindowPaints(context: Context) {
        val black = Paint()
        black.setAntiAlias(true)
        black.setDither(true)
        black.setColor(context.getColor(android.R.color.black))
        black.setStyle(Paint.Style.STROKE)
        black.setStrokeJoin(Paint.Join.ROUND)
        black.setStrokeCap(Paint.Cap.ROUND)
        black.setStrokeWidth(0.1f)
        blackStrokePaint = black
        blackStrokePaint!!.setStrokeWidth(scaleToZoom(4f))

        val white = Paint()
        white.setAntiAlias(true)
        white.setDither(true)
        white.setColor(context.getColor(android.R.color.white))
        white.setStyle(Paint.Style.FILL)
        whiteFillPaint = white
    }

    /**
     * Runs one frame in this order: wobble update, canvas transform, fitting scale and corners,
     * outline and slope points, wall dimensions, corner models, objects, debug preview, then the
     * selected object's dimensions. Later steps read state that earlier steps leave in this view
     * and in MeasurementDrawing.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Lets the touch helper advance the wobble of the selected object before anything is
        // drawn.
        objectTouchHelper.updateWobble(selectedObject, wallModel)
        // Translating before scaling maps a wall point p to p × translationScale + (translationDx,
        // translationDy) on screen; screenToWall applies the inverse. The save below is balanced
        // by the restore at the end of the method.
        canvas.translate(translationDx, translationDy)
        canvas.scale(translationScale, translationScale)
        canvas.save()

        // Fits the wall into half the screen in both directions. Example: viewWidth 1080,
        // viewHeight 2000, length 400 and height 250 give min(540 / 400, 1000 / 250) = min(1.35,
        // 4) = 1.35.
        val width = if (wallModel != null) wallModel!!.lengthWallView() else 0.0
        var height = wallModel!!.measuredHeight
        scaleFactor = min(
            (viewWidth / 2f) / width,
            (viewHeight / 2f) / height
        )
        // With a height of 0 the height term is infinite, so the min already used the width term.
        // On a tablet in landscape the scale is then halved, and the height is set equal to the
        // width.
        if (height <= 0) {
            val isTablet = AndroidUtils.isTablet(getContext())
            if (isTablet && AndroidUtils.isLandscapeConfig(getContext())) {
                scaleFactor = scaleFactor / 2.0
            }
            // Without a height the wall is drawn as a square
            height = width
        }
        // A wall whose length and height are both 0 gives an infinite scale, and the frame ends
        // here before anything else is drawn.
        if (java.lang.Double.isNaN(scaleFactor) || java.lang.Double.isInfinite(scaleFactor)) {
            return
        }
        val scaleWidth: Float = (width * scaleFactor).toFloat()
        val scaleHeight: Float = (height * scaleFactor).toFloat()
        scaledWallRect!!.set(0f, 0f, scaleWidth + 0f, scaleHeight + 0f)

        // Centres the scaled wall on the screen. Continuing the example, a 540 × 337.5 px wall
        // gives left 270, right 810, top 831.25 and bottom 1168.75.
        val left = (viewWidth - scaledWallRect!!.width()) / 2f
        val right = (viewWidth + scaledWallRect!!.width()) / 2f
        val bottom = (viewHeight + scaledWallRect!!.height()) / 2f
        val top = (viewHeight - scaledWallRect!!.height()) / 2f

        // The names differ from the screen corners they hold: topLeft is the bottom-left (left,
        // bottom), topRight the top-left, bottomRight the top-right and bottomLeft the
        // bottom-right. All drawing below relies on this mapping.
        MeasurementDrawing.topLeft = CGPoint.Make(left, bottom)
        MeasurementDrawing.topRight = CGPoint.Make(left, top)
        MeasurementDrawing.bottomRight = CGPoint.Make(right, top)
        MeasurementDrawing.bottomLeft = CGPoint.Make(right, bottom)
        // Default outline order: bottom-left, top-left, top-right, bottom-right.
        wallPoints.clear()
        wallPoints = ArrayList(
            listOf(
                MeasurementDrawing.topLeft,
                MeasurementDrawing.topRight,
                MeasurementDrawing.bottomRight,
                MeasurementDrawing.bottomLeft
            )
        )
        // Cleared every frame, so touch areas exist only for slope points drawn in the latest
        // frame.
        slopeTouchAreas.clear()
        val roofSlope = wallModel!!.roofSlope
        if (roofSlope != null) {
            slopePoints.clear()
            // height2 is the wall's screen height (bottom y minus top y) and width2 its screen
            // width; both are positive.
            val height2: Float = MeasurementDrawing.topLeft!!.y - MeasurementDrawing.topRight!!.y
            val width2: Float = MeasurementDrawing.bottomLeft!!.x - MeasurementDrawing.topLeft!!.x
            // Horizontal reference for slope positions: the measured length if present, otherwise
            // the estimated length. When that is 0, the view length multiplied by the zoom scale
            // is used.
            val lengthValue: Double? = wallModel!!.mtMeasurementLength?.value
            var mtMeasurementLength: Double = lengthValue ?: wallModel!!.getEstimatedLength()
            if (mtMeasurementLength == 0.0) {
                mtMeasurementLength = wallModel!!.lengthWallView() * wallModel!!.zoomScale
            }
            // Entities in the order given by LeftMeasuredComparatorDuplicate; any entity lacking a
            // left or a bottom measurement is skipped below.
            for (e in wallModel!!.roofSlope!!.entities.sortedWith(
                LeftMeasuredComparatorDuplicate<GeometricEntity>()
            )) {
                val amountLeft = e.getMeasurementValueForType(MeasuredType.left)
                val bottomLeft = e.getMeasurementValueForType(MeasuredType.bottom
                )
                if (amountLeft == null || bottomLeft == null) {
                    continue
                }
                // Maps an entity to screen space as fractions of length and height. With the wall
                // above and a measured height of 250, left 200 of 400 gives x = 270 + 0.5 × 540 =
                // 540, and bottom 125 gives y = 1168.75 − 0.5 × 337.5 = 1000. A measured height
                // must exist here, since it is dereferenced.
                val leftPoint: Double = amountLeft / mtMeasurementLength
                val topLeft: Double = bottomLeft / wallModel!!.mtMeasurementHeight!!.value.toDouble()
                val slopePoint = CGPoint.Make(
                    leftPoint * width2 + MeasurementDrawing.topLeft!!.x,
                    MeasurementDrawing.topLeft!!.y - topLeft * height2
                )
                slopePoints[slopePoint] = e
            }
            // Outline for a sloped wall: the bottom-left corner, the slope points in order, then
            // the bottom-right corner.
            wallPoints = (
                (
                    ArrayList<CGPoint?>(
                        listOf(
                            MeasurementDrawing.topLeft
                        )
                    ) +
                    slopePoints.keys
                ) + MeasurementDrawing.bottomLeft
            ).toMutableList()
            // A slope point lying exactly on a bottom corner would repeat that vertex, so the
            // corner itself is dropped from the list.
            if (slopePoints.keys.contains(MeasurementDrawing.topLeft)) {
                wallPoints = wallPoints.drop(1).toMutableList()
            }
            if (slopePoints.keys.contains(MeasurementDrawing.bottomLeft)) {
                wallPoints = wallPoints.dropLast(1).toMutableList()
            }
        }
        // The grid is drawn before the wall fill so the wall covers it; its height reaches the
        // wall's bottom edge.
        gridView.setGridWidth(viewWidth.toFloat())
        gridView.setGridHeight(MeasurementDrawing.topLeft!!.y)
        gridView.draw(canvas)
        // The slope path runs from the bottom-left corner through every slope point to the
        // bottom-right corner and back. With no usable slope points, no outline is drawn for a
        // sloped wall.
        if (wallModel!!.roofSlope != null) {
            slopePath = Path()
            slopePath!!.moveTo(MeasurementDrawing.topLeft!!.x, MeasurementDrawing.topLeft!!.y)
            if (!slopePoints.isEmpty()) {
                for (point in slopePoints.keys) {
                    slopePath!!.lineTo(point.x, point.y)
                }
                slopePath!!.lineTo(MeasurementDrawing.bottomLeft!!.x, MeasurementDrawing.bottomLeft!!.y)
                slopePath!!.lineTo(MeasurementDrawing.topLeft!!.x, MeasurementDrawing.topLeft!!.y)
                slopePath!!.close()
                wallFillPaint!!.setColor(0xF0FFFFFF.toInt())
                canvas.drawPath(slopePath!!, wallFillPaint!!)
                // A wide selection stroke, then a narrow white stroke over the same path, gives a
                // double outline.
                if (wallSelected) {
                    // A copy is used so the shared selectedPaint keeps its own stroke width.
                    val pointSelectedPaint = Paint(selectedPaint)
                    pointSelectedPaint.setStrokeWidth(scaleToZoom(9f))
                    canvas.drawPath(slopePath!!, pointSelectedPaint)
                    pointSelectedPaint.setStrokeWidth(scaleToZoom(3f))
                    pointSelectedPaint.setColor(Color.WHITE)
                    canvas.drawPath(slopePath!!, pointSelectedPaint)
                } else {
                    canvas.drawPath(slopePath!!, measurementLinePaint)
                }
                val slopePointsDash = slopePoints.keys.toList()
                for (point in slopePointsDash) {
                    // Each slope point gets a circle of radius 10 divided by the zoom. A point
                    // equal to selectedSlopePoint is filled with the highlight colour, and the
                    // ring uses the selection paint when the point or the wall is selected.
                    val size = scaleToZoom(10f)
                    val isSelected = point == selectedSlopePoint
                    wallFillPaint!!.setColor(if (isSelected) ResourceUtils.getColor(R.color.boschBlue50) else Color.WHITE)
                    canvas.drawCircle(point.x, point.y, size, wallFillPaint!!)
                    canvas.drawCircle(point.x, point.y, size, if (wallSelected || isSelected) selectedPaint!! else measurementLinePaint)
                    val slopeIcon = ResourceUtils.getDrawable(R.drawable.roof)
                    if (slopeIcon != null) {
                        slopeIcon.setTint(
                            ResourceUtils.getColor(
                                if (wallSelected || isSelected) R.color.boschBlue50 else R.color.boschGray65
                            )
                        )

                        // The icon is 20 dp square, divided by the zoom, and is first clamped to
                        // the wall rectangle inset by 9 px on each side. coerceIn needs maxX ≥
                        // minX and maxY ≥ minY, so the wall must be at least the icon size plus 18
                        // px in each direction.
                        val scaledWidth = scaleToZoom(ScreenUtils.dpToPx(20f).toFloat())
                        val scaledHeight = scaleToZoom(ScreenUtils.dpToPx(20f).toFloat())

                        val iconPadding = 9f

                        val minX = MeasurementDrawing.topLeft!!.x + iconPadding
                        val maxX = MeasurementDrawing.bottomLeft!!.x - (scaledWidth + iconPadding)

                        val minY = MeasurementDrawing.topRight!!.y + iconPadding
                        val maxY = MeasurementDrawing.topLeft!!.y - (scaledHeight + iconPadding)

                        var safeX = point.x.coerceIn(minX, maxX)
                        var safeY = point.y.coerceIn(minY, maxY)

                        val step = ScreenUtils.dpToPx(9f).toFloat()
                        // The region is the filled slope outline clipped to the screen. contains
                        // tests single pixels, which the loop below uses to tell whether an icon
                        // corner sticks out past a sloped edge.
                        val polyRegion = Region()
                        polyRegion.setPath(slopePath!!, Region(0, 0, viewWidth, viewHeight))

                        // Push the icon back inside the wall outline, at most 10 steps
                        for (loop in 1 until 11) {
                            // Each pass probes the pixel just outside each icon corner, and a
                            // corner outside the outline adds a 9 dp nudge toward the interior;
                            // opposite corners can cancel. Example: only the bottom-left probe
                            // outside gives dx = +step and dy = −step, moving the icon right and
                            // up. Points on the top or bottom edge get no vertical nudge from
                            // their edge's corners.
                            var dx = 0f
                            var dy = 0f
                            val iconBottom = safeY + scaledHeight

                            // Bottom-left corner of the icon outside the wall
                            if (!polyRegion.contains(safeX.roundToInt() - 1, iconBottom.roundToInt() + 1)) {
                                dx += step
                                // No vertical shift for a point on the top line
                                dy -= if (point.y == MeasurementDrawing.topRight!!.y) 0f else step
                            }

                            // Top-left corner
                            if (!polyRegion.contains(safeX.roundToInt() - 1, safeY.roundToInt() - 1)) {
                                dx += step
                                // No vertical shift for a point on the ground line
                                dy += if (point.y == MeasurementDrawing.topLeft!!.y) 0f else step
                            }

                            val iconRight = safeX + scaledWidth
                            // Bottom-right corner
                            if (!polyRegion.contains(iconRight.roundToInt() + 1, iconBottom.roundToInt() + 1)) {
                                dx -= step
                                dy -= if (point.y == MeasurementDrawing.bottomRight!!.y) 0f else step
                            }

                            // Top-right corner
                            if (!polyRegion.contains(iconRight.roundToInt() + 1, safeY.roundToInt() - 1)) {
                                dx -= step
                                dy += if (point.y == MeasurementDrawing.bottomLeft!!.y) 0f else step
                            }

                            // The nudged position is clamped again, so the icon never leaves the
                            // padded wall rectangle.
                            safeX = (safeX + dx).coerceIn(minX, maxX)
                            safeY = (safeY + dy).coerceIn(minY, maxY)

                            // Early exit if no adjustments
                            if (dx == 0f && dy == 0f) break
                        }

                        // Bounds are rounded to whole pixels, as Drawable bounds are integers.
                        slopeIcon.setBounds(
                            safeX.roundToInt(),
                            safeY.roundToInt(),
                            (safeX + scaledWidth).roundToInt(),
                            (safeY + scaledHeight).roundToInt()
                        )
                        slopeIcon.draw(canvas)
                        // The touch square is centred on the slope point itself, not on the
                        // possibly shifted icon, with a half-side of 20 divided by the zoom.
                        val touchSize = scaleToZoom(10f) * 2
                        val touchArea = RectF(
                            point.x - touchSize, point.y - touchSize,
                            point.x + touchSize, point.y + touchSize
                        )
                        slopeTouchAreas.add(
                            SlopePointTouchArea(
                                point, touchArea, slopeIcon
                            )
                        )
                    }
                }
            }
        } else {
            // A wall counts as having height only when its measured height exists and is positive.
            // This chooses between the solid and the dashed outline style.
            val hasHeight = wallModel != null && wallModel!!.mtMeasurementHeight != null &&
                    wallModel!!.mtMeasurementHeight!!.value.toDouble() > 0.0
            if (hasHeight) {
                measurementLinePaint.setColor(ResourceUtils.getColor(R.color.boschGray35))
                measurementLinePaint.setStrokeWidth(scaleToZoom(5f))
                measurementLinePaint.setPathEffect(zeroDashEffect)
                wallFillPaint!!.setColor(0xF0FFFFFF.toInt())
            } else {
                measurementLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_grey))
                measurementLinePaint.setStrokeWidth(scaleToZoom(8f))
                measurementLinePaint.setPathEffect(dashEffect)
                wallFillPaint!!.setColor(-1057556746)
            }
            // The wall rectangle is rebuilt in the reused slopePath from the top-left corner, with
            // the scaled width and height.
            slopePath!!.rewind()
            slopePath!!.addRect(
                GeometryUtils.makeRect(
                    MeasurementDrawing.topLeft!!.x,
                    MeasurementDrawing.topRight!!.y, scaledWallRect!!.width(), scaledWallRect!!.height()
                ), Path.Direction.CW
            )
            canvas.drawPath(slopePath!!, wallFillPaint!!)
            // A selected wall gets two outlines from MeasurementDrawing, the second offset by 3
            // scaled dp.
            if (wallSelected) {
                selectedPaint!!.setStrokeWidth(scaleToZoom(3f))
                MeasurementDrawing.drawWallOutline(canvas, 0, selectedPaint!!)
                MeasurementDrawing.drawWallOutline(canvas, -ScreenUtils.intDpToPxScaled(3), selectedPaint!!)
            } else {
                // Unselected walls: the bottom edge uses linePaint, the left and right edges use
                // the outline paint chosen above, and the top edge is drawn only when the height
                // is measured.
                canvas.drawLine(
                    MeasurementDrawing.topLeft!!.x, MeasurementDrawing.topLeft!!.y,
                    MeasurementDrawing.bottomLeft!!.x, MeasurementDrawing.bottomLeft!!.y, linePaint!!
                )
                canvas.drawLine(
                    MeasurementDrawing.topLeft!!.x, MeasurementDrawing.topRight!!.y,
                    MeasurementDrawing.topLeft!!.x, MeasurementDrawing.topLeft!!.y, measurementLinePaint
                )
                canvas.drawLine(
                    MeasurementDrawing.bottomLeft!!.x, MeasurementDrawing.bottomRight!!.y,
                    MeasurementDrawing.bottomLeft!!.x, MeasurementDrawing.bottomLeft!!.y, measurementLinePaint
                )
                if (hasHeight) {
                    linePaint!!.setPathEffect(zeroDashEffect)
                    linePaint!!.setStrokeWidth(scaleToZoom(5f))
                    canvas.drawLine(
                        MeasurementDrawing.topLeft!!.x, MeasurementDrawing.topRight!!.y,
                        MeasurementDrawing.bottomLeft!!.x, MeasurementDrawing.bottomRight!!.y, linePaint!!
                    )
                }
            }
        }
        // The wall height dimension is drawn only for walls without a roof slope; sloped walls get
        // segment or slope point dimensions instead.
        if (wallModel!!.roofSlope == null) {
            if (wallModel != null) {
                var labelHeight: Double = wallModel!!.measuredHeight
                var actualHeight: Double = wallModel!!.measuredHeight
                val gradientLeft: Boolean
                // Without a measured height, the label shows the wall length, a fading band is
                // drawn along the wall and the actual height becomes 0. gradientLeft is passed as
                // allowDimension, which makes drawMeasurement draw a bracket instead of the label
                // text.
                if (labelHeight <= 0) {
                    labelHeight = wallModel!!.lengthWallView()
                    canvas.save()
                    //Define Gradient color
                    gradientPaint!!.setShader(
                        LinearGradient(
                            0f, 0f, 0f, scaledWallRect!!.width(),
                            ContextCompat.getColor(getContext(), R.color.wall_gradient),
                            Color.argb(0, 255, 255, 255), Shader.TileMode.REPEAT
                        )
                    )
                    val size22 = ScreenUtils.intDpToPxScaled(30)
                    val gradientSpace = ScreenUtils.intDpToPxScaled(5)
                    // Moves the band to the wall's top-left corner, 5 dp above the top edge;
                    // gradientLocRight holds the vertical padding.
                    val gradientLocLeft = (viewWidth - scaledWallRect!!.width()) / 2f
                    val gradientLocRight = (viewHeight - scaledWallRect!!.height()) / 2f
                    canvas.translate(gradientLocLeft, gradientLocRight - gradientSpace)
                    canvas.drawRect(
                        RectF(
                            -size22.toFloat(),
                            0f,
                            scaledWallRect!!.width() + gradientSpace,
                            scaledWallRect!!.height()
                        ),
                        gradientPaint!!
                    )
                    canvas.restore()
                    actualHeight = 0.0
                    gradientLeft = true
                } else {
                    gradientLeft = false
                }
                // wallRect is assigned only further down, so these coordinates come from the
                // wallRect left by the previous draw. The line sits on the left edge at top +
                // height / 2.
                this.drawMeasurement(
                    canvas,
                    scaleFactor.toFloat(),
                    wallRect!!.left,
                    wallRect!!.bottom / 2 + wallRect!!.top, labelHeight,
                    actualHeight, LEFT, null, 0f,
                    gradientLeft, labelHeight, MeasurementLabelType.WALL_HEIGHT, java.util.ArrayList()
                )
            }
        } else {
            // Without a selected slope point, every outline segment gets its own dimension,
            // labelled with the segment's length in model units.
            if (selectedSlopePoint == null) {
                for (i in 0..wallPoints.size - 2) {
                    val wallPoint = wallPoints[i]
                    val nextPoint = wallPoints[i + 1]
                    val vector = CGVector(wallPoint!!, nextPoint!!)
                    // The segment angle is stored in MeasurementDrawing.dimensionDistance.
                    // drawMeasurement keeps it for SLOPE dimensions and overwrites it for every
                    // other position.
                    MeasurementDrawing.dimensionDistance = GeometryUtils.angleOf(
                        vector, GeometryUtils.vectorLength(vector)
                    )
                    val widthPair =
                        GeometryUtils.safeDistance(wallPoint!!, nextPoint!!)
                    val newPoint = CGPoint(
                        (wallPoint.x + nextPoint.x) / 2,
                        (wallPoint.y + nextPoint.y) / 2
                    )
                    // Converts pixels back to model units: a 135 px segment at a scale of 1.35 is
                    // labelled 100.
                    val realWidth = widthPair / scaleFactor
                    this.drawMeasurement(
                        canvas,
                        scaleFactor.toFloat(),
                        newPoint.x,
                        newPoint.y,
                        realWidth,
                        realWidth,
                        SLOPE,
                        null, 0f,
                        false,
                        realWidth,
                        MeasurementLabelType.NONE,
                        java.util.ArrayList()
                    )
                }
            } else {
                // With a slope point selected, two dimensions are shown instead. Its bottom
                // measurement goes along the left edge, centred between the bottom edge and the
                // point, and its left measurement along the top, centred between the left edge and
                // the point. The entity is found by CGPoint equality.
                val slopePoint = slopePoints[selectedSlopePoint]

                val relatedHeight: Double? =
                    slopePoint?.let { it.getMeasurementValueForType(MeasuredType.bottom) }

                if (relatedHeight != null) {
                    this.drawMeasurement(
                        canvas,
                        scaleFactor.toFloat(),
                        MeasurementDrawing.topLeft!!.x,
                        (MeasurementDrawing.topLeft!!.y + selectedSlopePoint!!.y) / 2,
                        relatedHeight,
                        relatedHeight,
                        LEFT,
                        null, 0f,
                        false,
                        relatedHeight,
                        MeasurementLabelType.NONE,
                        java.util.ArrayList()
                    )
                }

                val slopePoint2 = slopePoints[selectedSlopePoint]

                val relatedWidth: Double? =
                    slopePoint2?.let { it.getMeasurementValueForType(MeasuredType.left) }

                if (relatedWidth != null) {
                    this.drawMeasurement(
                        canvas,
                        scaleFactor.toFloat(),
                        (MeasurementDrawing.topLeft!!.x + selectedSlopePoint!!.x) / 2,
                        wallRect!!.top,
                        relatedWidth,
                        relatedWidth,
                        TOP,
                        null, 0f,
                        false,
                        relatedWidth,
                        MeasurementLabelType.NONE,
                        java.util.ArrayList()
                    )
                }
            }
        }
        // The wall width dimension is left out while an outside-left or outside-right shadow door
        // is selected.
        if (!(selectedObject is Door && ((selectedObject as Door?)!!.doorType == WallObjectType.OutsideLeftShadow || (selectedObject as Door?)!!.doorType == WallObjectType.OutsideRightShadow)) && wallModel != null) {
            var widthLabel = wallModel!!.lengthWallView()
            val actualWidth: Double
            val isUnmeasured: Boolean
            // Prefers the measured length, then the estimated length. With neither, the actual
            // width is 0, the label uses the view length, and isUnmeasured goes in as
            // allowDimension so a bracket replaces the label.
            if (wallModel!!.measuredLength > 0) {
                actualWidth = wallModel!!.measuredLength
                widthLabel = wallModel!!.measuredLength
                isUnmeasured = false
            } else if (!(wallModel!!.estimatedLength > 0)) {
                actualWidth = 0.0
                isUnmeasured = true
            } else {
                actualWidth = wallModel!!.estimatedLength
                widthLabel = wallModel!!.estimatedLength
                isUnmeasured = false
            }
            // Using wallRect's width-and-height layout, the line is centred at left + width / 2,
            // on the bottom edge at top + height.
            this.drawMeasurement(
                canvas,
                scaleFactor.toFloat(), wallRect!!.right / 2 + wallRect!!.left, wallRect!!.top + wallRect!!.bottom,
                actualWidth, widthLabel, BOTTOM, null, 0f,
                isUnmeasured, widthLabel, MeasurementLabelType.WALL_WIDTH, java.util.ArrayList()
            )
        }
        // wallRect receives origin plus size, not edges. These paddings equal the ones used for
        // the corners at the start of the frame.
        val paddingHorizontal: Float = (viewWidth - scaledWallRect!!.width()) / 2f
        val paddingVertical: Float = (viewHeight - scaledWallRect!!.height()) / 2f

        wallRect!!.set(
            paddingHorizontal, paddingVertical, scaledWallRect!!.width(),
            scaledWallRect!!.height()
        )

        // Exposes the current scale to the model for its own conversions.
        wallModel!!.scaleFactor = scaleFactor
        val rect = wallRect!!
        wallPointModels.clear()
        // The model's point list is cleared, then the four corners are added in the order
        // top-left, bottom-left, bottom-right, top-right. This list object itself becomes the
        // model's allPoints.
        wallModel!!.getAllPoints().clear()
        wallPointModels.add(0, PointModel(CGPoint(rect.left, rect.top)))
        wallPointModels.add(1, PointModel(CGPoint(rect.left, rect.top + rect.bottom)))
        wallPointModels.add(
            2, PointModel(
                CGPoint(
                    rect.left + rect.right, rect.top +
                            rect.bottom
                )
            )
        )
        wallPointModels.add(3, PointModel(CGPoint(rect.left + rect.right, rect.top)))
        wallModel!!.allPoints = wallPointModels
        // Hook for subclasses, called once the corner models are in place; it does nothing here.
        updateWallPoints()
        // Objects are painted in the comparator's order, so later ones overlay earlier ones.
        val objectsByHeight = ArrayList<WallObject>()
        if (wallModel != null) {

            objectsByHeight.addAll(wallModel!!.wallObjects)
            objectsByHeight.sortWith(objectComparator)
            for (wallObject in objectsByHeight) {
                // The selection paint turns red only for the selected object when it overlaps
                // something in the model. Its colour is set again for every object before drawing.
                val red = selectedObject === wallObject && wallObject.hasOverlaps(
                    wallModel!!
                )
                selectedPaint!!.setColor(ResourceUtils.getColor(if (red) R.color.red else R.color.selected_wall_color))
                this.drawObject(wallObject, canvas, scaleFactor, red)
            }
        }
        val debugOverlay = mDebugOverlay
        if (debugOverlay != null) {
            // Preview objects are drawn dashed and translucent, one colour for the door and
            // another for the window, and never as selected.
            debugOverlay.applyDebugStyle(-16742326)

            // The overlay asks the placement helper for a free spot and builds a preview object
            // there; the result is only drawn in this method.
            val debugDoor = debugOverlay.findObjectAt(
                DoorPlacement(wallModel!!),
                CreateDoorFunction(wallModel!!, 1)
            )
            if (debugDoor != null) {
                this.drawDoor(
                    debugDoor,
                    canvas,
                    scaleFactor,
                    debugOverlay.strokePaint,
                    debugOverlay.fillPaint,
                    false
                )
            }
            debugOverlay.applyDebugStyle(-6412138)

            val debugWindow = debugOverlay.findObjectAt(
                WindowPlacement(wallModel!!),
                WindowOrCanvasFunction(wallModel!!, 1) as Function<CGPoint, Window>
            )
            if (debugWindow != null) {
                this.drawWindow(
                    debugWindow,
                    canvas,
                    scaleFactor,
                    debugOverlay.strokePaint,
                    debugOverlay.fillPaint,
                    false
                )
            }
        }

        // Dimension labels are drawn after all objects so they sit on top. The sort uses
        // measureLeft, which this loop overwrites for the selected object, so the order reflects
        // values from before this pass.
        if (objectsByHeight.isNotEmpty()) {
            objectsByHeight.sortWith(measureLeftComparator)
            for (wallObject in objectsByHeight) {
                // Set by drawDoor or drawWindow earlier in this frame.
                val objectRectForLabels = wallObject.objectRectForLabels
                val amount = scaleFactor
                val heightVal: Double = wallObject.objectSize!!.height.toDouble()
                val widthVal: Double = wallObject.objectSize!!.width.toDouble()
                val selected = (selectedObject === wallObject)
                val altOffset = 40f
                val extraAltOffset = 65f

                val wallPaddingWidth = 25f
                val wallPaddingHeight = 50f
                val heightOffset: Float
                val widthOffset: Float
                // Offsets differ for tablet and phone and are divided by the zoom. heightOffset is
                // the padding passed for dimensions above the wall and widthOffset for those right
                // of it; both reach storeLabelRect.
                if (AndroidUtils.isTablet(getContext())) {
                    heightOffset = scaleToZoom(altOffset)
                    widthOffset = scaleToZoom(extraAltOffset)
                } else {
                    heightOffset = scaleToZoom(wallPaddingWidth)
                    widthOffset = scaleToZoom(wallPaddingHeight)
                }
                val bottomMeasurementLabel = MeasurementLabelType.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT
                val topMeasurementLabel = MeasurementLabelType.OBJECT_MEASUREMENT_TOP_OF_HEIGHT
                val objectHeight = MeasurementLabelType.OBJECT_HEIGHT
                val objectWidth = MeasurementLabelType.OBJECT_WIDTH
                val rightMeasurementLabel =
                    MeasurementLabelType.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH
                val leftMeasurementLabel = MeasurementLabelType.OBJECT_MEASUREMENT_LEFT_OF_WIDTH

                // Only the selected object gets dimensions to the wall edges. On the right side it
                // gets its height and the distance above it, plus the distance below it for a
                // window. Along the top it gets its width and the distances to the right and left
                // edges. Where the object carries an explicit top, bottom, left or right value,
                // that value is shown instead of the computed distance.
                if (selected) {
                    val skip = java.util.ArrayList<MeasurementLabel>()
                    val linesH = java.util.ArrayList<MeasurementLabel>()

                    // Object height, right of the wall
                    this.drawMeasurement(
                        canvas,
                        amount.toFloat(),
                        wallRect!!.right + wallRect!!.left,
                        objectRectForLabels.centerY(),
                        wallObject.measureHeight,
                        amount * wallObject.objectSize.height, RIGHT, wallObject,
                        widthOffset, false, heightVal, objectHeight, linesH
                    )


                    if (wallObject is Window) {
                        // computeMeasureTop also writes the computed distance into the object's
                        // measureTop before returning it. The stored top value, when present,
                        // replaces the returned number only for the label.
                        var windowMeasurementTop =
                            computeMeasureTop(objectRectForLabels, wallObject)
                        if (wallObject.top != null)
                            windowMeasurementTop = wallObject.top!!.value
                        this.drawMeasurement(
                            canvas,
                            amount.toFloat(),
                            wallRect!!.left + wallRect!!.right,
                            wallRect!!.top + (objectRectForLabels.top - wallRect!!.top) / 2,
                            windowMeasurementTop, wallObject.measureTop, RIGHT, wallObject,
                            widthOffset, false,
                            computeMeasureTop(objectRectForLabels, wallObject), topMeasurementLabel, linesH
                        )

                        // Distance below the window
                        var windowMeasurementBottom =
                            computeMeasureBottom(objectRectForLabels, wallObject)
                        if (wallObject.bottom != null)
                            windowMeasurementBottom = wallObject.bottom!!.value
                        // Centred between the window's bottom and the wall's bottom edge.
                        this.drawMeasurement(
                            canvas,
                            amount.toFloat(),
                            wallRect!!.left + wallRect!!.right,
                            (wallRect!!.top + wallRect!!.bottom) - ((wallRect!!.top + wallRect!!.bottom) - objectRectForLabels.bottom) / 2,
                            windowMeasurementBottom, wallObject.measureBottom, RIGHT, wallObject,
                            widthOffset, false,
                            computeMeasureBottom(objectRectForLabels, wallObject), bottomMeasurementLabel, linesH
                        )
                    } else {
                        var measure = computeMeasureTop(
                            objectRectForLabels, wallObject
                        )
                        if (wallObject.top != null) {
                            measure = wallObject.top!!.value
                        }
                        this.drawMeasurement(
                            canvas,
                            amount.toFloat(),
                            wallRect!!.left + wallRect!!.right,
                            wallRect!!.top + (objectRectForLabels.top - wallRect!!.top) / 2,
                            measure, wallObject.measureTop, RIGHT, wallObject,
                            widthOffset, false,
                            computeMeasureTop(objectRectForLabels, wallObject), topMeasurementLabel, linesH
                        )
                    }

                    // Object width, above the wall
                    val centerX = objectRectForLabels.centerX()
                    // Holds a y coordinate, the wall's top edge, where all width dimensions sit.
                    val centerXLeft = wallRect!!.top

                    this.drawMeasurement(
                        canvas, amount.toFloat(), centerX, centerXLeft, wallObject.measureWidth,
                        scaleFactor * wallObject.objectSize.width, TOP, wallObject, heightOffset,
                        false, widthVal, objectWidth, skip
                    )

                    // RIGHT =================================================================
                    var measureRight = computeMeasureRight(objectRectForLabels, wallObject)
                    if (wallObject.right != null) {
                        measureRight = wallObject.right!!.value
                    }
                    this.drawMeasurement(
                        canvas,
                        amount.toFloat(),
                        objectRectForLabels.right + (wallRect!!.left + wallRect!!.right - objectRectForLabels.right) / 2,
                        wallRect!!.top,
                        measureRight, wallObject.measureRight, TOP, wallObject, heightOffset,
                        false, computeMeasureRight(objectRectForLabels, wallObject),
                        rightMeasurementLabel, skip
                    )

                    // LEFT ==================================================================
                    wallObject.setMeasureLeftValue((objectRectForLabels.left - wallRect!!.left) / scaleFactor)
                    var leftDoorMeasure = (objectRectForLabels.left - wallRect!!.left) / scaleFactor
                    if (wallObject.left != null)
                        leftDoorMeasure = wallObject.left!!.value
                    val centerLeft = wallRect!!.left + (objectRectForLabels.left - wallRect!!.left) / 2
                    val measureLeft = wallObject.measureLeft
                    wallObject.setMeasureLeftValue((objectRectForLabels.left - wallRect!!.left) / scaleFactor)
                    this.drawMeasurement(
                        canvas, amount.toFloat(),
                        centerLeft,
                        wallRect!!.top, leftDoorMeasure,
                        measureLeft, TOP, wallObject, heightOffset, false,
                        (objectRectForLabels.left - wallRect!!.left) / scaleFactor,
                        leftMeasurementLabel, skip
                    )
                } else {
                    // Unselected objects get no edge dimensions this frame, so their stored
                    // rectangles for those labels are removed. Only windows ever get a bottom
                    // label.
                    wallObject.rectFHashMap.remove(leftMeasurementLabel)
                    wallObject.rectFHashMap.remove(rightMeasurementLabel)
                    wallObject.rectFHashMap.remove(objectWidth)
                    wallObject.rectFHashMap.remove(objectHeight)
                    wallObject.rectFHashMap.remove(topMeasurementLabel)
                    if (wallObject is Window) {
                        wallObject.rectFHashMap.remove(bottomMeasurementLabel)
                    }
                }
            }
        }
        // Balances the save made right after the canvas transform at the start of the frame.
        canvas.restore()
    }

    /**
     * Turns an object's model start point, whose y counts up from the wall bottom, into the screen
     * position of its top-left corner. It first reloads objectSize from the size array.
     */
    fun positionObject(dataObject: WallObject) {
        if (dataObject != null) {
            dataObject.objectSize = CGSize.Make(
                dataObject.size[0],
                dataObject.size[1]
            )
            dataObject.setStartPosition(
                CGPoint.Make(
                    dataObject.startPoint[0],
                    dataObject.startPoint[1]
                )
            )
        }

        // Example: start (100, 0), height 200, scale 1.35, wall left 270, viewHeight 2000 and wall
        // height 337.5 give left = 100 × 1.35 + 270 = 405. (2000 + 337.5) / 2 = 1168.75 is the
        // bottom edge, so objectTop = 1168.75 − 0 − 270 = 898.75.
        val left = (dataObject.startPoint[0] * scaleFactor + wallRect!!.left).toFloat()
        val top =
            (dataObject.startPoint[1] * scaleFactor).toFloat()
        val objectTop =
            ((viewHeight + wallRect!!.bottom) / 2f - top - dataObject.objectSize!!.height * scaleFactor).toFloat()
        dataObject.setStartPosition(CGPoint(left, objectTop))
    }

    /**
     * Draws one dimension line centred at (centerX, centerY), with ticks, a label or bracket, and
     * optional extension lines. amount is pixels per unit, max the length the line is drawn for,
     * actualMeasurement the value shown and compared with max, and position one of the edge
     * constants. Every call rewrites MeasurementDrawing's static fields, so calls must not
     * interleave.
     */
    fun drawMeasurement(
        canvas: Canvas,
        amount: Float,
        centerX: Float,
        centerY: Float,
        actualMeasurement: Double,
        measuredValue: Double,
        position: Int,
        dataObject: WallObject?,
        padding: Float,
        allowDimension: Boolean,
        max: Double,
        labelType: MeasurementLabelType,
        lineMeasurements: java.util.ArrayList<MeasurementLabel>
    ) {
        // The drawn length comes from max rounded to the configured decimal places. For example,
        // 100.004 with 2 places and an amount of 1.35 gives a 135 px line.
        val roundValue = GeometryUtils.roundTo(max, localSettings.decimalPlaces)
        val settings = MeasurementDrawing.settings
        MeasurementDrawing.useAltLabelOffset = settings.isInlineLengthsEnabled()
        // Top and bottom dimensions are horizontal, slopes keep the caller's segment angle, and
        // all other positions get minus a quarter turn, which the rotate below applies as −90°.
        MeasurementDrawing.dimensionDistance = when (position) {
            TOP, BOTTOM -> 0f
            SLOPE -> MeasurementDrawing.dimensionDistance
            else -> (-1.5707963267948966).toFloat()
        }
        // Labels on the top, left and slope edges are placed on the other side of the line
        val labelAbove = position == TOP || position == LEFT || position == SLOPE
        MeasurementDrawing.labelGapX =
            if (labelAbove) -MeasurementDrawing.LabelPadding else fontOffset
        // The dimension line sits 72 units from the centre point, on the negative side for top,
        // left and slope dimensions. The tick half-height is 14.1 divided by the zoom, with the
        // same sign rule.
        MeasurementDrawing.labelY = if (labelAbove) -72f else 72f
        MeasurementDrawing.labelGapY =
            if (labelAbove) -scaleToZoom(14.1f) else scaleToZoom(14.1f)
        MeasurementDrawing.lineLength = (roundValue * amount).toFloat()

        // With no line description, the style is UNMEASURED and the label shows actualMeasurement.
        val lineDescription = MeasurementDrawing.createLineForType(
            this,
            labelType,
            max,
            actualMeasurement,
            dataObject
        )
        var style: MeasurementStyle =
            lineDescription?.lineMeasurementStyle ?: MeasurementStyle.UNMEASURED
        val valueToFormat =
            lineDescription?.length?.toDouble() ?: actualMeasurement

        // Mark as disproportional when the value differs from the drawn length
        if (WallMeasurementUtils.isDifferent(actualMeasurement, max) && actualMeasurement > 0.0) {
            // Only a positive actual value can switch the style here, so an unmeasured 0 keeps the
            // description's style.
            style = MeasurementStyle.DISPROPORTIONAL
        }

        val lengthString: String = MeasureFormatter.formatValue(
            valueToFormat, localSettings.decimalPlaces, localSettings.baseUnit, false,
            true
        )
        val descriptionFormatted = MeasurementDrawing.createFormattedLine(this, style, lengthString)
        val formattedValue: String = descriptionFormatted?.formattedValue ?: lengthString
        var iconToUse: Drawable? = null
        // The bracket info icon is added only when the formatted description asks for it.
        if (descriptionFormatted != null && descriptionFormatted.addDisproportionalIcon) iconToUse =
            bracketInfoIcon
        // textPaint is reset on every call and set to 12 dp centred text, so any earlier settings
        // on it are discarded.
        textPaint!!.reset()
        textPaint!!.setTextSize(ScreenUtils.dpToPx(12F).toFloat())
        textPaint!!.setTextAlign(Paint.Align.CENTER)
        val distance = MeasurementDrawing.dimensionDistance
        // Inside this save, the origin is the centre point and the axes are rotated. The line runs
        // along x from −lineLength / 2 to +lineLength / 2 at y = labelY.
        canvas.save()
        when (position) {
            // Left dimensions shift left, and bottom ones down, by a quarter of 12 dp.
            LEFT -> canvas.translate(
                centerX - ScreenUtils.dpToPx(12F) / 4f,
                centerY
            )

            BOTTOM -> canvas.translate(
                centerX,
                centerY + ScreenUtils.dpToPx(12F) / 4f
            )

            else -> canvas.translate(centerX, centerY)
        }
        canvas.rotate(Math.toDegrees(distance.toDouble()).toFloat())
        labelPaint.setAlpha(255)
        labelPaint.setStrokeWidth(.8f)
        // Space the label needs: its text width plus 4.62 px.
        val labelStrokeWidth = textPaint!!.measureText(formattedValue) + 4.6200004f
        // When both the measured value and max are 0 or less, no line or ticks are drawn, only the
        // label handling below.
        if (measuredValue > 0 || max > 0) {
            val bothPositive = measuredValue > 0 && max > 0

            val startX = -MeasurementDrawing.lineLength / 2
            val startY = MeasurementDrawing.labelY
            val startGap = MeasurementDrawing.labelGapY
            canvas.drawLine(startX, startY - startGap, startX, startY + startGap, labelPaint)

            // A label counts as selected when its type matches the selected label and it is either
            // the wall height or belongs to the object with the same uuid.
            val isSelectedL =
                selectedMeasurementLabel != null && selectedMeasurementLabel!!.second == labelType
            val typeOfLabel: Boolean = labelType == MeasurementLabelType.WALL_HEIGHT ||
                    dataObject?.uuid == selectedMeasurementLabel?.first?.uuid
            val isSelected = isSelectedL && typeOfLabel
            if (isSelected) {
                selectedLabelPaint!!.setAlpha(255)
                selectedLabelPaint!!.setStrokeWidth(scaleToZoom(3f))
                // With inline lengths enabled, a selected label gets extension lines only when
                // both values are positive, while an unselected label always gets them. In every
                // other case a full line is drawn.
                if (MeasurementDrawing.useAltLabelOffset && bothPositive) {
                    MeasurementDrawing.drawExtensionLines(
                        canvas,
                        selectedLabelPaint!!,
                        iconToUse,
                        formattedValue
                    )
                } else {
                    val x = -MeasurementDrawing.lineLength / 2
                    val y = MeasurementDrawing.labelY
                    canvas.drawLine(x, y, -x, y, selectedLabelPaint!!)
                }
            } else {
                if (MeasurementDrawing.useAltLabelOffset) {
                    MeasurementDrawing.drawExtensionLines(
                        canvas,
                        labelPaint,
                        iconToUse,
                        formattedValue
                    )
                } else {
                    val x = -MeasurementDrawing.lineLength / 2
                    val y = MeasurementDrawing.labelY
                    canvas.drawLine(x, y, -x, y, labelPaint)
                }
            }
            val x = MeasurementDrawing.lineLength / 2
            val y = MeasurementDrawing.labelY
            val d = MeasurementDrawing.labelGapY
            canvas.drawLine(x, y - d, x, y + d, labelPaint)
        }
        // Sets the paint colours for the chosen style before the label is drawn.
        MeasurementDrawing.applyLineColor(this, style)
        // isLabelVisible ends up true only for proposed left or right distance labels on a wall
        // with neither estimated nor measured length. OBJECT_WIDTH is excluded by
        // noDimensionLabel, and when the flag is true neither drawLabel branch runs.
        val noDimensionLabel =
            (labelType != MeasurementLabelType.OBJECT_HEIGHT && labelType != MeasurementLabelType.OBJECT_WIDTH) &&
                    !(wallModel!!.estimatedLength > 0.0) && !(wallModel!!.measuredLength > 0.0)

        val horizontalUse =
            labelType == MeasurementLabelType.OBJECT_WIDTH || labelType == MeasurementLabelType.OBJECT_MEASUREMENT_LEFT_OF_WIDTH || labelType == MeasurementLabelType.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH
        MeasurementDrawing.isLabelVisible =
            (style == MeasurementStyle.PROPOSED) && noDimensionLabel && horizontalUse
        // iconSize is a static field set only when there is an icon; otherwise it keeps whatever
        // an earlier call left there.
        if (iconToUse != null) {
            MeasurementDrawing.iconSize = MeasurementDrawing.LabelPadding
        }
        val measuredBounds = Rect()
        textPaint!!.getTextBounds(formattedValue, 0, formattedValue.length, measuredBounds)
        val h1 = measuredBounds.height()
        MeasurementDrawing.labelHeight = h1.toFloat()
        // The label goes inline when more than 8 px remain beside it, though allowDimension
        // suppresses it there. Example: a 135 px line with a 60 px label and no icon leaves 75 px,
        // so this branch runs. A shorter positive line takes the next branch, which passes true as
        // drawLabel's last argument and redraws the line.
        if ((MeasurementDrawing.lineLength - labelStrokeWidth - MeasurementDrawing.iconSize > 8f) && !MeasurementDrawing.isLabelVisible) {
            if (!allowDimension) {
                MeasurementDrawing.drawLabel(
                    this, canvas, formattedValue,
                    labelType, centerX, centerY, labelStrokeWidth, position, iconToUse, lineMeasurements, false
                )
            }
        } else if (MeasurementDrawing.lineLength > 0 && ((MeasurementDrawing.lineLength - labelStrokeWidth - MeasurementDrawing.iconSize) <= 8f)) {
            if (!MeasurementDrawing.isLabelVisible) {
                MeasurementDrawing.drawLabel(
                    this, canvas, formattedValue,
                    labelType, centerX, centerY, labelStrokeWidth, position, iconToUse, lineMeasurements, true
                )
                // With an icon, both ends of the line shift left by half the icon size.
                var firstStart = -MeasurementDrawing.lineLength / 2
                var firstEnd = MeasurementDrawing.lineLength / 2
                if (iconToUse != null) {
                    // Shift the measurement line to avoid overwrite with the info icon
                    val paddingEnd = MeasurementDrawing.iconSize / 2
                    firstStart -= paddingEnd
                    firstEnd -= paddingEnd
                }
                val y = MeasurementDrawing.labelY
                canvas.drawLine(firstStart, y, firstEnd, y, labelPaint)
            }
        }
        // && binds tighter than ||, so the bracket or dot appears in two cases. One is a
        // wall-level bottom or left dimension with allowDimension; the other is whenever
        // skipBracket holds.
        val skipBracket =
            (max > 0.0 && MeasurementDrawing.isLabelVisible)
        if ((position == BOTTOM || position == LEFT) && (dataObject == null) && allowDimension || skipBracket) {
            // A line with no room for a label gets a dot at its centre instead of the bracket.
            if (((MeasurementDrawing.lineLength - labelStrokeWidth - MeasurementDrawing.iconSize <= 8f))) {
                val y = MeasurementDrawing.labelY
                MeasurementDrawing.drawDot(this, canvas, 0f, y)
            } else {
                // The bracket is a rounded box holding a small triangle, drawn above the line and
                // turned 180° for bottom dimensions.
                canvas.save()
                if (position == BOTTOM) {
                    canvas.rotate(180F)
                }

                val arrowSize = 5f

                // Top −80 and bottom −120 give a height of −40, so the inline offset below moves
                // the bracket by +20 px.
                val bracket = RectF(-15f, -80f, 25f, -120f)
                if (settings.isInlineLengthsEnabled()) {
                    canvas.translate(0f, -bracket.height() / 2)
                }

                canvas.drawRoundRect(
                    bracket, arrowSize, arrowSize,
                    this.guidingLineStrokePaint!!
                )

                // Arrow inside the bracket
                this.objectPath!!.reset()
                // Triangle with its tip at (5, −105) and its base from (0, −95) to (10, −95). It
                // is centred in the bracket, which spans x −15 to 25 around y −100.
                this.objectPath!!.moveTo(arrowSize, -100f - arrowSize)
                this.objectPath!!.lineTo(arrowSize - arrowSize, -100f + arrowSize)
                this.objectPath!!.lineTo(arrowSize + arrowSize, -100f + arrowSize)
                this.objectPath!!.lineTo(arrowSize, -100f - arrowSize)
                this.objectPath!!.close()
                canvas.drawPath(this.objectPath!!, this.guidingLinePaint!!)
                canvas.restore()
            }
        }
        canvas.restore()
        // Extension lines are drawn in a fresh translated and rotated frame after the restore, for
        // every position except slope.
        if (position != SLOPE) {
            val angle = MeasurementDrawing.dimensionDistance
            val length = MeasurementDrawing.lineLength
            val gap = MeasurementDrawing.labelGapY
            if (length != 0f) {
                canvas.save()
                canvas.translate(centerX, centerY)
                canvas.rotate(Math.toDegrees(angle.toDouble()).toFloat())
                // With no slope point selected, each end of the line gets a short dashed tick as
                // tall as the tick height, centred on the centre point's axis.
                if (selectedSlopePoint == null) {
                    val x = -length / 2
                    val y = -gap / 2
                    canvas.drawLine(x, y, x, gap / 2, dashedLinePaint!!)
                    val rx = length / 2
                    canvas.drawLine(rx, y, rx, gap / 2, dashedLinePaint!!)
                } else if (position == TOP) {
                    // For a top dimension with a slope point selected, dashed lines drop from the
                    // dimension line at x offsets ±(point.x − centerX). They run down to the
                    // point's height and to the bottom edge.
                    val a = selectedSlopePoint!!.x - centerX
                    canvas.drawLine(a, MeasurementDrawing.labelY, a, selectedSlopePoint!!.y - centerY, dashedLinePaint!!)
                    val b = -(selectedSlopePoint!!.x - centerX)
                    canvas.drawLine(b, MeasurementDrawing.labelY, b, MeasurementDrawing.topLeft!!.y - centerY, dashedLinePaint!!)
                } else if (position == LEFT || position == RIGHT) {
                    // For side dimensions, the dashed lines run from the dimension line to ends
                    // computed from the slope point's x and the left edge's x, each relative to
                    // centerX.
                    val b = MeasurementDrawing.lineLength / 2
                    canvas.drawLine(b, MeasurementDrawing.labelY, b, selectedSlopePoint!!.x - centerX, dashedLinePaint!!)
                    val b2 = -MeasurementDrawing.lineLength / 2
                    canvas.drawLine(b2, MeasurementDrawing.labelY, b2, MeasurementDrawing.topLeft!!.x - centerX, dashedLinePaint!!)
                }
                canvas.restore()
            }
        }
        // Only object labels get a stored hit rectangle; wall-level calls pass no object.
        if (dataObject != null) {
            storeLabelRect(
                centerX,
                centerY,
                MeasurementDrawing.lineLength,
                labelType,
                padding,
                MeasurementDrawing.labelGapX,
                MeasurementDrawing.LabelPadding,
                position,
                dataObject
            )
        }

        bracketListener?.notifyBracketChanged()
    }

    /**
     * Draws a door or a window, then a width label box centred on its top edge and a height label
     * box on its left side; other object types are ignored. A box becomes a dot when the object is
     * too small for it or overlaps another object or a wall edge.
     */
    fun drawObject(
        dataObject: WallObject?,
        canvas: Canvas,
        amount: Double,
        selected: Boolean
    ) {
        val height2 = MeasurementLabelType.WALL_VIEW_OBJECT_HEIGHT
        val width2 = MeasurementLabelType.WALL_VIEW_OBJECT_WIDTH

        if (dataObject is Door) {
            val door = dataObject
            labelPaint.setAlpha(255)
            labelPaint.setStrokeWidth(scaleToZoom(1.5f))
            objectFillPaint!!.setColor(ContextCompat.getColor(getContext(), R.color.object_color))
            this.drawDoor(
                door, canvas, amount,
                labelPaint, objectFillPaint!!, selected
            )
            val msg = MeasurementDrawing.getMeasurementText(this, door, width2)
            // Rebuilt right before each box, so the border width follows the current zoom.
            initWindowPaints(getContext())
            val pos = door.startCGPoint
            // The width box is at least 56 × 30 divided by the zoom, and wider when the text plus
            // 20 px needs it.
            val textW = scaleToZoom(56f)
            val textH = scaleToZoom(30f)
            val endX = pos.x + (door.objectSize!!.width * scaleFactor).toFloat()
            val cx = (pos.x + endX) / 2
            val cy = pos.y
            val labelBox = endX - pos.x
            // A fixed text stands in for the label when the door width is 0.
            val text = if (door.objectSize!!.width == 0f) 0.9.toString() else msg
            canvas.save()
            MeasurementDrawing.applyTextSize(this, textPaint!!)
            val twText = textPaint!!.measureText(text)
            val thText = textPaint!!.descent() - textPaint!!.ascent()
            val hw = max(twText + 20f, textW)
            val hh = max(thText, textH)
            // A dot replaces the box when the door overlaps at the top, overlaps the wall top, or
            // is narrower than the box.
            if (door.checkOverlappingTop(wallModel!!) || labelBox < hw || door.checkOverlapWithWallTop(
                    wallModel!!
                )
            ) {
                MeasurementDrawing.drawDot(this, canvas, cx, cy)
            } else {
                val halfHeight = hh / 2
                canvas.translate(cx - hw / 2, cy - halfHeight)
                // The fill is drawn after the border, so it covers the inner half of the stroke.
                canvas.drawRect(0f, 0f, hw, hh, blackStrokePaint!!)
                canvas.drawRect(0f, 0f, hw, hh, whiteFillPaint!!)
                // Subtracting the average of ascent and descent puts the text's visual centre on
                // the box's vertical centre.
                val baseline = halfHeight - (textPaint!!.ascent() + textPaint!!.descent()) / 2
                canvas.drawText(text, hw - twText / 2 - 10f, baseline, textPaint!!)
            }
            canvas.restore()

            // Stores the width label hit rectangle as a TOP label, 40 divided by the zoom longer
            // than the box.
            storeLabelRect(
                cx, cy, scaleToZoom(40f) + hw,
                width2, 0f, scaleToZoom(10f), scaleToZoom(10f) + hh, TOP, door
            )
            val msgH = MeasurementDrawing.getMeasurementText(
                this, door,
                height2
            )
            initWindowPaints(getContext())
            val pos2 = door.startCGPoint
            val textW2 = scaleToZoom(30f)
            val textH2 = scaleToZoom(56f)
            // Height box: width and height swap roles, since the text is rotated by −90° about the
            // box centre. The box sits on the door's left side, halfway down.
            val labelEnd = pos2.y + (door.objectSize!!.height * scaleFactor).toFloat()
            val startX = pos2.x
            val cy2 = (pos2.y + labelEnd) / 2
            val labelBoxHeight = labelEnd - pos2.y
            val textHeightLabel = if (door.objectSize!!.height == 0f) 2.11.toString() else msgH
            canvas.save()
            MeasurementDrawing.applyTextSize(this, textPaint!!)
            val twText2 = textPaint!!.measureText(textHeightLabel)
            val thText2 = textPaint!!.descent() - textPaint!!.ascent()
            val hw2 = max(thText2, textW2)
            val hh2 = max(scaleToZoom(20f) + twText2, textH2)
            if (door.checkOverlapping(wallModel!!) || labelBoxHeight < hh2 || door.checkOverlapWithWallSide(
                    wallModel!!
                )
            ) {
                MeasurementDrawing.drawDot(this, canvas, startX, cy2)
            } else {
                val halfWidth = hw2 / 2
                val halfHeight = hh2 / 2
                canvas.translate(startX - halfWidth, cy2 - halfHeight)
                canvas.drawRect(0f, 0f, hw2, hh2, blackStrokePaint!!)
                canvas.drawRect(0f, 0f, hw2, hh2, whiteFillPaint!!)
                val baseline = ((thText2 + hh2) / 2) - textPaint!!.descent()
                canvas.rotate(-90f, halfWidth, halfHeight)
                canvas.drawText(textHeightLabel, hw2 - thText2 / 2, baseline, textPaint!!)
            }
            canvas.restore()
            // Stored as a LEFT label, offset by the box height.
            storeLabelRect(
                startX, cy2, scaleToZoom(40f) + hh2,
                height2, -hh2, 0f, scaleToZoom(10f) + hw2, LEFT, door
            )
        } else if (dataObject is Window) {
            // Window labels mirror the door ones, height box first and then width box, with their
            // own fixed texts for zero sizes.
            val window = dataObject
            labelPaint.setAlpha(255)
            labelPaint.setStrokeWidth(scaleToZoom(1.5f))
            objectFillPaint!!.setColor(ContextCompat.getColor(getContext(), R.color.object_color))
            this.drawWindow(
                window, canvas, amount,
                labelPaint, objectFillPaint!!, selected
            )
            val msg = MeasurementDrawing.getMeasurementText(this, window, height2)
            initWindowPaints(getContext())
            val pos = window.startCGPoint
            val textW = scaleToZoom(30f)
            val textH = scaleToZoom(56f)
            val endY = pos.y + (window.objectSize!!.height * scaleFactor).toFloat()
            val cx = pos.x
            val cy = (pos.y + endY) / 2
            val labelBox = endY - pos.y
            val text = if (window.objectSize!!.height == 0f) 1.0.toString() else msg
            canvas.save()
            MeasurementDrawing.applyTextSize(this, textPaint!!)
            val twText = textPaint!!.measureText(text)
            val thText = textPaint!!.descent() - textPaint!!.ascent()
            val hw = max(thText, textW)
            val hh = max(twText + 20f, textH)
            if (window.checkOverlapping(wallModel!!) || labelBox < hh || window.checkOverlapWithWallSide(
                    wallModel!!
                )
            ) {
                MeasurementDrawing.drawDot(this, canvas, cx, cy)
            } else {
                val halfWidth = hw / 2
                val halfHeight = hh / 2
                canvas.translate(cx - halfWidth, cy - halfHeight)
                canvas.drawRect(0f, 0f, hw, hh, blackStrokePaint!!)
                canvas.drawRect(0f, 0f, hw, hh, whiteFillPaint!!)
                val baseline = ((hh + thText) / 2) - textPaint!!.descent()
                canvas.rotate(-90f, halfWidth, halfHeight)
                canvas.drawText(text, hw - thText / 2, baseline, textPaint!!)
            }
            canvas.restore()
            storeLabelRect(
                cx, cy, scaleToZoom(40f) + hh, height2,
                0f, scaleToZoom(40f) + hh, scaleToZoom(10f) + hw, LEFT, window
            )
            val msg2 = MeasurementDrawing.getMeasurementText(this, window, width2)
            initWindowPaints(getContext())
            val pos2 = window.startCGPoint
            val textW2 = scaleToZoom(56f)
            val textH2 = scaleToZoom(30f)
            val endX = pos2.x + (window.objectSize!!.width * scaleFactor).toFloat()
            val cx2 = (pos2.x + endX) / 2
            val cy2 = pos2.y
            val labelBox2 = endX - pos2.x
            val text2 = if (window.objectSize!!.width == 0f) 1.0.toString() else msg2
            canvas.save()
            MeasurementDrawing.applyTextSize(this, textPaint!!)
            val twText2 = textPaint!!.measureText(text2)
            val thText2 = textPaint!!.descent() - textPaint!!.ascent()
            val hw2 = max(twText2 + 20f, textW2)
            val hh2 = max(thText2, textH2)
            if (window.checkOverlappingTop(wallModel!!) || labelBox2 < hw2 || window.checkOverlapWithWallTop(
                    wallModel!!
                )
            ) {
                MeasurementDrawing.drawDot(this, canvas, cx2, cy2)
            } else {
                val halfHeight = hh2 / 2
                canvas.translate(cx2 - hw2 / 2, cy2 - halfHeight)
                canvas.drawRect(0f, 0f, hw2, hh2, blackStrokePaint!!)
                canvas.drawRect(0f, 0f, hw2, hh2, whiteFillPaint!!)

                val baseline = halfHeight - (textPaint!!.ascent() + textPaint!!.descent()) / 2
                canvas.drawText(
                    text2, hw2 - twText2 / 2 - 10f,
                    baseline, textPaint!!
                )
            }
            canvas.restore()

            storeLabelRect(
                cx2, cy2, scaleToZoom(40f) + hw2,
                width2, 0f, scaleToZoom(10f), scaleToZoom(10f) + hh2, TOP, window
            )
        }
    }

    /**
     * Draws the selection outline only when dataObject is the selected object. It strokes the
     * shared objectPath, then a rectangle grown by 8 px on each side, built in the passed path.
     */
    fun drawSelectionOutline(
        canvas: Canvas,
        dataObject: WallObject?,
        objectPath: Path,
        scaledWallRect: RectF
    ) {
        if (selectedObject != null && selectedObject == dataObject) {
            selectedPaint!!.setStrokeWidth(this.scaleToZoom(3f))
            canvas.drawPath(this.objectPath!!, selectedPaint!!)

            // For a door, the shared rectangle's bottom is pulled up by 4 px before the outline is
            // built, and that change is kept after this method returns.
            if (dataObject is Door) {
                this.scaledWallRect!!.bottom = this.scaledWallRect!!.bottom - 4
            }

            objectPath.rewind()
            // inset with −8 grows the rectangle by 8 px per side; the inset with 8 right after
            // restores it.
            scaledWallRect.inset(-8f, -8f)
            objectPath.addRect(scaledWallRect, Path.Direction.CW)
            scaledWallRect.inset(8f, 8f)

            canvas.drawPath(objectPath, selectedPaint!!)
        }
    }

    /**
     * Draws the given Window on the canvas.
     *
     * @param window The Window object.
     * @param canvas The Canvas to draw on.
     */
    fun drawWindow(
        window: Window, canvas: Canvas, scale: Double,
        strokePaint: Paint, fillPaint: Paint, selected: Boolean
    ) {
        // Sets the model's scale and clamps the window to the wall. It repositions the window when
        // canDraw is set or a redraw flag is raised, and clears the flags so a flagged reposition
        // happens once.
        wallModel!!.scaleFactor = scale
        clampObjectSize(window)
        if (canDraw || window.isRedrawWallObject || window.isReDrawInLandscape || window.isReDrawInPortrait) {
            if (window.isRedrawWallObject) {
                window.isRedrawWallObject = false
            }
            if (window.isReDrawInLandscape)
                window.isReDrawInLandscape = false
            if (window.isReDrawInPortrait)
                window.isReDrawInPortrait = false
            positionObject(window)
        }
        // The model's rectangle for the window is copied into the shared scaledWallRect through an
        // identity matrix and becomes the outline path.
        val windowRect = wallModel!!.rectFromObject(window)
        Log.d("WallBaseView", "drawWindow: " + window.startCGPoint)
        windowRect.offsetTo(windowRect.left, windowRect.top)
        matrix!!.reset()
        matrix!!.preScale(1f, 1f)
        matrix!!.mapRect(scaledWallRect, windowRect)

        objectPath!!.rewind()
        objectPath!!.addRect(scaledWallRect!!, Path.Direction.CW)

        // A selected window is drawn rotated by the current wobble angle around its centre; the
        // restore below undoes the rotation.
        if (selected) {
            canvas.save()
            canvas.rotate(wobbleRotation, scaledWallRect!!.centerX(), scaledWallRect!!.centerY())
        }

        canvas.drawPath(objectPath!!, fillPaint)
        canvas.drawPath(objectPath!!, strokePaint)
        this.drawSelectionOutline(
            canvas,
            window,
            objectPath!!,
            scaledWallRect!!
        )
        // The unrotated rectangle is kept for the label steps in onDraw.
        window.objectRectForLabels = windowRect

        if (selected) {
            canvas.restore()
        }
    }

    /**
     * Draws the given Door on the canvas.
     *
     * @param door   The Door object.
     * @param canvas The Canvas to draw on.
     */
    fun drawDoor(
        door: Door, canvas: Canvas, scale: Double,
        strokePaint: Paint, fillPaint: Paint, selected: Boolean
    ) {
        // Same repositioning rules as drawWindow. The door path reaches 4 px below the door
        // rectangle, and the rectangle is restored after the path is built.
        wallModel!!.scaleFactor = scale
        clampObjectSize(door)
        if (canDraw || door.isRedrawWallObject || door.isReDrawInLandscape || door.isReDrawInPortrait) {
            if (door.isRedrawWallObject) {
                door.isRedrawWallObject = false
            }
            if (door.isReDrawInLandscape)
                door.isReDrawInLandscape = false
            if (door.isReDrawInPortrait)
                door.isReDrawInPortrait = false
            positionObject(door)
        }
        val doorRect = wallModel!!.rectFromObject(door)
        doorRect.offsetTo(doorRect.left, doorRect.top)
        matrix!!.reset()
        matrix!!.preScale(1f, 1f)

        matrix!!.mapRect(scaledWallRect, doorRect)
        scaledWallRect!!.bottom = scaledWallRect!!.bottom + 4

        objectPath!!.rewind()
        objectPath!!.addRect(scaledWallRect!!, Path.Direction.CW)
        scaledWallRect!!.bottom = scaledWallRect!!.bottom - 4

        if (selected) {
            canvas.save()
            canvas.rotate(wobbleRotation, scaledWallRect!!.centerX(), scaledWallRect!!.centerY())
        }

        canvas.drawPath(objectPath!!, fillPaint)
        canvas.drawPath(objectPath!!, strokePaint)
        this.drawSelectionOutline(
            canvas,
            door,
            objectPath!!,
            scaledWallRect!!
        )

        // Computes the swing rectangle for the door arc from the door's screen position and size.
        val position = door.startCGPoint
        var nextPosition: CGPoint
        val startLabelPosition: CGPoint

        // For the two left shadow types, the rectangle spans from one door width left of the start
        // to the door's right side. Example: start (405, 898.75) and size 108 × 270 px give a
        // right end of 513 and a start x of 513 − 216 = 297, both at the door bottom 1168.75.
        if (door.doorType == WallObjectType.InsideLeftShadow || door.doorType == WallObjectType.OutsideLeftShadow) {
            nextPosition = CGPoint.Zero
            val x = position.x + (door.objectSize!!.width * scaleFactor).toFloat()
            val y = position.y + (door.objectSize!!.height * scaleFactor).toFloat()
            nextPosition = CGPoint(x, y)
            startLabelPosition = CGPoint(
                nextPosition.x - (door.objectSize!!
                    .width * scaleFactor).toFloat() * 2,
                position.y + (door.objectSize!!.height * scaleFactor).toFloat()
            )
        } else if (door.doorType == WallObjectType.InsideRightShadow || door.doorType == WallObjectType.OutsideRightShadow) {
            // For the two right shadow types, it spans from the start x to two door widths right
            // of it; for the example, that is 405 to 621.
            nextPosition = CGPoint.Zero
            startLabelPosition = CGPoint(
                position.x,
                position.y + (door.objectSize!!
                    .height * scaleFactor).toFloat()
            )
            nextPosition = CGPoint(
                startLabelPosition.x + (door.objectSize!!.width * scaleFactor).toFloat() * 2,
                position.y + (door.objectSize!!.height * scaleFactor).toFloat()
            )
        } else {
            // Any other type leaves both points at the origin.
            startLabelPosition = CGPoint()
            nextPosition = CGPoint()
        }
        val margin = 4

        // The rectangle reaches a quarter of the door height above and below the door's bottom:
        // 67.5 px each way for a 270 px door.
        val shadowHeight = (door.objectSize!!.height * scaleFactor).toFloat()
        val heightLabelHalf = shadowHeight / 4

        shadowRect!!.set(
            startLabelPosition.x, startLabelPosition.y - heightLabelHalf,
            nextPosition.x, nextPosition.y + heightLabelHalf
        )
        // Arcs of unselected doors use labelPaint at low alpha; drawObject and drawMeasurement set
        // it back to full alpha.
        labelPaint.setAlpha(50)

        // Unselected doors shift one side of the rectangle by twice the margin, and selected
        // outside types by one margin. drawInsetArc gets opposite insets, so the rectangle ends at
        // its shifted size. Angles are degrees clockwise from the positive x axis, as
        // Canvas.drawArc defines them.
        if (door.doorType == WallObjectType.OutsideLeftShadow) {
            if (selectedObject != null && selectedObject == door) {
                shadowRect!!.right -= margin
                drawInsetArc(
                    canvas,
                    shadowRect!!, 270, 90, false, selectedPaint!!, -margin.toFloat(),
                    margin.toFloat()
                )
            } else {
                shadowRect!!.left += margin * 2
                drawInsetArc(
                    canvas,
                    shadowRect!!, 270, 90, false, labelPaint, margin.toFloat(),
                    -margin.toFloat()
                )
            }
        } else if (door.doorType == WallObjectType.InsideLeftShadow) {
            // Selected inside types get a filled wedge, then the shadow bar, then the wedge
            // outline in the selection paint.
            if (selectedObject != null && selectedObject == door) {
                drawInsetArc(canvas, shadowRect!!, 0, 135, true, objectFillPaint!!, -margin.toFloat(), margin.toFloat())
                drawDoorShadow(canvas, door, false)
                drawInsetArc(canvas, shadowRect!!, 0, 135, true, selectedPaint!!, -margin.toFloat(), margin.toFloat())
            } else {
                shadowRect!!.left += margin * 2
                drawInsetArc(canvas, shadowRect!!, 0, 135, true, labelPaint, margin.toFloat(), -margin.toFloat())
            }
        } else if (door.doorType == WallObjectType.OutsideRightShadow) {
            if (selectedObject != null && selectedObject == door) {
                shadowRect!!.left += margin
                drawInsetArc(
                    canvas,
                    shadowRect!!, 180, 90, false, selectedPaint!!, -margin.toFloat(),
                    margin.toFloat()
                )
            } else {
                shadowRect!!.right -= margin * 2
                drawInsetArc(
                    canvas,
                    shadowRect!!, 180, 90, false, labelPaint, margin.toFloat(),
                    -margin.toFloat()
                )
            }
        } else {
            if (selectedObject != null && selectedObject == door) {
                drawInsetArc(canvas, shadowRect!!, 45, 135, true, objectFillPaint!!, -margin.toFloat(), margin.toFloat())
                drawDoorShadow(canvas, door, true)
                drawInsetArc(canvas, shadowRect!!, 45, 135, true, selectedPaint!!, -margin.toFloat(), margin.toFloat())
            } else {
                shadowRect!!.right -= margin * 2
                drawInsetArc(canvas, shadowRect!!, 45, 135, true, labelPaint, margin.toFloat(), -margin.toFloat())
            }
        }
        door.objectRectForLabels = doorRect

        if (selected) {
            canvas.restore()
        }
    }

    /**
     * Draws a soft shadow bar along the door's bottom edge, 2 px above and below it. The shadow
     * falls 2 px to the right or left depending on offsetRight.
     */
    fun drawDoorShadow(canvas: Canvas, door: Door, offsetRight: Boolean) {
        if (offsetRight) {
            shadowPaint!!.setShadowLayer(5.3333335f, 2f, 2f, Color.GRAY)
        } else {
            shadowPaint!!.setShadowLayer(5.3333335f, -2f, 2f, Color.GRAY)
        }
        val shadowOffset = 2f
        val position = door.startCGPoint
        val end = CGPoint(
            position.x + (door.objectSize!!.width * scaleFactor).toFloat(),
            position.y + (door.objectSize!!.height * scaleFactor).toFloat()
        )
        // start.x works out to the door's start x, so the bar spans exactly the door width.
        val start = CGPoint(
            end.x - (door.objectSize!!.width * scaleFactor).toFloat(),
            position.y + (door.objectSize!!.height * scaleFactor).toFloat()
        )

        canvas.drawRect(
            start.x,
            start.y - shadowOffset,
            end.x,
            end.y + shadowOffset,
            shadowPaint!!
        )
    }

    /**
     * Caps the object's height at the wall's measured height and its width at the view length. A
     * wall with a measured height of 0 therefore sets any positive object height to 0.
     */
    fun clampObjectSize(dataObject: WallObject) {
        if (wallModel!!.measuredHeight < dataObject.objectSize!!.height) {
            dataObject.objectSize!!.height = wallModel!!.measuredHeight.toFloat()
        }
        val length = wallModel!!.lengthWallView()
        if (length < dataObject.objectSize!!.width) {
            dataObject.objectSize!!.width = length.toFloat()
        }
    }

    /**
     * Inverse of the canvas transform from onDraw. It overwrites the passed point and also returns
     * a new point with the same values. Example: screen (600, 900) with offset (100, 0) and scale
     * 2 gives (250, 450).
     */
    fun screenToWall(point: CGPoint): CGPoint {
        point.x = (point.x - translationDx) / translationScale
        point.y = (point.y - translationDy) / translationScale

        // Metric units snap the result to whole model units.
        if (BaseUnit.isMetricUnit(localSettings.baseUnit)) {
            point.x = Math.round(point.x).toFloat()
            point.y = Math.round(point.y).toFloat()
        }
        return CGPoint.Make(point.x, point.y)
    }

    fun setReDrawDoor(reDraw: Boolean) {
    }

    /**
     * Stores the offset both in translation and in translationDx and translationDy, then redraws.
     */
    open fun setTranslation(scale: Float, dx: Float, dy: Float) {
        translation.set(dx, dy)
        translationScale = scale
        translationDx = dx
        translationDy = dy
        invalidate()
    }

    fun setBracketNotificationListener(listener: MeasureListener?) {
        bracketListener = listener
    }

    fun setCanDraw(canDraw: Boolean) {
        this.canDraw = canDraw
    }

    /**
     * Does not request a redraw; the next onDraw picks up the new point.
     */
    fun setSelectedSlopePoint(selectedSlopePoint: CGPoint?) {
        this.selectedSlopePoint = selectedSlopePoint
    }

    open fun updateWallPoints() {}

    /**
     * Each new angle redraws, so the rotation shows on the next frame.
     */
    override fun setWobbleRotation(wobbleRotation: Float) {
        this.wobbleRotation = wobbleRotation
        invalidate()
    }

    /**
     * Nothing happens without a listener. The listener is cast to WallViewActivity, so it must be
     * one. The model's UC coordinates are recalculated before the model is handed to the
     * activity's map view.
     */
    fun notifyWallModelChanged() {
        val listener = wallModelChangedListener
        if (listener != null) {
            val wallModel = wallModel

            val wallViewActivity: WallViewActivity = listener as WallViewActivity

            wallModel?.recalculateUCCoordinates()
            wallViewActivity.binding.wallMapView.wallModel = wallModel
        }
    }

    /**
     * The three compute methods work in model units, use wallRect's width-and-height layout, and
     * also store the result on the object. Example: wall top 831.25 and height 337.5 put the
     * bottom edge at 1168.75, so an object bottom at 1100 at scale 1.35 gives 68.75 / 1.35 ≈ 50.9.
     */
    fun computeMeasureBottom(objectRectForLabels: RectF, dataObject: WallObject): Double {
        dataObject.setMeasureBottomValue((wallRect!!.top + wallRect!!.bottom - objectRectForLabels.bottom) / scaleFactor)
        return (wallRect!!.top + wallRect!!.bottom - objectRectForLabels.bottom) / scaleFactor
    }

    fun computeMeasureRight(objectRectForLabels: RectF, dataObject: WallObject): Double {
        dataObject.setMeasureRightValue((wallRect!!.left + wallRect!!.right - objectRectForLabels.right) / scaleFactor)
        return (wallRect!!.left + wallRect!!.right - objectRectForLabels.right) / scaleFactor
    }

    /**
     * Distance from the wall's top edge to the object's top.
     */
    fun computeMeasureTop(objectRectForLabels: RectF, dataObject: WallObject): Double {
        dataObject.setMeasureTopValue((objectRectForLabels.top - wallRect!!.top) / scaleFactor)
        return (objectRectForLabels.top - wallRect!!.top) / scaleFactor
    }

    /**
     * Divides by the model's zoom, so a size stays constant on screen when the canvas scale equals
     * that zoom, as the wallModel setter arranges. Example: 3 at a zoom of 1.5 becomes 2, drawn as
     * 3 px.
     */
    fun scaleToZoom(value: Float): Float {
        return value / wallModel!!.zoomScale.toFloat()
    }

    fun setOnWallModelChangedListener(listener: WallModelChangedListener<WallModel>?) {
        wallModelChangedListener = listener
    }

    companion object {
        // Edge of the wall at which a measurement is drawn; SLOPE follows a roof slope segment
        private const val SLOPE = 1
        private const val TOP = 2
        private const val LEFT = 3
        private const val BOTTOM = 4
        private const val RIGHT = 5

        /**
         * Orders objects by measureLeft, smallest first.
         */
        @JvmField
        val measureLeftComparator: Comparator<WallObject> =
            java.util.Comparator.comparingDouble<WallObject> { obj: WallObject -> obj.measureLeft }

        /**
         * Insets the rectangle, draws the arc, then insets by insetBack. Callers pass opposite
         * values, so the rectangle returns to its size; it is modified in place.
         */
        @JvmStatic
        fun drawInsetArc(
            canvas: Canvas,
            rect: RectF,
            startAngle: Int,
            sweepAngle: Int,
            useCenter: Boolean,
            paint: Paint,
            insetMain: Float,
            insetBack: Float
        ) {
            rect.inset(insetMain, insetMain)
            canvas.drawArc(
                rect,
                startAngle.toFloat(),
                sweepAngle.toFloat(),
                useCenter,
                paint
            )
            rect.inset(insetBack, insetBack)
        }

        // Initialize a rectf to hold data label coordinates
        @JvmStatic
        fun storeLabelRect(
            x: Float,
            y: Float,
            absoluteLineLength: Float,
            labelType: MeasurementLabelType, measurementOffset: Float,
            labelPadding: Float, textHeight: Float, lineMeasurement: Int, dataObject: WallObject
        ) {
            // Wall-level labels and NONE get no rectangle, and BOTTOM and SLOPE positions store
            // nothing either.
            if (labelType != MeasurementLabelType.NONE && labelType != MeasurementLabelType.WALL_WIDTH && labelType != MeasurementLabelType.WALL_HEIGHT) {
                if (lineMeasurement == TOP) {
                    // Horizontal hit rectangle centred on x, as long as the line and 1.5 ×
                    // textHeight tall, raised by two-thirds of that height. Example: textHeight 20
                    // gives a 30 px tall rectangle lifted by 20.1.
                    val textPadding = textHeight * 1.5f
                    val textOffset = textPadding * .67f

                    dataObject.rectFHashMap[labelType] = GeometryUtils.makeRect(
                        x - absoluteLineLength / 2, (y + labelPadding) - measurementOffset - textOffset,
                        absoluteLineLength, textPadding
                    )
                } else if (lineMeasurement == RIGHT || lineMeasurement == LEFT) {
                    // Vertical hit rectangle, 1.5 × textHeight wide and as tall as the line. It is
                    // centred on y and shifted right by two-thirds of its width.
                    val textPadding = textHeight * 1.5f
                    val labelWidth = textPadding
                    val textOffset = textPadding * .67f
                    dataObject.rectFHashMap[labelType] = GeometryUtils.makeRect(
                        (x - labelPadding + measurementOffset) + textOffset,
                        y - absoluteLineLength / 2, labelWidth, absoluteLineLength
                    )
                }
            }
        }
    }

    /**
     * Debug helper that previews where the next door or window would be placed.
     */
    inner class WallDebugOverlay {
        val strokePaint: Paint = Paint()
        val fillPaint: Paint = Paint()

        init {
            // Waits for layout, so the viewport gets the root view's real size rather than zero.
            ViewUtils.runWhenLaidOut(
                getRootView(),
                { viewport.set(0.0, 0.0, getRootView().width.toDouble(), getRootView().height.toDouble()) })
        }

        /**
         * Asks the placement for a spot inside the viewport and, when there is one, builds an
         * object at its screen position. The undo manager is switched off around the build and
         * back on after it.
         */
        fun <T : WallObject> findObjectAt(
            placement: WallPlacement<T>, creator: Function<CGPoint, T>
        ): T? {
            val location = placement.findPlacement(viewport)
            if (location != null) {
                undoManager!!.disable()

                val wallBottom = wallRect!!.bottom
                val itemHeight = placement.getItemSize().height.toFloat()
                val scale = scaleFactor.toFloat()

                // Placement coordinates are model units with y counted up from the wall bottom;
                // this gives the object's top-left on screen. Example: location (100, 0), item
                // height 200, scale 1.35, wall left 270, top 831.25 and height 337.5 give (405,
                // 898.75).
                val objectX = location.x * scale + wallRect!!.left
                val objectY =
                    wallRect!!.top + wallBottom - (location.y + itemHeight) * scale
                val result = creator.apply(CGPoint(objectX, objectY))
                undoManager!!.enable()
                return result
            }

            return null
        }

        /**
         * Builds the preview paints from the label and object paints. It then sets the colour, a
         * half-transparent stroke dashed 8 on 8 divided by the zoom, and a faint fill.
         */
        fun applyDebugStyle(color: Int) {
            strokePaint.set(labelPaint)
            strokePaint.setStrokeWidth(scaleToZoom(3f))
            fillPaint.set(objectFillPaint)

            strokePaint.setColor(color)
            strokePaint.setAlpha(128)
            strokePaint.setPathEffect(
                DashPathEffect(
                    floatArrayOf(
                        scaleToZoom(8f),
                        scaleToZoom(8f)
                    ), 0f
                )
            )

            fillPaint.setColor(color)
            fillPaint.setAlpha(0x10)
        }
    }
}
