/*
 * Draws a sketch model onto a View canvas: wall lines, rectangles and angles with their
 * measurement labels, plus free text boxes, all under one translate-and-scale transform.
 * setPictureModel, setTranslation and setDisplayMode store state and invalidate, and onDraw then
 * clips, translates, scales and draws lines, rectangles, angles, rectangle labels, angle labels
 * and text boxes in that order. One label object (measurementTextBox, built lazily by
 * getRectTextbox), one scratch path and shared paints are reused for every shape, and textSize,
 * offsetX and offsetY are rewritten during drawing and read by later steps. Most sizes are divided
 * by translationScale, or by the model's scaledRatio.first in THUMBNAIL mode, so they keep a
 * constant size on screen. translationScale starts at 0 until setTranslation runs.
 */
package com.bosch.ptmt.cysano.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Paint.Align
import android.graphics.Paint.Cap
import android.graphics.Paint.Join
import android.graphics.Paint.Style
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.bosch.ciamsdk.R as CiamR
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.dataobject.MMPoint
import com.bosch.ptmt.cysano.model.dataobject.MMShape
import com.bosch.ptmt.cysano.model.dataobject.MMTextBox
import com.bosch.ptmt.cysano.model.export.ExportModel
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasurementState
import app.config.MeasurementLabels
import com.bosch.ptmt.cysano.enums.DisplayMode
import com.bosch.ptmt.cysano.ui.view.ShapeLabel as MeasurementTextBox
import app.measure.SketchHelper
import app.util.AndroidUtils
import app.util.ColorUtils
import app.util.FileUtils
import app.util.GeometryUtils
import app.util.GeometryUtils2
import app.util.ImageUtils
import app.util.LineIcons
import app.util.MeasureFormatter
import app.util.ScreenUtils
import java.io.File
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Open base view. Subclasses can override setPictureModel and setTranslation, but onDraw and
 * onMeasure are final, so the drawing order below is fixed for all of them.
 */
open class SolneZaBaseView : View {
    /**
     * Kept for callers through getSelectedTextBox and setSelectedTextBox. onDraw reads each box's
     * own isSelected flag instead.
     */
    @JvmField
    var selectedTextBox: MMTextBox? = null

    /**
     * Stroke paint whose color and width are rewritten for every line, rectangle and angle before
     * it is used.
     */
    lateinit var wallPaint: Paint
    lateinit var textPaint: Paint
    /**
     * Paint for the magnifier thumbnail bitmap.
     */
    lateinit var bitmapPaint: Paint
    /**
     * Base label size in pixels, before division by scale. getRectTextbox sets it on first
     * creation, and the rectangle label loop resets it to dpToPx(14). Rectangle labels outside
     * thumbnail mode read it as textSize / translationScale.
     */
    @JvmField
    var textSize = 0f
    /**
     * Background fill for text boxes. Its color is set per box to white or to the selected color.
     */
    lateinit var boxPaint: Paint
    /**
     * Horizontal label padding in pixels, before division by scale. The line loop and the
     * rectangle loop both set it to dpToPx(10).
     */
    @JvmField
    var offsetX = 0f
    /**
     * Vertical label padding in pixels. Only the line loop sets it (to dpToPx(15)), so rectangle
     * labels in thumbnail mode use 0 until a line has been drawn.
     */
    @JvmField
    var offsetY = 0f
    /**
     * Partly transparent fill for the circular point handles. pointStrokePaint draws their
     * outline.
     */
    lateinit var pointFillPaint: Paint
    lateinit var pointStrokePaint: Paint
    /**
     * Chooses the unit source (EXPORT) and the scale divisor (THUMBNAIL), and decides whether the
     * thumbnail bitmap is drawn (MAGNIFIER). A null value is handled like any mode without special
     * handling.
     */
    @JvmField
    var displayMode: DisplayMode? = null
    /**
     * Applied before translate and scale, so the path is in view coordinates.
     */
    @JvmField
    var clipPath: Path? = null
    @JvmField
    var planClickable = true

    /**
     * Built as the identity (a preScale by 1 leaves it unchanged). It is applied to shape paths
     * and text box centers.
     */
    lateinit var scaleMatrix: Matrix
    /**
     * Scratch matrix rebuilt for each text box: a copy of scaleMatrix rotated by the display
     * rotation, later inverted in place.
     */
    lateinit var drawMatrix: Matrix
    /**
     * onDraw draws nothing while this is null.
     */
    @JvmField
    var pictureModel: MMSolneZa? = null
    @JvmField
    var measurementState: MeasurementState? = null
    /**
     * Canvas translation in pixels, applied before the scale.
     */
    @JvmField
    var translationDx = 0f
    @JvmField
    var translationDy = 0f
    /**
     * Canvas scale factor. Handle radii, stroke widths and label sizes are divided by it so they
     * keep a fixed size on screen; for example, a handle radius of dpToPx(12) = 24 at scale 2
     * becomes 12 canvas units and is drawn 24 pixels wide. It stays 0 until setTranslation or
     * setPictureModel sets it.
     */
    @JvmField
    var translationScale = 0f
    /**
     * One scratch path shared by all shapes. It is rewound before each shape is computed into it.
     */
    lateinit var tempPath: Path
    @JvmField
    val localSettings: LocalSettings = LocalSettings.getInstance()

    /**
     * Thumbnail drawn in MAGNIFIER mode. It is decoded at most once, guarded by thumbnailLoaded.
     */
    @JvmField
    var thumbnailBitmap: Bitmap? = null
    @JvmField
    var thumbnailLoaded = false
    /**
     * Stroke paint for the highlight on selected shapes. createShapePaint rewrites its width and
     * color on every call.
     */
    lateinit var shapeStrokePaint: Paint
    /**
     * Single label object reused for every line, rectangle and angle measurement. getRectTextbox
     * creates it, and its text, size, color, rotation, center and padding carry over from one
     * label to the next.
     */
    @JvmField
    var measurementTextBox: MeasurementTextBox? = null

    /**
     * Loaded once in init. getBaseUnit and getDecimalPlaces dereference it with !! in EXPORT mode.
     */
    @JvmField
    var exportModel: ExportModel? = null

    /**
     * Padding of 5 dp around text box backgrounds. onDraw divides it by the scale ratio.
     */
    @JvmField
    var paddingX = 0f
    @JvmField
    var paddingY = 0f
    /**
     * Scratch rectangle reused for each text box's background bounds.
     */
    lateinit var boundsRect: RectF
    @JvmField
    var selectedShape: MMShape? = null

