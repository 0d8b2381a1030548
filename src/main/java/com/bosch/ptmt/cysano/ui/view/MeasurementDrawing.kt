/*
 * Canvas helpers and label-text logic for wall measurement lines, held in one singleton whose
 * mutable fields (labelY, lineLength, labelHeight, iconSize, the four corners) are shared by every
 * view and must be set by the caller before the drawing calls read them. Lines, labels and icons
 * are drawn around x = 0 and labelY in the current canvas transform, so the caller positions the
 * canvas at the line's centre. getMeasurementText picks a measurement and a size by label type,
 * asks createLineForType for a style, upgrades it to DISPROPORTIONAL when measurement and size
 * differ, sets the paint colour through applyLineColor and builds the prefixed text through
 * createFormattedLine.
 */
package com.bosch.ptmt.cysano.ui.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextPaint
import androidx.core.content.ContextCompat
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.CGRect
import com.bosch.ptmt.cysano.model.CGSize
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.Settings
import com.bosch.ptmt.cysano.model.canvas.dataelement.measurementline.MeasurementLabel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.model.wall.WallViewMeasurementLine
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition as MeasurementLabelType
import com.bosch.ptmt.cysano.enums.MeasurementLineStyle as MeasurementStyle
import app.util.MeasureFormatter
import app.util.ScreenUtils
import app.util.WallMeasurementUtils

object MeasurementDrawing {

    val LabelPadding = ScreenUtils.dpToPx(12).toFloat()
    /**
     * Side length in pixels of the icon drawn by drawLabel; while it stays 0 the icon is drawn
     * with empty bounds.
     */
    var iconSize = 0f

    /**
     * Y of the dimension line; label and dot positions are derived from it.
     */
    var labelY = 0f
    var labelGapX = 0f
    var labelGapY = 0f
    /**
     * Full dimension line length, drawn from -lineLength/2 to +lineLength/2.
     */
    var lineLength = 0f

    var isLabelVisible = false
    /**
     * Height of each label's collision box and the base of the alternate label offset.
     */
    var labelHeight = 0f
    var dimensionDistance = 0f
    /**
     * When true drawLabel places the label below labelY instead of slightly above it.
     */
    var useAltLabelOffset = false

    val settings: LocalSettings = LocalSettings.getInstance()

    /**
     * Corner points read by drawWallOutline and drawBoundingBox.
     */
    var topLeft: CGPoint = CGPoint.Make(0f, 0f)
    var topRight: CGPoint = CGPoint.Make(0f, 0f)
    var bottomRight: CGPoint = CGPoint.Make(0f, 0f)
    var bottomLeft: CGPoint = CGPoint.Make(0f, 0f)

    /**
     * Dot radius is 5 passed through view.scaleToZoom, coloured like the current label text;
     * drawLabel uses it to stand in for a colliding label.
     */
    fun drawDot(view: WallBaseView, canvas: Canvas, x: Float, y: Float) {
        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.color = view.textPaint.color
        canvas.drawCircle(x, y, view.scaleToZoom(5f), paint)
    }

