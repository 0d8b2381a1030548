/*
 * Draws dimension rulers around the wall painted by super.onDraw. The total length goes below the
 * wall and the height along its left edge. For each wall object, a row of three segments goes
 * above the wall and another row of three runs beside its right edge. Lengths are formatted with
 * the unit, decimal places and rounding read from LocalSettings at construction, which the setters
 * can override. createLabel places each label and decides whether it must rise above a dimension
 * too short for it; drawSimpleDimension or drawInlineDimension then draws it, depending on the
 * inline-lengths setting. Assigning wallModel sizes the content padding so the rows fit.
 */
package com.bosch.ptmt.cysano.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import app.util.MeasureFormatter as UnitUtils
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.Settings
import com.bosch.ptmt.cysano.model.canvas.dataelement.SketchLabelPredicate
import com.bosch.ptmt.cysano.model.canvas.dataelement.measurementline.MeasurementLabel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition as MeasurementLabelType
import java.util.Collections
import kotlin.math.max

/**
 * A null context fails at once with a NullPointerException through the non-null assertion.
 */
class MeasuredWallView(context: Context?) : BasicWallView(context!!, null) {
    /**
     * A single Path is shared by both draw methods and reset before each use, so drawing allocates
     * no paths.
     */
    private var dimensionPath = Path()
    private var dimensionPaint: Paint
    private var textPaint: Paint
    private var baseUnit: BaseUnit
    private var decimalPlaces: Int
    private var rounding: Int
    private val localSettings: LocalSettings?