    /**
     * Fill paint blended with PorterDuff OVERLAY, used to tint rectangles over what is already
     * drawn.
     */
    lateinit var overlayPaint: Paint
    @JvmField
    var draggedShape: MMShape? = null

    @JvmField
    var lastText: String? = null

    /** Whether drawPoint draws the point handles of selected shapes. */
    @JvmField
    var handlesVisible = true
    /**
     * Scratch rectangle filled by Paint.getTextBounds for each text box.
     */
    lateinit var textBounds: Rect
    /**
     * Context given to the constructor. init reads it for the font and colors, so every
     * constructor assigns it before calling init.
     */
    @JvmField
    val context: Context

    constructor(context: Context) : super(context) {
        this.context = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        this.context = context
        init()
    }

    /**
     * Runs once from each constructor. It selects a software layer, builds every paint, matrix and
     * scratch object, and loads the export model.
     */
    private fun init() {
        this.setLayerType(LAYER_TYPE_SOFTWARE, null)
        this.paddingY = ScreenUtils.dpToPx(5f).toFloat()
        this.paddingX = ScreenUtils.dpToPx(5f).toFloat()
        this.scaleMatrix = Matrix()
        // A preScale by 1 keeps scaleMatrix the identity. drawMatrix starts as a copy of it.
        this.scaleMatrix.preScale(1f, 1f)
        this.drawMatrix = Matrix(this.scaleMatrix)
        this.tempPath = Path()

        this.wallPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        this.wallPaint.style = Style.STROKE
        this.wallPaint.color = -0xe7e7e8
        this.wallPaint.strokeWidth = 1f

        this.wallPaint.strokeCap = Cap.ROUND
        this.wallPaint.strokeJoin = Join.MITER

        this.bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        this.bitmapPaint.style = Style.FILL
        this.bitmapPaint.color = Color.WHITE

        this.textPaint = Paint()
        this.textPaint.textAlign = Align.CENTER
        // Text box text uses the app's font resource, centered horizontally on the x passed to
        // drawText.
        this.textPaint.typeface = context.resources.getFont(R.font.bosch_sans_regular)
        this.textPaint.letterSpacing = 0.05f
        this.textPaint.isAntiAlias = true

        // Only the color of unselected text boxes comes from here. Selection changes the
        // background (boxPaint), not the text.
        this.textPaint.color = context.getColor(R.color.boschBlue40)

        this.boxPaint = Paint()
        this.boxPaint.isAntiAlias = true
        this.boxPaint.isDither = true
        this.boxPaint.strokeJoin = Join.ROUND
        this.boxPaint.strokeCap = Cap.ROUND

        this.pointFillPaint = Paint()
        this.pointFillPaint.color = Color.LTGRAY
        this.pointFillPaint.alpha = 0xBE
        this.pointFillPaint.isAntiAlias = true

        this.pointStrokePaint = Paint()
        this.pointStrokePaint.isAntiAlias = true
        this.pointStrokePaint.color = Color.GRAY
        this.pointStrokePaint.style = Style.STROKE

        this.shapeStrokePaint = Paint()
        this.shapeStrokePaint.style = Style.STROKE
        this.shapeStrokePaint.isAntiAlias = true
        this.shapeStrokePaint.strokeCap = Cap.BUTT
        // SRC_OVER draws the selection highlight normally over earlier strokes.
        this.shapeStrokePaint.xfermode = PorterDuffXfermode(
            PorterDuff.Mode.SRC_OVER
        )
        this.overlayPaint = Paint()
        this.overlayPaint.style = Style.FILL
        this.overlayPaint.isAntiAlias = true
        // OVERLAY makes a rectangle's tinted fill blend with the pixels under it instead of hiding
        // them.
        this.overlayPaint.xfermode =
            PorterDuffXfermode(PorterDuff.Mode.OVERLAY)
        this.textBounds = Rect()
        this.boundsRect = RectF()
        // ExportModel.load() runs once per view, so EXPORT mode uses the values loaded at
        // construction.
        this.exportModel = ExportModel.load()
    }

    /**
     * In EXPORT mode the unit comes from the export model; in every other mode, including null, it
     * comes from LocalSettings.
     */
    fun getBaseUnit(): BaseUnit {
        return if (displayMode == DisplayMode.EXPORT) exportModel!!.measurementUnit else localSettings.baseUnit
    }

    /**
     * Same source split as getBaseUnit, applied to the number of decimal places.
     */
    fun getDecimalPlaces(): Int {
        return if (displayMode == DisplayMode.EXPORT) exportModel!!.decimalPlaces else localSettings.decimalPlaces
    }

    fun getMeasurementState(): MeasurementState? {
        return measurementState
    }

    /**
     * Returns the shared label and refreshes its size and padding on every call. The font size
     * comes from the MeasurementLabels flags, checked in order: scaled-up medium 6 dp, large not
     * scaled-up 65 dp, large scaled-up 12 dp, medium 30 dp, otherwise 14 dp. The first call
     * creates the label with black text and a default rotation, and stores fontSize in textSize.
     * For example, medium mode not scaled up with dpToPx(30) = 60 at translationScale 2 gives a
     * size of 30 canvas units.
     */
    fun getRectTextbox(): MeasurementTextBox {

        val fontSize: Float = run {
            if (MeasurementLabels.isScaledUp && MeasurementLabels.isMediumMode) ScreenUtils.dpToPx(6f)
            else if (MeasurementLabels.isLargeMode && !MeasurementLabels.isScaledUp) ScreenUtils.dpToPx(
                65f
            )
            else if (MeasurementLabels.isLargeMode && MeasurementLabels.isScaledUp) ScreenUtils.dpToPx(
                12f
            )
            else if (MeasurementLabels.isMediumMode) ScreenUtils.dpToPx(30f)
            else ScreenUtils.dpToPx(14f)
        }.toFloat()
        // First call only: the label is created, and textSize records the unscaled font size for
        // the rectangle labels.
        if (this.measurementTextBox == null) {
            this.measurementTextBox = MeasurementTextBox()
            this.measurementTextBox!!.textColor = Color.BLACK
            this.measurementTextBox!!.rotation = MeasurementAngles.defaultRotation(this)


            textSize = fontSize

            this.measurementTextBox!!.textSize = fontSize / translationScale
            offsetX = ScreenUtils.dpToPx(10f).toFloat()
            // Uses the same padding on both axes, dpToPx(10) over translationScale.
            this.measurementTextBox!!.setPadding(offsetX / translationScale)
        } else {
            // Later calls use fixed dp sizes over the thumbnail ratio in thumbnail mode. Elsewhere
            // they use the mode's fontSize and padding, both over translationScale.
            if (displayMode == DisplayMode.THUMBNAIL) {
                // With scaledRatio.first = 2 and dpToPx(16) = 32, the size becomes 16 canvas
                // units. The padding uses dpToPx(10) and dpToPx(15) over the same ratio.
                this.measurementTextBox!!.textSize =
                    ScreenUtils.dpToPx(16f)
                        .toFloat() / this.pictureModel!!.scaledRatio.first
                this.measurementTextBox!!.setPaddingAxes(
                    ScreenUtils.dpToPx(10f)
                        .toFloat() / this.pictureModel!!.scaledRatio.first,
                    ScreenUtils.dpToPx(15f)
                        .toFloat() / this.pictureModel!!.scaledRatio.first
                )
            } else {
                this.measurementTextBox!!.textSize = fontSize / translationScale
                this.measurementTextBox!!.setPadding(offsetX / translationScale)
            }
        }
        return this.measurementTextBox!!
    }