    fun drawLabel(
        view: WallBaseView,
        canvas: Canvas,
        labelText: String,
        labelType: MeasurementLabelType,
        xPos: Float,
        yPos: Float,
        dimensionWidth: Float,
        rectEdge: Int,
        iconDrawable: Drawable?,
        existingLabels: ArrayList<MeasurementLabel>,
        altPlacement: Boolean,
    ) {
        // Example: labelY 100 and labelHeight 40 give 120 with the alternate offset, otherwise 100
        // minus 4dp (92 at 2 px per dp).
        val currentYPosition =
            if (useAltLabelOffset) labelHeight / 2 + labelY else labelY - ScreenUtils.dpToPx(4)

        // rect edge 5 takes the label position from yPos instead of xPos
        val currentLabel = MeasurementLabel(
            labelText,
            if (5 == rectEdge) yPos else xPos,
            currentYPosition, dimensionWidth, labelHeight, labelType
        )
        // The label is added before the collision test, so it stays in the list even when it
        // collides and later calls test against it; the != check below skips it.
        existingLabels.add(currentLabel)

        var hasCollision = false
        // The box is centred on x and reaches upwards from y: x 50, width 60, y 92, height 40
        // gives left 20, top 52, size 60 by 40.
        val rect = CGRect.Make(
            CGPoint.Make(
                currentLabel.x - currentLabel.width / 2,
                currentLabel.y - currentLabel.height
            ),
            CGSize.Make(currentLabel.width, currentLabel.height)
        )
        for (label in existingLabels) {
            if (label != currentLabel) {
                val otherRect = CGRect.Make(
                    CGPoint.Make(
                        label.x - label.width / 2,
                        label.y - label.height
                    ),
                    CGSize.Make(label.width, label.height)
                )
                if (rect.intersects(otherRect)) {
                    hasCollision = true
                }
            }
        }

        // A colliding label draws only a dot at (0, labelY) and no text or icon.
        if (hasCollision) {
            drawDot(view, canvas, 0f, labelY)
        } else {
            val textXCenter = 0f
            // altPlacement puts the baseline 8dp above labelY, regardless of useAltLabelOffset.
            val textYCenter =
                if (altPlacement) labelY - ScreenUtils.dpToPx(4) * 2f else currentYPosition

            // Draw Icon to the left of the text
            iconDrawable?.apply {
                val drawableSize = iconSize
                // This translate sits outside save/restore, so the text drawn below is also
                // shifted right by half the icon size and the shift remains on the canvas after
                // the call returns.
                canvas.translate(drawableSize / 2f, 0f)
                setBounds(0, 0, drawableSize.toInt(), drawableSize.toInt())
                setTint(view.textPaint.color)
                canvas.save()
                // Places the icon left of text of width dimensionWidth centred at 0, 8px apart,
                // with its bottom edge on the text baseline.
                canvas.translate(-dimensionWidth / 2f - drawableSize - 8f, textYCenter - drawableSize)
                draw(canvas)
                canvas.restore()
            }

            canvas.drawText(labelText, textXCenter, textYCenter, view.textPaint)
        }
    }

    // Draws the dimension line on both sides of the label, leaving a gap for the text and the icon
    fun drawExtensionLines(canvas: Canvas, textPaint: Paint, iconDrawable: Drawable?, labelText: String) {
        // Width of the label text in pixels.
        val heightMeasure = textPaint.measureText(labelText)
        // The gap is dpToPx of that width plus 4.62, widened by 12dp plus 8px when an icon is
        // drawn.
        val extraTextMargin = ScreenUtils.dpToPx(heightMeasure + 4.6200004f)
        var exclusionLength = extraTextMargin.toFloat()
        if (iconDrawable != null) {
            exclusionLength += ScreenUtils.dpToPx(12) + 8f
        }
        val startX = -lineLength / 2
        val endX = lineLength / 2

        // The left segment ends a further 4.62dp left of the gap and is clamped to startX, so a
        // gap wider than the line leaves a zero-length segment; e.g. lineLength 200, exclusion 80
        // and 4.62dp of 9px draw from -100 to -49.
        val endX2 = -exclusionLength / 2 - ScreenUtils.dpToPx(4.6200004f)
        canvas.drawLine(
            startX,
            labelY,
            if (endX2 < startX) startX else endX2,
            labelY,
            textPaint
        )

        val startX2 = exclusionLength / 2
        // The right segment starts exactly at half the gap without the extra 4.62dp, and collapses
        // to a point when the gap reaches past endX.
        canvas.drawLine(startX2, labelY, if (startX2 < endX) endX else startX2, labelY, textPaint)
    }

    /**
     * Outlines the wall rectangle spanned by the corner fields, moved inwards by inset on every
     * side (a negative inset draws it outside the wall).
     */
    fun drawWallOutline(canvas: Canvas, inset: Int, paint: Paint) {
        // Taking min and max over all four corners yields the axis-aligned box around them
        // whatever their order; corners at x 10 and 110 with inset 5 give left 15 and right 105.
        val left = minOf(minOf(topLeft.x, topRight.x), minOf(bottomLeft.x, bottomRight.x)) + inset
        val right = maxOf(maxOf(topLeft.x, topRight.x), maxOf(bottomLeft.x, bottomRight.x)) - inset
        val top = minOf(minOf(topLeft.y, topRight.y), minOf(bottomLeft.y, bottomRight.y)) + inset
        val bottom = maxOf(maxOf(topLeft.y, topRight.y), maxOf(bottomLeft.y, bottomRight.y)) - inset
        canvas.drawRect(left, top, right, bottom, paint)
    }