    init {
        this.baseUnit = LocalSettings.getInstance().baseUnit
        this.rounding = LocalSettings.getInstance().denominator
        this.decimalPlaces = LocalSettings.getInstance().decimalPlaces
        this.localSettings = LocalSettings.getInstance()
        this.dimensionPaint = Paint()
        dimensionPaint.isAntiAlias = true
        dimensionPaint.isDither = true
        dimensionPaint.color = context!!.getColor(R.color.draw_mode_wall_color)
        dimensionPaint.style = Paint.Style.STROKE
        dimensionPaint.strokeWidth = 0.5f
        this.textPaint =
            Paint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG)
        this.textPaint.textAlign = Paint.Align.CENTER
        val fontSize = 6f
        this.textPaint.textSize = fontSize
    }

    /**
     * Empty when the height was not measured; otherwise the measured height with its unit and an
     * optional tick.
     */
    private val formattedWallHeight: String
        get() = if (!this.hasMeasuredHeight) "" else addCheckmark(
            formatLength(
                measuredWallHeight.toDouble(), true
            )
        )

    private val formattedWallLength: String
        get() {
            // An estimated length takes precedence: the suggested length is shown after ≈, with no
            // tick.
            if (this.wallModel!!.estimatedLength > 0) return "≈" + formatLength(
                suggestedWallLength.toDouble(), true
            )

            var result = ""
            val left = formatLength(measuredWallLength.toDouble(), true)
            val right = formatLength(calculatedWallLength.toDouble(), true)
            // formatLength returns an empty string for zero or negative values, so an unmeasured
            // length yields an empty label.
            if (left.isEmpty()) return result
            // If measured and calculated lengths format to the same text, the label is that text
            // with an optional tick. If they differ, only the measured value is shown, between the
            // left_square and right_square strings.
            result = if (left == right) addCheckmark(left)
            else resources.getString(R.string.left_square) + " " + left + " " + resources.getString(
                R.string.right_square
            )
            return result
        }

    private fun getWallObjectsSortedFromStartToEnd(): List<WallObject> {
        // The cast and sortWith reorder the model's own wallObjects list by start X, and the
        // returned read-only view reflects that list.
        val wallObjects: MutableList<WallObject> = this.wallModel!!.wallObjects as MutableList<WallObject>
        wallObjects.sortWith(WallStartXComparator())
        return Collections.unmodifiableList(wallObjects)
    }

    fun addCheckmark(dimension: String): String {
        var result: String
        result = dimension
        // LocalSettings is read on every call, so toggling checkmarks affects the next draw.
        if (LocalSettings.getInstance().isMeasurementCheckmarksEnabled) result =
            resources.getString(R.string.tick) + " " + dimension
        return result
    }

    fun createLabel(elevation: Int, value: String, totalWidth: Float): MeasurementLabel? {
        // Each elevation step shifts the label by 2 in y, matching the 2 * elevation offset that
        // the draw methods apply to ticks and lines.
        val elevationOffset = 2.0f * elevation.toFloat()
        val textBounds = Rect()
        this.textPaint.getTextBounds(
            value, 0, (value.length), textBounds
        )
        val textSize = this.textPaint.textSize
        // Half the label width in wall units: the text's pixel width plus 2 of padding, divided by
        // scaleFactor.
        val labelHalfWidth = (textBounds.width() + 2.0f) / this.scaleFactor / 2.0f
        // This reduces to textBounds.width() + 2. For text width 20, scaleFactor 2 and totalWidth
        // 50: (25 + 5.5) * 2 − (25 − 5.5) * 2 = 22.
        val x = (totalWidth / 2.0f + labelHalfWidth) * this.scaleFactor - (totalWidth / 2.0f - labelHalfWidth) * this.scaleFactor
        // Negating exactCenterY puts the text's vertical centre at y −2, just above the dimension
        // line at offset + 2.
        val y = -textBounds.exactCenterY() - 2.0f
        val fontSize = textSize
        // In inline mode the text centre lands at 0.35 * fontSize, which is 2.1 for the size 6 set
        // in init, so the text sits on the dimension line inside its gap.
        val label: MeasurementLabel = MeasurementLabel(
            value,
            totalWidth * this.scaleFactor / 2.0f,
            (if (localSettings!!.isInlineLengthsEnabled)
                -textBounds.exactCenterY() + 0.7f * (fontSize / 2.0f)
            else
                y)
                    + elevationOffset,
            x,
            fontSize,
            MeasurementLabelType.NONE,
            false
        )
        // Text whose padded width is at least the dimension length is lifted so its centre is at
        // −4 plus the offset, and it is flagged elevated. For example, text 20 px wide at
        // scaleFactor 2 needs 12 units, so a 10-unit segment gets an elevated label.
        if ((textBounds.width() + 4f) / this.scaleFactor >= totalWidth) {
            label.y = -textBounds.exactCenterY() - 4.0f + elevationOffset
            label.isElevated = true
        }
        return label
    }

    fun drawSimpleDimension(canvas: Canvas?, length: Float, measurementLabel: MeasurementLabel?, elevation: Int) {
        val offset = 2f * elevation
        // Near-zero lengths draw nothing, not even their label.
        if (Math.abs(length) < 0.0001) return
        var tickLine: Path = dimensionPath
        tickLine.reset()
        // Two 4-unit ticks mark both ends, starting at the elevation offset; the dimension line
        // below runs through their middle.
        tickLine.moveTo(0f, offset)
        tickLine.rLineTo(0f, 4f)
        tickLine.moveTo(length * this.scaleFactor, offset)
        tickLine.rLineTo(0f, 4f)
        var paint = this.dimensionPaint
        canvas!!.drawPath(tickLine, paint)
        tickLine.reset()

        val dimensionLineY = offset + 2f
        tickLine.moveTo(0f, dimensionLineY)
        tickLine.rLineTo(length * this.scaleFactor, 0f)
        paint = this.dimensionPaint
        canvas.drawPath(tickLine, paint)
        // textPaint is centre-aligned, so label.x is the horizontal centre of the text.
        canvas.drawText(measurementLabel!!.measurement, measurementLabel.x, measurementLabel.y, this.textPaint)
    }

    fun drawInlineDimension(canvas: Canvas?, dimensionLength: Float, measurementLabel: MeasurementLabel?, elevation: Int) {
        val offset = 2f * elevation

        if (Math.abs(dimensionLength) < 0.0001) return
        var path = dimensionPath
        path.reset()
        path.moveTo(0f, offset)
        path.rLineTo(0f, 4f)
        path.moveTo(dimensionLength * this.scaleFactor, offset)
        path.rLineTo(0f, 4f)
        canvas!!.drawPath(path, dimensionPaint)

        val textBounds = Rect()
        this.textPaint.getTextBounds(
            measurementLabel!!.measurement,
            0,
            measurementLabel.measurement!!.length,
            textBounds
        )

        val labelWidth = (textBounds.width() + 2f) / this.scaleFactor / 2.0f
        val dimensionLineY = offset + 2f
        // Example: length 100, scaleFactor 1 and text width 18 give labelWidth 10, so the line
        // runs 0–40 and 60–100 around the text. max keeps each piece from running backwards when
        // the label is wider than the dimension.
        val labelXStartPoint = dimensionLength / 2.0f - labelWidth
        path.moveTo(0f, dimensionLineY)
        path.rLineTo(max(labelXStartPoint * this.scaleFactor, 0.0f), 0f)
        canvas.drawPath(path, dimensionPaint)

        val labelEndPoint = dimensionLength / 2.0f + labelWidth
        path.moveTo(labelEndPoint * this.scaleFactor, dimensionLineY)
        path.lineTo(max(labelEndPoint * this.scaleFactor, dimensionLength * this.scaleFactor), dimensionLineY)
        canvas.drawPath(path, dimensionPaint)
        // A label that does not fit was elevated by createLabel with the same test, so the full
        // line is drawn without a gap.
        if ((textBounds.width() + 4f) / this.scaleFactor >= dimensionLength) {
            path.reset()
            path.moveTo(0f, dimensionLineY)
            path.rLineTo(dimensionLength * this.scaleFactor, 0f)
            canvas.drawPath(path, dimensionPaint)
        }

        canvas.drawText(
            measurementLabel.measurement,
            measurementLabel.x,
            measurementLabel.y,
            this.textPaint
        )
    }

    fun formatLength(value: Double, withUnit: Boolean): String {
        var result: String
        // Zero and negative values give an empty string, which callers treat as no measurement.
        if (value > 0.0) result = UnitUtils.formatValue(
            value,
            this.decimalPlaces,
            this.baseUnit,
            withUnit,
            true,
            this.rounding
        ) else result = ""
        return result
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Rulers are drawn only when a wall model is set, although super.onDraw always runs.
        if (this.wallModel == null) return

        canvas.save()
        // Moves the origin 11 units below the wall's bottom edge for the total-length ruler.
        canvas.translate(0f, this.wallHeight * this.scaleFactor + 3f + 8f)
        val settings: Settings = this.localSettings!!
        val topRuler = createLabel(0, this.formattedWallLength, this.calculatedWallLength)
        // Inline mode is used for the length only when the label has text and otherwise falls back
        // to the simple form; the height ruler below skips this check.
        if (settings.isInlineLengthsEnabled && !topRuler!!.measurement!!.isEmpty()) {
            this.drawInlineDimension(canvas, this.calculatedWallLength, topRuler, 0)
        } else {
            this.drawSimpleDimension(canvas, this.calculatedWallLength, topRuler, 0)
        }
        canvas.restore()

        canvas.save()
        // Shifting left by 11 and rotating −90° about the wall's bottom-left corner makes the
        // ruler read upward along the left edge, starting at the bottom, 11 units out from the
        // wall.
        canvas.translate(-11.0f, 0.0f)
        canvas.rotate(-90.0f, 0.0f, this.wallHeight * this.scaleFactor)
        canvas.translate(0f, this.wallHeight * this.scaleFactor)
        val rightRuler = this.createLabel(0, this.formattedWallHeight, this.wallHeight)
        if (settings.isInlineLengthsEnabled) {
            this.drawInlineDimension(canvas, this.wallHeight, rightRuler, 0)
        } else {
            this.drawSimpleDimension(canvas, this.wallHeight, rightRuler, 0)
        }
        canvas.restore()

        // schichten is the elevation shared by every label and line in a row. It grows by one
        // after any row with a label matching SketchLabelPredicate(2), so later rows shift by a
        // further 2 units.
        var schichten = 0
        val objectsFromStartToEnd = getWallObjectsSortedFromStartToEnd()
        for (i in objectsFromStartToEnd.indices) {
            val labels = ArrayList<MeasurementLabel>()
            canvas.save()
            // Row i sits (11 + 12.8 * i) * 1.2 above the wall's top edge: 13.2 for the first
            // object and 28.56 for the second.
            canvas.translate(0.0f, (-11.0f - i * 12.8f) * 1.2f)
            val conf = objectsFromStartToEnd[i] // conf: wall object configuration
            val wallLength = this.wallLength
            val startX = conf.startPoint[0]
            val endX = startX + conf.size[0]
            // The wall length is split at the object into three segments: wall start to object
            // start, the object's width, and object end to wall end. The third argument is 1 when
            // the matching left, width or right field is set, otherwise 2.
            val segments = buildList {
                add(Segment(0f, startX, if (conf.left != null) 1 else 2))
                add(Segment(startX, endX, if (conf.width != null) 1 else 2))
                add(Segment(endX, wallLength, if (conf.right != null) 1 else 2))
            }
            for (segment in segments) {
                val dimensionLength = segment!!.length
                val label = createLabel(schichten, formatLength(dimensionLength.toDouble(), false), dimensionLength)
                labels.add(label!!)
                val isInlineMode = settings.isInlineLengthsEnabled
                if (isInlineMode) {
                    this.drawInlineDimension(canvas, dimensionLength, label, schichten)
                } else {
                    this.drawSimpleDimension(canvas, dimensionLength, label, schichten)
                }
                // Advancing the origin by each segment's length draws the three segments end to
                // end along the row.
                canvas.translate(dimensionLength * this.scaleFactor, 0.0f)
            }

            if (labels.stream().anyMatch(SketchLabelPredicate(2))) {
                ++schichten
            }
            canvas.restore()
        }

        // The counter restarts so that vertical rows are elevated independently of the horizontal
        // ones.
        schichten = 0

        // Uses the same start-X order, so vertical row i belongs to the same object as horizontal
        // row i.
        val objectsFromBottomToTop = getWallObjectsSortedFromStartToEnd()
        for (i in objectsFromBottomToTop.indices) {
            val labels = ArrayList<MeasurementLabel>()

            canvas.save()
            canvas.translate(0.0f, this.wallHeight * this.scaleFactor)
            // Rotating −90° about the wall's right end turns the x axis upward along the right
            // edge, starting at the bottom; rows then step outward by 11 + 12.8 * i, without the
            // 1.2 factor used above.
            canvas.rotate(-90.0f, this.calculatedWallLength * this.scaleFactor, 0.0f)
            canvas.translate(this.calculatedWallLength * this.scaleFactor, 0.0f)

            val step = 12.8f
            val start = 11.0f
            canvas.translate(0.0f, start + step * i)

            val conf: WallObject = objectsFromBottomToTop[i]
            val ruler: Float = this.wallHeight

            // This is the vertical counterpart: floor to object bottom, the object's height, and
            // object top to wall height, typed by the bottom, height and top fields.
            val startY = conf.startPoint[1]
            val endY = startY + conf.size[1]
            val segments2 = buildList {
                add(Segment(0f, startY, if (conf.bottom != null) 1 else 2))
                add(Segment(startY, endY, if (conf.height != null) 1 else 2))
                add(Segment(endY, ruler, if (conf.top != null) 1 else 2))
            }

            for (segment in segments2) { // an object is ruled by bottom, height, and top
                val dimensionLength = segment!!.length

                val label2 = createLabel(schichten, formatLength(dimensionLength.toDouble(), false), dimensionLength)
                labels.add(label2!!)
                val isInlineMode = settings.isInlineLengthsEnabled
                if (isInlineMode) {
                    this.drawInlineDimension(canvas, dimensionLength, label2, schichten)
                } else {
                    this.drawSimpleDimension(canvas, dimensionLength, label2, schichten)
                }
                canvas.translate(dimensionLength * this.scaleFactor, 0.0f)
            }


            // Vertical rows are tested with SketchLabelPredicate(4) rather than 2.
            if (labels.stream().anyMatch(SketchLabelPredicate(4))) {
                ++schichten
            }
            canvas.restore()
        }
        if (!this.hasMeasuredHeight) {
            val matrix = canvas.matrix
            // Resetting to the identity matrix makes the white-to-transparent gradient span view
            // coordinates 0 to getHeight() across the whole view; the saved matrix is restored
            // afterwards.
            canvas.setMatrix(null) // take the coordinate system renewed
            val paint = Paint()
            paint.style = Paint.Style.FILL
            paint.setShader(
                LinearGradient(
                    0.0f,
                    0.0f,
                    0.0f,
                    getHeight().toFloat(),
                    Color.WHITE, Color.TRANSPARENT,
                    Shader.TileMode.MIRROR
                )
            )
            canvas.drawPaint(paint)
            canvas.setMatrix(matrix)
        }
    }

    fun setMeasurementDecimalPlaces(decimalPlaces: Int) {
        // Negative values are clamped to 0, so −1 becomes 0; resetScale follows every change.
        this.decimalPlaces = max(0, decimalPlaces)
        this.resetScale()
    }

    fun setMeasurementRounding(measurementRounding: Int) {
        this.rounding = max(0, measurementRounding)
        this.resetScale()
    }

    fun setMeasurementUnit(baseUnit: BaseUnit?) {
        // A null unit is ignored and leaves the previous unit and scale.
        if (baseUnit != null) {
            this.baseUnit = baseUnit
            this.resetScale()
        }
    }

    override var wallModel: WallModel?
        get() = super.wallModel
        set(wallModel) {
        super.wallModel = wallModel
        var objects = 0
        // There is one slot per wall object plus one, or none without a model. For example, 2
        // objects give 3 slots, so the top padding is 18.8 * 3 + 12 = 68.4 and the right padding
        // is 12.8 * 3 + 12 = 50.4, leaving room for the rows above and beside the wall.
        if (wallModel != null) objects = wallModel.wallObjects.size + 1

        val contentMarginLeft = 20

        this.contentPaddingLeft = (contentMarginLeft).toFloat()
        val contentPaddingTop = 12.0f
        val measurementHeight = 18.8f
        val schichtenHoehe = 12.8f
        val contentMarginTop = measurementHeight * objects.toFloat() + contentPaddingTop
        this.contentPaddingTop = contentMarginTop
        this.contentPaddingRight = (objects.toFloat() * schichtenHoehe + 12.0f)

        this.contentPaddingBottom = 16f
    }

}