    fun getSelectedTextBox(): MMTextBox? {
        return this.selectedTextBox
    }

    fun getTranslationDx(): Float {
        return this.translationDx
    }

    fun getTranslationDy(): Float {
        return this.translationDy
    }

    fun getTranslationScale(): Float {
        return this.translationScale
    }

    /**
     * Returns point.x from AndroidUtils.fillScreenSize, filled into a new Point on each call,
     * instead of the View's position.
     */
    override fun getX(): Float {
        val point = Point()
        AndroidUtils.fillScreenSize(context, point)
        return point.x.toFloat()
    }

    /**
     * Returns point.y from the same fill.
     */
    override fun getY(): Float {
        val point = Point()
        AndroidUtils.fillScreenSize(context, point)
        return point.y.toFloat()
    }

    /**
     * Draws a filled circle and then its outline at the point's position. The radius is dpToPx(12)
     * and the stroke dpToPx(3), both over translationScale, so handles keep one screen size at any
     * zoom. A null point, or handlesVisible set to false, draws nothing.
     */
    fun drawPoint(canvas: Canvas, point: MMPoint?) {
        if (point != null && handlesVisible) {
            val distanceRadius = ScreenUtils.dpToPx(12f) / translationScale
            this.pointStrokePaint.strokeWidth = ScreenUtils.dpToPx(3f) / translationScale
            canvas.drawCircle(
                point.getX(),
                point.getY(),
                distanceRadius,
                this.pointFillPaint
            )
            canvas.drawCircle(
                point.getX(),
                point.getY(),
                distanceRadius,
                this.pointStrokePaint
            )
        }
    }


    /**
     * Highlight width is dpToPx(strength + 2) over translationScale; for strength 3 that is
     * dpToPx(5) / scale. The returned paint is the shared shapeStrokePaint, so its width holds
     * only until the next call.
     */
    fun createShapePaint(shape: MMShape): Paint {
        val strokeWidth = ScreenUtils.dpToPx((shape.getStrength() + 2).toFloat()).toFloat()

        shapeStrokePaint.strokeWidth = strokeWidth / translationScale
        shapeStrokePaint.color = resources.getColor(CiamR.color.white, null)
        return shapeStrokePaint
    }