    /**
     * Joins the four corners into a closed outline, each corner pushed by textPadding in a fixed
     * direction: topLeft (+p, -p), topRight (+p, +p), bottomRight (-p, +p), bottomLeft (-p, -p);
     * unlike drawWallOutline it follows the actual corner positions.
     */
    fun drawBoundingBox(canvas: Canvas, textPadding: Int, boundingBoxPaint: Paint) {
        canvas.drawLine(
            topLeft.x + textPadding,
            topLeft.y - textPadding,
            topRight.x + textPadding,
            topRight.y + textPadding,
            boundingBoxPaint
        )
        canvas.drawLine(
            topRight.x + textPadding,
            topRight.y + textPadding,
            bottomRight.x - textPadding,
            bottomRight.y + textPadding,
            boundingBoxPaint
        )
        canvas.drawLine(
            bottomRight.x - textPadding,
            bottomRight.y + textPadding,
            bottomLeft.x - textPadding,
            bottomLeft.y - textPadding,
            boundingBoxPaint
        )
        canvas.drawLine(
            bottomLeft.x - textPadding,
            bottomLeft.y - textPadding,
            topLeft.x + textPadding,
            topLeft.y - textPadding,
            boundingBoxPaint
        )
    }

    fun getMeasurementText(
        view: WallBaseView,
        wallObject: WallObject,
        labelType: MeasurementLabelType
    ): String? {
        var measurement = 0.0
        var wallObjectSize = 0.0
        // Width and height labels compare the object's measured value with its drawn size; top and
        // bottom use an explicit top or bottom value when present, else the view's computed one;
        // any other type leaves both at 0.
        when (labelType) {
            MeasurementLabelType.WIDTH, MeasurementLabelType.WIDTH_INVERSE -> {
                measurement = wallObject.measureWidth
                wallObjectSize = wallObject.objectSize.width.toDouble()
            }
            MeasurementLabelType.HEIGHT, MeasurementLabelType.HEIGHT_INVERSE -> {
                measurement = wallObject.measureHeight
                wallObjectSize = wallObject.objectSize.height.toDouble()
            }
            MeasurementLabelType.TOP -> {
                measurement = view.computeMeasureTop(
                    wallObject.objectRectForLabels, wallObject
                )
                if (wallObject.top != null) {
                    measurement = wallObject.top!!.value.toDouble()
                }
                wallObjectSize = wallObject.measureTop
            }
            MeasurementLabelType.BOTTOM -> {
                measurement = view.computeMeasureBottom(
                    wallObject.objectRectForLabels, wallObject
                )
                if (wallObject.bottom != null) {
                    measurement = wallObject.bottom!!.value.toDouble()
                }
                wallObjectSize = wallObject.measureBottom
            }
            else -> {}
        }
        val myLine = createLineForType(view, labelType, wallObjectSize, measurement, wallObject)
        var lineMeasurementStyle =
            myLine?.lineMeasurementStyle
                ?: MeasurementStyle.UNMEASURED

        val lineForType = myLine?.length
        // Only a line carrying a length, which createLineForType gives for DISTANCE_OF_WALLS,
        // replaces the size that gets displayed.
        if (myLine?.length != null) {
            wallObjectSize = lineForType!!
        }
        // A positive measurement that WallMeasurementUtils reports as different from the shown
        // size overrides the style; a measurement of 0 never does.
        if (WallMeasurementUtils.isDifferent(measurement, wallObjectSize) && measurement > 0) {
            lineMeasurementStyle = MeasurementStyle.DISPROPORTIONAL
        }
        // Changes view.textPaint's colour as a side effect, so text drawn afterwards with that
        // paint uses it.
        applyLineColor(view, lineMeasurementStyle)
        val localSettings: Settings = LocalSettings.getInstance()
        val baseUnit: BaseUnit = localSettings.baseUnit
        // The displayed number is always the size, not the measurement.
        val formattedValue = MeasureFormatter.formatValue(
            wallObjectSize,
            localSettings.decimalPlaces, baseUnit, false, true
        )
        val formattedLine = createFormattedLine(view, lineMeasurementStyle, formattedValue)
        // Null when the style is UNMEASURED (including when no line was created) or MEASURED with
        // checkmarks switched off.
        return formattedLine?.formattedValue
    }

    fun getStyleForMeasurement(measurement: MTMeasurement?): MeasurementStyle {
        return when {
            // No measurement object means the value is only proposed.
            measurement == null -> MeasurementStyle.PROPOSED
            else -> MeasurementStyle.MEASURED
        }
    }