    final override fun onDraw(canvas: Canvas) {
        // The whole draw depends on a model being set; with none, the canvas is left as is.
        pictureModel?.let { picture ->
            clipPath?.let {
                // The clip is applied before the transform, so clipPath is given in view
                // coordinates.
                canvas.clipPath(it)
            }
            // Translate then scale maps a model point p to p × scale + (dx, dy). For example, x 5
            // at scale 2 with dx 10 lands at 20.
            canvas.translate(translationDx, translationDy)
            canvas.scale(translationScale, translationScale)

            // The inserted shapes are merged into the lists of all shapes before drawing.
            val allWallLines = picture.allWallLines
            SketchHelper.mergeSortedUnique(allWallLines, picture.insertWallLines)

            val allWallRects = picture.allWallRects
            SketchHelper.mergeSortedUnique(allWallRects, picture.insertWallRects)

            val allWallAngles = picture.allWallAngles
            SketchHelper.mergeSortedUnique(allWallAngles, picture.insertWallAngles)
            // Resets the width before the magnifier and shape passes set their own.
            wallPaint.strokeWidth = 1f

            val shapeLimitRect = picture.shapeLimitRect

            // The thumbnail is drawn only in MAGNIFIER mode, and only when the model has a limit
            // rect whose top is above 0.
            if (displayMode == DisplayMode.MAGNIFIER && shapeLimitRect != null && shapeLimitRect.top > 0) {
                // thumbnailLoaded is set before decoding, so a decode that returns null is not
                // retried on later draws. The bitmap is sampled toward the limit rect's width and
                // height.
                if (!this.thumbnailLoaded) {
                    this.thumbnailLoaded = true
                    val subdirectory = FileUtils.getSubdirectory("ThumbImages")
                    val file = File(subdirectory, picture.imageFilename)
                    this.thumbnailBitmap = ImageUtils.decodeSampledBitmap(
                        file,
                        shapeLimitRect.width().toInt(),
                        shapeLimitRect.height().toInt()
                    )
                }

                this.thumbnailBitmap?.let {
                    // A null source rect draws the whole bitmap, stretched into shapeLimitRect.
                    canvas.drawBitmap(
                        it,
                        null,
                        shapeLimitRect,
                        this.bitmapPaint
                    )
                }
            }


            // Global flag read by every size choice below and by getRectTextbox. For example,
            // scaledRatio (1.5, 1.2) sets it to true, while (1.5, 0.9) sets it to false.
            MeasurementLabels.isScaledUp =
                picture.scaledRatio.first > 1f && picture.scaledRatio.second > 1f

            // Wall lines, rectangles and angles are drawn only when the model has a draft image.
            // The rectangle labels, angle labels and text boxes after this block are drawn either
            // way.
            if (picture.hasDraftImage()) {
                // Index of each line, passed to drawLabel. It counts every line, labelled or not.
                var position = 0
                val iterator = allWallLines.iterator()

                wallPaint.strokeWidth = 4f / translationScale

                iterator.forEach {
                    // "0.0" marks a line without a label: it gets white text and skips the label
                    // block below.
                    var measurementText = "0.0"
                    val selected = it.isSelected

                    // These shared offsets are rewritten per line and later read by the rectangle
                    // label loop.
                    offsetY = ScreenUtils.dpToPx(15f).toFloat()
                    offsetX = ScreenUtils.dpToPx(10f).toFloat()

                    // Reuses the shared label when it exists. Otherwise it uses a fresh one that
                    // is not stored in measurementTextBox.
                    val t = measurementTextBox ?: MeasurementTextBox()

                    // Divisor for label sizes and padding: the model's scaledRatio.first in
                    // THUMBNAIL mode, otherwise translationScale.
                    val scale =
                        if (displayMode == DisplayMode.THUMBNAIL) (picture.scaledRatio.first) else getTranslationScale()
                    // A length label is made only when measuredLength and the mtMeasurementLength
                    // value are both above 0.
                    if ((it.measuredLength > 0 && it.mtMeasurementLength != null) &&
                        (it.mtMeasurementLength.value.toDouble() > 0)
                    ) {
                        val model = exportModel
                        // The fraction flag passed here is the opposite of the current base unit's
                        // isFraction, even when the unit itself comes from the export model.
                        measurementText = MeasureFormatter.formatValue(
                            it.measuredLength,
                            if (displayMode == DisplayMode.EXPORT && model != null) model.decimalPlaces else getDecimalPlaces(),
                            if (displayMode == DisplayMode.EXPORT && model != null) model.measurementUnit else getBaseUnit(),
                            getBaseUnit().isFraction.not(),
                            true
                        )
                    }

                    t.text = measurementText

                    // Branches are checked in order. Medium mode gives 6 dp (scaled up) or 30 dp,
                    // and large mode not scaled up gives 65 dp. Large scaled-up falls to the last
                    // branch (12 dp), and every other case uses dpToPx(16) over the ratio in
                    // thumbnail mode or dpToPx(14) over scale. For example, dpToPx(14) = 28 at
                    // scale 2 gives 14.
                    val customTextSize: Float = run {
                        if (MeasurementLabels.isMediumMode && MeasurementLabels.isScaledUp) {
                            ScreenUtils.dpToPx(6f).toFloat()
                        } else if (MeasurementLabels.isMediumMode && !MeasurementLabels.isScaledUp) {
                            ScreenUtils.dpToPx(30f).toFloat()
                        } else if (MeasurementLabels.isLargeMode && !MeasurementLabels.isScaledUp) {
                            ScreenUtils.dpToPx(65f).toFloat()
                        } else if (!MeasurementLabels.isLargeMode || !MeasurementLabels.isScaledUp) {
                            if (displayMode == DisplayMode.THUMBNAIL) {
                                ScreenUtils.dpToPx(16f).toFloat() /
                                        picture.scaledRatio.first
                            } else {
                                ScreenUtils.dpToPx(14f).toFloat() / scale
                            }
                        } else {
                            ScreenUtils.dpToPx(12f).toFloat()
                        }
                    }
                    t.textSize = customTextSize

                    t.textColor = if (t.text == "0.0") Color.WHITE else Color.BLACK
                    // Color.parseColor throws IllegalArgumentException for a wallColor string it
                    // cannot parse, and the exception propagates out of onDraw.
                    t.color = Color.parseColor(it.wallColor)
                    // Labels get a filled background only in THUMBNAIL mode.
                    t.filled = (displayMode == DisplayMode.THUMBNAIL)

                    if (displayMode == DisplayMode.THUMBNAIL) {
                        textSize = ScreenUtils.dpToPx(14f).toFloat()
                    }
                    // Padding is set before drawLabel, using the offsets set for this line.
                    t.setPaddingAxes(offsetX / scale, offsetY / scale)


                    val tp = tempPath
                    // The shared path is cleared, and the line's calculatePath fills it using the
                    // current canvas scale.
                    tp.rewind()
                    tp.transform(scaleMatrix)
                    it.calculatePath(tempPath, getTranslationScale())

                    val strength: Float
                    // A strength of exactly 50 always uses width 2. Otherwise the width is 3 over
                    // scaledRatio.first in thumbnail mode, or dpToPx(strength); either way it is
                    // then divided by translationScale. For example, dpToPx(4) = 8 at scale 2
                    // gives 4.
                    if (it.strength == 50) {
                        strength = 2f
                    } else {
                        strength = if (displayMode == DisplayMode.THUMBNAIL) 3f / picture.scaledRatio.first
                        else ScreenUtils.dpToPx(it.strength.toFloat()).toFloat()
                    }
                    wallPaint.color = Color.parseColor(it.wallColor)
                    wallPaint.strokeWidth = strength / translationScale

                    // Handles and the highlight are drawn before the outline and fill, so those
                    // two lie on top of the highlight. Thumbnails never show selection.
                    if (it.isSelected && displayMode != DisplayMode.THUMBNAIL) {
                        drawPoint(canvas, it.startPointModel)
                        drawPoint(canvas, it.endPointModel)
                        canvas.drawPath(
                            tempPath,
                            createShapePaint(it)
                        )
                    }

                    // Fresh paint for each line. Its width (2.1000001 in scaled-up medium mode,
                    // otherwise 7) is in canvas units and is not divided by translationScale, so
                    // it grows on screen with zoom.
                    val outlinePaint = Paint()
                    outlinePaint.color = wallPaint.color
                    outlinePaint.strokeWidth =
                        if (MeasurementLabels.isScaledUp && MeasurementLabels.isMediumMode) 2.1000001f
                        else 7f

                    outlinePaint.isAntiAlias = true
                    outlinePaint.isDither = true
                    outlinePaint.strokeCap = Cap.ROUND
                    outlinePaint.strokeJoin = Join.MITER

                    outlinePaint.style = Style.STROKE

                    canvas.drawPath(tempPath, outlinePaint)

                    val fillPaint = Paint()
                    // The inner fill is the wall color at 0.8 brightness, stroked with the same
                    // width as wallPaint.
                    fillPaint.color = ColorUtils.scaleBrightness(0.8f, wallPaint.color)
                    // stroke
                    fillPaint.strokeWidth = wallPaint.strokeWidth
                    fillPaint.strokeCap = Cap.ROUND
                    fillPaint.strokeJoin = Join.MITER

                    fillPaint.style = Style.FILL_AND_STROKE
                    canvas.drawPath(tempPath, fillPaint)

                    if (t.text != "0.0") {
                        // Every other line, compared with !=, is passed as a segment pair for the
                        // intersection search.
                        val filterLines = allWallLines.filter { wallLine -> wallLine != it }
                        val planePointList = filterLines.map { selectedLine ->
                            Pair(
                                selectedLine.startPointModel.position,
                                selectedLine.endPointModel.position
                            )
                        }

                        // The two points returned bound the segment along which this line's label
                        // is placed and measured.
                        val interAction = GeometryUtils.findNearestIntersection(
                            it.startPointModel.position,
                            it.endPointModel.position,
                            ArrayList(planePointList)
                        )

                        val leftPosition = interAction.first
                        val rightPosition = interAction.second

                        // The point with the smaller x becomes left. For example, (50,10) and
                        // (20,30) give left (20,30) and right (50,10), so the label reads left to
                        // right.
                        val left = if (leftPosition.x > rightPosition.x) {
                            rightPosition
                        } else leftPosition


                        val right = if (leftPosition.x > rightPosition.x) {
                            leftPosition
                        } else rightPosition

                        // The label follows the direction from left to right.
                        t.rotation = MeasurementAngles.rotationBetween(this, left, right)

                        val dx = right.x - left.x
                        val dy = right.y - left.y
                        // Euclidean length of the label segment. For example, dx 3 and dy 4 give
                        // 5.
                        val lineSize = sqrt(dy * dy + dx * dx)

                        val textBound = t.labelBounds
                        var forkJump: Float = 0f

                        // A label wider than three quarters of the segment is pushed off the line.
                        // For example, lineSize 100 and label width 80 exceed 75, so the jump is
                        // 25 or 35 for the second or third LineIcons stroke width, otherwise 15.
                        if (textBound.width() > (lineSize - (lineSize / 4))) {
                            forkJump = when (it.strength) {
                                LineIcons.strokeWidths[1] -> 25F
                                LineIcons.strokeWidths[2] -> 35F
                                else -> 15F
                            }
                        }

                        val labelBounds = t.labelBounds

                        // The label is offset from the segment only when it jumps and large mode
                        // is off. The distance is half the label height plus the jump in thumbnail
                        // mode, otherwise dpToPx(18) over scale plus the jump. Otherwise the
                        // offset is 0.
                        val boxPoint = if (forkJump > 0 && !MeasurementLabels.isLargeMode) {
                            val fontScale = if (displayMode == DisplayMode.THUMBNAIL) {
                                (labelBounds.height() / 2) + forkJump
                            } else {
                                (ScreenUtils.dpToPx(18f) / scale) + forkJump
                            }
                            val boxPoint = GeometryUtils2.offsetPointsFromSegment(
                                fontScale,
                                left, right
                            )
                            GeometryUtils2.midpoint(
                                boxPoint[0],
                                boxPoint[1]
                            )
                        } else {
                            val boxPoint =
                                GeometryUtils2.offsetPointsFromSegment(0F, left, right)

                            GeometryUtils2.midpoint(
                                boxPoint[0],
                                boxPoint[1]
                            )
                        }
                        // The label center is the midpoint of the two offset points.
                        t.center = boxPoint
                        // The segment length, a kind number (1 for lines, 2 for rectangle labels,
                        // 3 for angle labels), the line index and the selection state are passed
                        // on.
                        t.drawLabel(
                            canvas,
                            lineSize,
                            1,
                            position,
                            selected
                        )
                        // The label bounds are stored on the line only when the label was pushed
                        // off the line.
                        if (forkJump > 0) {
                            it.setMeasurementBox(t.labelBounds)
                        }
                    }
                    position++
                }

                // For rectangles the thumbnail division comes after the strength-50 check, so
                // strength 50 becomes 2 over scaledRatio.first in thumbnail mode, unlike lines
                // where it stays 2.
                allWallRects.run {
                    this.iterator().forEach {
                        var strength: Float = ScreenUtils.dpToPx(it.strength.toFloat()).toFloat()
                        if (it.strength == 50) {
                            strength = 2f
                        }
                        if (displayMode == DisplayMode.THUMBNAIL) {
                            strength = (strength / picture.scaledRatio.first)
                        }
                        this@SolneZaBaseView.tempPath.rewind()
                        // Here the path is computed first and then transformed by scaleMatrix, the
                        // reverse of the order in the line loop.
                        it.calculatePath(this@SolneZaBaseView.tempPath)
                        val tempPath =
                            this@SolneZaBaseView.tempPath
                        val matrix = this@SolneZaBaseView.scaleMatrix
                        tempPath.transform(matrix)
                        this@SolneZaBaseView.wallPaint.color = Color.parseColor(it.wallColor)
                        this@SolneZaBaseView.wallPaint.strokeWidth =
                            strength / this@SolneZaBaseView.translationScale
                        // A selected rectangle shows handles on all four corners plus the
                        // highlight.
                        if (it.isSelected && displayMode != DisplayMode.THUMBNAIL) {
                            this@SolneZaBaseView.drawPoint(canvas, it.point1)
                            this@SolneZaBaseView.drawPoint(canvas, it.point2)
                            this@SolneZaBaseView.drawPoint(canvas, it.point3)
                            this@SolneZaBaseView.drawPoint(canvas, it.point4)
                            canvas.drawPath(
                                this@SolneZaBaseView.tempPath,
                                this@SolneZaBaseView.createShapePaint(it)
                            )
                        }

                        // Tint at 0.7 brightness with alpha 77 of 255, blended with OVERLAY.
                        // wallPaint then strokes the outline over it.
                        overlayPaint.color = ColorUtils.scaleBrightness(0.7f, Color.parseColor(it.wallColor))
                        overlayPaint.alpha = 77

                        canvas.drawPath(
                            this@SolneZaBaseView.tempPath,
                            this@SolneZaBaseView.overlayPaint
                        )

                        canvas.drawPath(
                            this@SolneZaBaseView.tempPath,
                            this@SolneZaBaseView.wallPaint
                        )
                    }
                }
                // Angle strokes use the same strength rules as rectangles, then a factor: 0.3 when
                // scaled up, else 3 for medium, 5 for large, else 1. For example, dpToPx(strength)
                // = 4 in medium mode at scale 2 gives 6.
                allWallAngles.run {
                    this.iterator().forEach {
                        var strength: Float = ScreenUtils.dpToPx(it.strength.toFloat()).toFloat()

                        if (it.strength == 50) {
                            strength = 2f
                        }
                        if (displayMode == DisplayMode.THUMBNAIL) {
                            strength /= picture.scaledRatio.first
                        }

                        this@SolneZaBaseView.tempPath.rewind()
                        it.calculatePath(this@SolneZaBaseView.tempPath)
                        val tempPath =
                            this@SolneZaBaseView.tempPath
                        tempPath.transform(
                            this@SolneZaBaseView.scaleMatrix
                        )
                        this@SolneZaBaseView.wallPaint.color = Color.parseColor(it.wallColor)
                        this@SolneZaBaseView.wallPaint.strokeWidth =
                            strength * (
                                    if (MeasurementLabels.isScaledUp) {
                                        0.3f
                                    } else if (MeasurementLabels.isMediumMode) {
                                        3f
                                    } else if (MeasurementLabels.isLargeMode) {
                                        5f
                                    } else {
                                        1f
                                    }
                                    ) /
                                    this@SolneZaBaseView.translationScale
                        if (it.isSelected && displayMode != DisplayMode.THUMBNAIL) {
                            // Handles are drawn only when all three points exist. The highlight
                            // path is drawn either way.
                            if (it.point1 != null && it.point2 != null && it.point3 != null) {
                                this@SolneZaBaseView.drawPoint(canvas, it.point1)
                                this@SolneZaBaseView.drawPoint(canvas, it.point2)
                                this@SolneZaBaseView.drawPoint(canvas, it.point3)
                            }
                            canvas.drawPath(
                                this@SolneZaBaseView.tempPath,
                                this@SolneZaBaseView.createShapePaint(it)
                            )
                        }
                        canvas.drawPath(
                            this@SolneZaBaseView.tempPath,
                            this@SolneZaBaseView.wallPaint
                        )
                    }
                }
            }

            // Rectangle labels are drawn outside the hasDraftImage block, for every rectangle with
            // a volume or area measurement. position counts only these rectangles.
            var position = 0
            allWallRects.iterator().forEach { rectangle ->
                if (rectangle.mtMeasurementVolume != null || rectangle.mtMeasurementArea != null) {
                    val selected = rectangle.isSelected
                    // A volume measurement always sets the mode to volume. Otherwise the
                    // rectangle's own measurementType is used.
                    val mode: MTMeasurementMode =
                        if (rectangle.mtMeasurementVolume == null) rectangle.measurementType else MTMeasurementMode.volume

                    // The unit is matched by comparing its short name with the unit_taiwanese_foot
                    // string. Area and wallArea then use BaseUnit.坪, and volume uses BaseUnit.m.
                    val isTaiwanseUnit =
                        (getBaseUnit().getShortName(null) == context.getString(R.string.unit_taiwanese_foot)) && (mode == MTMeasurementMode.area || mode == MTMeasurementMode.wallArea)

                    val isSpecialMeasurementMode =
                        rectangle.mtMeasurementArea != null || rectangle.mtMeasurementVolume != null

                    val isSpecificMeasurementMode =
                        mode == MTMeasurementMode.area || mode == MTMeasurementMode.wallArea || mode == MTMeasurementMode.volume

                    val isTaiwanseVolume =
                        (getBaseUnit().getShortName(null) == context.getString(R.string.unit_taiwanese_foot)) && mode == MTMeasurementMode.volume

                    val measurementText: String =
                        if (rectangle.measuredLength > 0 && isSpecialMeasurementMode && isSpecificMeasurementMode) {
                            val unit: BaseUnit = run {
                                if (isTaiwanseUnit) {
                                    BaseUnit.坪
                                } else if (isTaiwanseVolume) {
                                    BaseUnit.m
                                } else {
                                    getBaseUnit()
                                }
                            }

                            // Outside those two unit cases, a volume measurement uses result type
                            // 3. Every other case takes the type from MeasurementUtils for the
                            // mode.
                            val meseaurementResultType: Int =
                                if (!isTaiwanseUnit && !isTaiwanseVolume) {
                                    if (rectangle.mtMeasurementVolume == null) {
                                        MeasurementUtils.getMMMeasurementResultType(mode)
                                    } else 3
                                } else {
                                    MeasurementUtils.getMMMeasurementResultType(mode)
                                }

                            MeasureFormatter.formatMeasurement(
                                rectangle.measuredLength,
                                true,
                                false,
                                unit,
                                getDecimalPlaces(),
                                meseaurementResultType
                            )
                        } else "0.0"

                    // This creates the shared label if needed and refreshes its size, so t below
                    // is that same label, holding the text just set.
                    getRectTextbox().text = measurementText

                    var t = measurementTextBox
                    if (t == null) {
                        t = MeasurementTextBox()
                    }

                    val scale =
                        if (displayMode == DisplayMode.THUMBNAIL) picture.scaledRatio.first else getTranslationScale()

                    t.textColor = if (measurementText == "0.0") Color.WHITE else Color.BLACK

                    // Same branch order as the line labels. Outside thumbnail mode, though, the
                    // size is textSize / translationScale, where textSize is whatever was last
                    // stored; after one rectangle that is dpToPx(14).
                    val labelTextSize: Float = run {
                        if (MeasurementLabels.isMediumMode && !MeasurementLabels.isScaledUp) {
                            ScreenUtils.dpToPx(30f).toFloat()
                        } else if (MeasurementLabels.isMediumMode && MeasurementLabels.isScaledUp) {
                            ScreenUtils.dpToPx(6f).toFloat()
                        } else if (MeasurementLabels.isLargeMode && !MeasurementLabels.isScaledUp) {
                            ScreenUtils.dpToPx(65f).toFloat()
                        } else if (!MeasurementLabels.isLargeMode || !MeasurementLabels.isScaledUp) {
                            if (displayMode == DisplayMode.THUMBNAIL) {
                                ScreenUtils.dpToPx(16f)
                                    .toFloat() / scale
                            } else {
                                textSize / translationScale
                            }
                        } else {
                            ScreenUtils.dpToPx(12f).toFloat()
                        }
                    }
                    t.textSize = labelTextSize

                    t.color = Color.parseColor(rectangle.wallColor)
                    // Resets the shared size and offset for the next rectangle and for later
                    // readers.
                    textSize = ScreenUtils.dpToPx(14f).toFloat()
                    offsetX = ScreenUtils.dpToPx(10f).toFloat()

                    if (t.text != "0.0") {
                        // Position and rotation are recomputed only when all four corners exist.
                        // Otherwise the label is drawn at the center and rotation left by earlier
                        // labels.
                        if (rectangle.point1 != null && rectangle.point2 != null && rectangle.point3 != null && rectangle.point4 != null) {

                            t.rotation = MeasurementAngles.defaultRotation(this)
                            val selectedPoints = listOf(
                                rectangle.point1,
                                rectangle.point2,
                                rectangle.point3,
                                rectangle.point4
                            )

                            // Two points of the rectangle along which the label is placed.
                            val orderedPoints = if (t.rotation == 0f) {
                                // With rotation 0, the two points with the smallest y are taken
                                // and ordered by x; otherwise the two with the smallest x, ordered
                                // by y. For example, corners (0,0), (10,0), (10,5), (0,5) at
                                // rotation 0 give (0,0) then (10,0).
                                val orderedPointList = selectedPoints.sortedBy { point -> point.y }
                                listOf(orderedPointList[0], orderedPointList[1]).sortedBy { point -> point.x }
                            } else {
                                val orderedPointList = selectedPoints.sortedBy { point -> point.x }
                                listOf(orderedPointList[0], orderedPointList[1]).sortedBy { point -> point.y }
                            }

                            val topLeftMost = orderedPoints.first()
                            val bottomRightMost = orderedPoints.last()

                            val rotation = t.rotation
                            if (rotation != 0f || rotation != 90f) {
                                // The rotation becomes the direction of the segment between the
                                // two chosen corners.
                                t.rotation =
                                    MeasurementAngles.rotationBetween(
                                        this,
                                        topLeftMost.position,
                                        bottomRightMost.position
                                    )
                            }

                            // Offset from the edge: 9 dp in scaled-up medium mode, 27 dp in medium
                            // mode, otherwise 18 dp, divided by the scale. Thumbnails use half the
                            // label height instead.
                            val distanceRadius: Float =
                                run {
                                    if ((MeasurementLabels.isMediumMode && MeasurementLabels.isScaledUp)) ScreenUtils.dpToPx(
                                        9f
                                    ).toFloat()
                                    else if (MeasurementLabels.isMediumMode && !MeasurementLabels.isScaledUp) ScreenUtils.dpToPx(
                                        27f
                                    ).toFloat()
                                    else ScreenUtils.dpToPx(18f).toFloat()
                                }
                            val offsetTop = distanceRadius / (scale)
                            val labelHeight = t.labelBounds.height()
                            val top =
                                if (displayMode == DisplayMode.THUMBNAIL) (labelHeight / 2) else offsetTop

                            val offsetPoints = GeometryUtils2.offsetPointsFromSegment(
                                top,
                                topLeftMost.position,
                                bottomRightMost.position
                            )
                            t.center =
                                GeometryUtils2.midpoint(
                                    offsetPoints[0],
                                    offsetPoints[1]
                                )
                        }
                        // Kind 2 with segment length 0 is passed for rectangle labels.
                        t.drawLabel(canvas, 0f, 2, position, selected)
                    }

                    // Padding is set after drawLabel, so it applies to the next label drawn with
                    // the shared object.
                    if (displayMode == DisplayMode.THUMBNAIL) {
                        t.setPaddingAxes(offsetX / scale, offsetY / scale)
                    } else {
                        t.setPadding(offsetX / scale)
                    }
                    position++
                }
            }
            position = 0

            // Every angle's degree text is set on the shared label. Only angles with associated
            // measurements and an mtMeasurementAngle are drawn.
            allWallAngles.forEach { angle ->
                val selected = angle.isSelected
                val measurementText = MeasureFormatter.formatDegrees(angle.measuredLength)

                getRectTextbox().text = measurementText

                // The label is placed on the bisector of the two arms of the angle.
                val angleA =
                    atan2((angle.point1.getY() - angle.point2.getY()).toDouble(), (angle.point1.getX() - angle.point2.getX()).toDouble())
                val angleB =
                    atan2((angle.point3.getY() - angle.point2.getY()).toDouble(), (angle.point3.getX() - angle.point2.getX()).toDouble())
                val point2PointF: PointF = angle.point2.position
                // Points 100 units along each arm from the vertex point2. Their midpoint gives the
                // bisector direction; for example, arms at 0° and 90° give (100,0) and (0,100),
                // with midpoint (50,50) at 45°.
                val xAxis =
                    (point2PointF.x + cos(angleA) * 100.0).toFloat()
                val yAxis =
                    (sin(angleA) * 100.0 + point2PointF.y).toFloat()
                val xAxis2 =
                    (cos(angleB) * 100.0 + point2PointF.x).toFloat()
                val yAxis2 =
                    (sin(angleB) * 100.0 + point2PointF.y).toFloat()
                // absoluteAngle is the direction from the vertex to that midpoint, as returned by
                // GeometryUtils2.angleBetween in degrees (it is converted with Math.toRadians
                // below).
                var absoluteAngle = GeometryUtils2.angleBetween(
                    GeometryUtils2.midpoint(
                        CGPoint(xAxis, yAxis),
                        CGPoint(xAxis2, yAxis2)
                    ),
                    angle.point2.position
                )

                val angleA2 = GeometryUtils2.angleBetween(
                    angle.point1.position, angle.point2.position
                )
                val angleB2 = GeometryUtils2.angleBetween(angle.point3.position, angle.point2.position)
                // The arm-to-arm difference is moved into (0, 360]. For example, 20 − 300 = −280
                // becomes 80, and exactly 0 becomes 360.
                val clockwise = (angleB2 - angleA2)
                val angleDiff = if (0 < clockwise) {
                    clockwise
                } else {
                    clockwise + 360
                }

                // For a sweep above 180 the label is turned half a turn, onto the opposite side of
                // the vertex.
                if (angleDiff > 180) {
                    absoluteAngle = absoluteAngle + 180
                }

                val lineA =
                    GeometryUtils2.distance(angle.point1.position, angle.point2.position)
                val lineB = GeometryUtils2.distance(angle.point3.position, angle.point2.position)

                // The label distance from the vertex is the larger of dpToPx(40) and a third of
                // the shorter arm. For example, arms 300 and 600 give 100, and if dpToPx(40) is
                // 120 then 120 is used.
                val defaultLength = (ScreenUtils.dpToPx(40f).toFloat())
                val scaledLength = minOf(lineA, lineB).toFloat() / 3f
                val length = if (defaultLength > scaledLength) defaultLength else scaledLength

                val newXAxis =
                    (cos(Math.toRadians(absoluteAngle.toDouble())) * length + angle.point2.getX()).toFloat()

                val newYAxis =
                    (sin(Math.toRadians(absoluteAngle.toDouble())) * length + angle.point2.getY()).toFloat()
                getRectTextbox().color = Color.parseColor(angle.wallColor)
                // Each getRectTextbox call here refreshes the shared label's size and padding
                // before the color, rotation and center are set.
                if (!angle.associatedMeasurements.isEmpty() && angle.mtMeasurementAngle != null) {
                    getRectTextbox().textColor = Color.BLACK
                    getRectTextbox().rotation = MeasurementAngles.defaultRotation(this)
                    getRectTextbox().center = CGPoint(newXAxis, newYAxis)

                    getRectTextbox().drawLabel(
                        canvas,
                        0F,
                        3,
                        position,
                        selected
                    )
                } else {
                    // Undrawn angles only leave white text on the shared label.
                    getRectTextbox().textColor = Color.WHITE
                }

                position++
            }

            val list = picture.allTextBoxes

            val scaledTextBounds = this.boundsRect
            val paint = this.boxPaint
            val textPaint = this.textPaint
            val textBounds = this.textBounds
            var scale = this.translationScale
            val paddingX = this.paddingX
            val paddingY = this.paddingY

            // Thumbnails divide by the model's scaledRatio.first; other modes divide by
            // translationScale.
            val scaleRatio = if (displayMode == DisplayMode.THUMBNAIL) {
                pictureModel?.let {
                    it.scaledRatio.first
                } ?: scale
            } else {
                scale
            }
            // Text box font size in canvas units: dpToPx(18) on tablets, else dpToPx(16), over the
            // ratio. For example, 32 at ratio 2 gives 16.
            scale =
                (if (AndroidUtils.isTablet(getContext())) ScreenUtils.dpToPx(
                    18f
                ).toFloat()
                else ScreenUtils.dpToPx(16f).toFloat()) / scaleRatio

            val androidRotate = AndroidUtils.getDisplayRotationNormalized(context)
            val iterator: Iterator<MMTextBox> = list.iterator()
            while (iterator.hasNext()) {
                val txt: MMTextBox = iterator.next()
                val boxText: String = txt.text ?: ""

                // drawMatrix becomes scaleMatrix followed by a rotation about the box center
                // mapped through scaleMatrix.
                this.drawMatrix.reset()
                this.drawMatrix.set(this.scaleMatrix)
                val centerPointModel: PointF = txt.centerPointModel

                val xAxisSrc = centerPointModel.x
                val yAxisSrc = centerPointModel.y

                val centerSrc: FloatArray = floatArrayOf(xAxisSrc, yAxisSrc)
                // centerSrc is mapped in place, and boxBounds refers to the same array.
                this.scaleMatrix.mapPoints(centerSrc)


                val boxBounds: FloatArray = centerSrc
                this.drawMatrix.postRotate(androidRotate.toFloat(), boxBounds[0], boxBounds[1])

                val centerDst: FloatArray =
                    floatArrayOf(xAxisSrc, yAxisSrc)
                // Rotating a point about itself leaves it in place, so centerDst equals the center
                // mapped by scaleMatrix.
                this.drawMatrix.mapPoints(centerDst)

                // save and restore around each box keep the per-box rotation from reaching the
                // next box.
                canvas.save()

                textPaint.textSize = scale
                if (textBounds != null) {
                    // Measures the text at the size just set.
                    textBounds.setEmpty()
                    textPaint.getTextBounds(boxText, 0, boxText.length, textBounds)

                    if (scaledTextBounds != null) {
                        // An empty rect is moved to the center and grown by half the text size
                        // plus padding. For example, text 40×10 with padding 5 at ratio 1 gives
                        // center ±25 horizontally and ±10 vertically.
                        scaledTextBounds.setEmpty()

                        scaledTextBounds.offsetTo(centerDst.get(0), centerDst.get(1))

                        scaledTextBounds.inset(
                            -(textBounds.width() / 2.0f),
                            -(textBounds.height() / 2.0f)
                        )

                        scaledTextBounds.inset(
                            -(paddingX / scaleRatio),
                            -(paddingY / scaleRatio)
                        )

                        // drawMatrix is inverted in place, so the corners are mapped back through
                        // the inverse rotation before being stored on the model with setBounds.
                        this.drawMatrix.invert(this.drawMatrix)

                        val rotateBounds: FloatArray = floatArrayOf(
                            scaledTextBounds.left,
                            scaledTextBounds.top,
                            scaledTextBounds.right,
                            scaledTextBounds.bottom
                        )

                        this.drawMatrix.mapPoints(rotateBounds)

                        txt.setBounds(rotateBounds, androidRotate, textBounds)
                    }
                }

                // Bounds are updated for every box, but only boxes with non-empty text that are
                // not in edit mode are drawn.
                if ((boxText.isNotEmpty()) && !txt.isInEditMode()) {
                    // Tablets draw unrotated; phones rotate the canvas by the display rotation
                    // about the box center.
                    if (AndroidUtils.isTablet(getContext())) {
                        canvas.rotate(0f)
                    } else {
                        canvas.rotate(
                            androidRotate.toFloat(),
                            xAxisSrc,
                            yAxisSrc
                        )
                    }
                    if (txt.isSelected) {
                        paint.color = context.getColor(R.color.boschBlue90)
                    } else {
                        paint.color = Color.WHITE
                    }

                    // The background rectangle is drawn before the text so the text stays visible.
                    canvas.drawRect(scaledTextBounds!!, paint)

                    // The baseline is moved down by a third of the text size, so the text sits
                    // near the vertical center of its box. For example, size 18 moves it 6 units.
                    canvas.drawText(
                        boxText,
                        xAxisSrc,
                        yAxisSrc + (scale / 3),
                        textPaint
                    )
                }

                canvas.restore()
            }
        }
    }