    /**
     * Creates the measurement line for a label type, styled by whether the matching measurement
     * of the wall object or wall model exists.
     */
    fun createLineForType(
        view: WallBaseView,
        lineType: MeasurementLabelType,
        myLineLength: Double,
        aTversky: Double,
        wallObject: WallObject?
    ): WallViewMeasurementLine? {
        // the first label type has no measurement attached and is always proposed
        if (lineType.ordinal == 0) {
            return WallViewMeasurementLine(MeasurementStyle.PROPOSED)
        }

        return when (lineType) {
            MeasurementLabelType.LEFT -> WallViewMeasurementLine(
                getStyleForMeasurement(wallObject?.left),
            )
            MeasurementLabelType.RIGHT -> WallViewMeasurementLine(
                getStyleForMeasurement(wallObject?.right)
            )
            MeasurementLabelType.TOP -> WallViewMeasurementLine(
                getStyleForMeasurement(wallObject?.top)
            )
            MeasurementLabelType.BOTTOM -> WallViewMeasurementLine(
                getStyleForMeasurement(wallObject?.bottom)
            )
            // Returns null for a non-positive or NaN length, since the check is written as not
            // greater than zero.
            MeasurementLabelType.DISTANCE_OF_WALLS -> {
                if (!(myLineLength > 0)) {
                    return null
                }
                val wallHeight = view.wallModel!!.estimatedLength
                // When the wall model has no positive estimated length, a non-zero aTversky that
                // differs from the line length gives no line.
                if (!(wallHeight > 0)) {
                    if (myLineLength != aTversky && aTversky != 0.0 && WallMeasurementUtils.isDifferent(
                            aTversky,
                            myLineLength
                        )
                    ) {
                        return null
                    }
                }

                // PROPOSED carrying aTversky only when the estimated length equals it exactly;
                // otherwise MEASURED carrying myLineLength.
                var result = if (aTversky != 0.0 && view.wallModel!!.estimatedLength == aTversky) {
                    WallViewMeasurementLine(MeasurementStyle.PROPOSED, aTversky)
                } else {
                    WallViewMeasurementLine(
                        MeasurementStyle.MEASURED,
                        myLineLength
                    )
                }
                result = WallViewMeasurementLine(
                    result.lineMeasurementStyle,
                    result.length)
                return result
            }
            MeasurementLabelType.HEIGHT -> WallViewMeasurementLine(
                getStyleForMeasurement(wallObject?.height)
            )
            // The inverse width label takes its style from the same width measurement.
            MeasurementLabelType.WIDTH_INVERSE,
            MeasurementLabelType.WIDTH -> WallViewMeasurementLine(
                getStyleForMeasurement(wallObject?.width)
            )
            MeasurementLabelType.HEIGHT_INVERSE -> WallViewMeasurementLine(
                getStyleForMeasurement(wallObject?.height)
            )
            // Styled from the wall model's height measurement, so wallModel must be non-null here.
            MeasurementLabelType.HEIGHT_AUTO -> WallViewMeasurementLine(
                getStyleForMeasurement(view.wallModel!!.mtMeasurementHeight)
            )
            else -> null
        }
    }

    fun createFormattedLine(
        view: WallBaseView,
        lineMeasurementStyle: MeasurementStyle,
        value: String
    ): WallViewMeasurementLine? = when (lineMeasurementStyle) {
        MeasurementStyle.UNMEASURED ->
            WallViewMeasurementLine(formattedValue = null)
        MeasurementStyle.MEASURED ->
            when (LocalSettings.getInstance().isMeasurementCheckmarksEnabled) {
                true -> WallViewMeasurementLine(
                    formattedValue = "${view.resources.getString(R.string.tick)} $value"
                )
                else -> null
            }
        MeasurementStyle.PROPOSED ->
            WallViewMeasurementLine(
                formattedValue = "${view.resources.getString(R.string.almost_equal_to)} $value"
            )
        MeasurementStyle.DISPROPORTIONAL ->
            WallViewMeasurementLine(
                formattedValue = "${view.resources.getString(R.string.left_square)}" +
                    " $value ${view.resources.getString(R.string.right_square)}",
                addDisproportionalIcon = true
            )
    }

    fun applyLineColor(view: WallBaseView, lineMeasurementStyle: MeasurementStyle) {
        // Only PROPOSED lines get the draw-mode colour; every other style, DISPROPORTIONAL
        // included, uses the selected-wall colour.
        if (lineMeasurementStyle == MeasurementStyle.PROPOSED) {
            view.textPaint.color = ContextCompat.getColor(view.context, R.color.draw_mode_wall_color)
        } else {
            view.textPaint.color = ContextCompat.getColor(view.context, R.color.selected_wall_color)
        }
    }

    fun applyTextSize(view: WallBaseView, textPaint: TextPaint) {
        // 14dp in pixels scaled by zoom, then clamped to at least 1 so strong zoom-out never sets
        // a zero or negative text size.
        val textSize = view.scaleToZoom(ScreenUtils.dpToPx(Math.round(14f)).toFloat())
        textPaint.textSize = if (1.0f < textSize) textSize else 1.0f
    }
}