    /**
     * Keeps the size measured by View.onMeasure unchanged.
     */
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        this.setMeasuredDimension(this.getMeasuredWidth(), this.getMeasuredHeight())
    }

    /**
     * Does not invalidate, so a new clip shows on the next redraw.
     */
    fun setClipPath(path: Path?) {
        this.clipPath = path
    }

    /**
     * Invalidates so the new mode's units and sizes are used at once.
     */
    fun setDisplayMode(mode: DisplayMode?) {
        this.displayMode = mode
        this.invalidate()
    }

    /**
     * Stored only; onDraw does not read it.
     */
    fun setMeasurementState(state: MeasurementState?) {
        this.measurementState = state
    }

    /**
     * A non-null model resets the transform to scale 1 with no offset and requests a redraw. A
     * null model is stored without invalidating.
     */
    open fun setPictureModel(model: MMSolneZa?) {
        this.pictureModel = model
        if (this.pictureModel != null) {
            this.setTranslation(1f, 0f, 0f)
            this.invalidate()
        }
    }

    fun setPlanClickable(clickable: Boolean) {
        this.planClickable = clickable
    }

    fun setSelectedTextBox(box: MMTextBox?) {
        this.selectedTextBox = box
    }

    /**
     * Stores the canvas transform used by onDraw and every scale-divided size, then invalidates.
     */
    open fun setTranslation(scale: Float, dx: Float, dy: Float) {
        this.translationScale = scale
        this.translationDx = dx
        this.translationDy = dy
        this.invalidate()
    }
}
