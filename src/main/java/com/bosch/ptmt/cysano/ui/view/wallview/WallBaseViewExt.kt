/*
 * Draws a wall elevation on a WallBaseView: the plain wall rectangle or the roof-sloped outline,
 * its measurement lines and labels, slope point handles with roof icons, and preview lines toward
 * the neighbouring walls. The functions share mutable file-level state: the four wall corners,
 * iconSize and several label flags. initWallVariables must run before any drawing that reads the
 * corners, and initObjectVariables must run before a label is drawn. drawWall rebuilds
 * view.wallPath, which later icon placement, object placement and highlighting use for hit tests.
 * drawMeasurementLines then picks straight-wall, sloped-edge or selected-slope-point measurements.
 * The remaining functions keep wall objects inside the sloped outline and build hit rectangles for
 * labels.
 */
package com.bosch.ptmt.cysano.ui.view.wallview

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.TextPaint
import androidx.core.content.ContextCompat
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.enums.MeasurementLineStyle
import com.bosch.ptmt.cysano.enums.UIRectEdge
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.GeometricEntity
import com.bosch.ptmt.cysano.model.getAssociatedMeasurementForType
import com.bosch.ptmt.cysano.model.getMeasurementValueForType
import com.bosch.ptmt.cysano.model.canvas.dataelement.measurementline.MeasurementLabel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.roofslope.MinMax
import com.bosch.ptmt.cysano.model.roofslope.SlopePointTouchArea
import com.bosch.ptmt.cysano.model.roofslope.isLeftEdgeSlopePoint
import com.bosch.ptmt.cysano.model.roofslope.isRightEdgeSlopePoint
import com.bosch.ptmt.cysano.model.roofslope.isSlopeLineMeasured
import com.bosch.ptmt.cysano.model.wall.WallViewMeasurementLine
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import com.bosch.ptmt.cysano.utils.BracketsUtil
import com.bosch.ptmt.cysano.utils.Dimensions
import com.bosch.ptmt.cysano.utils.MathUtils
import com.bosch.ptmt.cysano.utils.ResourceHelper
import com.bosch.ptmt.cysano.utils.getCentroid
import com.bosch.ptmt.cysano.utils.getIntersectionPointsAtX
import com.bosch.ptmt.cysano.utils.getIntersectionPointsAtY
import com.bosch.ptmt.cysano.utils.contains
import com.bosch.ptmt.cysano.utils.heightAtX
import com.bosch.ptmt.cysano.utils.widthAtY
import com.bosch.ptmt.cysano.utils.isMeasured
import com.bosch.ptmt.cysano.utils.requireWallHeight
import com.bosch.ptmt.cysano.utils.requireWallLength
import com.bosch.ptmt.cysano.utils.getRoofSlopeWallPath
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Wall corners in view pixels, recomputed by initWallVariables. They are global, so every drawing
 * function reads the corners of whichever view was initialised last.
 */
var pointBottomLeft: CGPoint = CGPoint.Make(0.0f, 0.0f)
var pointTopRight: CGPoint = CGPoint.Make(0.0f, 0.0f)
var pointBottomRight: CGPoint = CGPoint.Make(0.0f, 0.0f)
/**
 * Set only when a label has a prepend icon; otherwise the value from an earlier label is kept and
 * passed to drawPrependIcon unchanged.
 */
var iconSize: Float = 0.0f

/**
 * Per-label flags written by initObjectVariables and read while that label is drawn.
 */
var isShowingWallLength = false
var enforceTriangle = false
var isHorizontalMeasurement: Boolean = false

var isWidthOrHeightOfObject = false
var pointTopLeft: CGPoint = CGPoint.Make(0.0f, 0.0f)
const val ZERO = 0.0

/**
 * Derives the per-label flags from the touch position and style. For example, a PROPOSED
 * OBJECT_MEASUREMENT_LEFT_OF_WIDTH label on a wall with neither estimated nor measured length
 * gives isShowingWallLength false and isHorizontalMeasurement true, so enforceTriangle becomes
 * true. OBJECT_WIDTH always sets isShowingWallLength and therefore never enforces the triangle. It
 * also caches the rendered text height, which drawLabelTextOrDot uses to place the text.
 */
fun initObjectVariables(view: WallBaseView,measurementLabel: MeasurementLabelTouchPosition, measurementLineStyle: MeasurementLineStyle, valueString: String, prependIcon: Drawable?) {
    isWidthOrHeightOfObject =
        measurementLabel == MeasurementLabelTouchPosition.OBJECT_HEIGHT || measurementLabel == MeasurementLabelTouchPosition.OBJECT_WIDTH

    // Object width and height labels count as showing a length even when the wall itself has no
    // length yet.
    isShowingWallLength =
        isWidthOrHeightOfObject || view.wallModel.estimatedLength > 0 || view.wallModel.measuredLength > 0
    isHorizontalMeasurement =
        measurementLabel == MeasurementLabelTouchPosition.OBJECT_WIDTH || measurementLabel == MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH || measurementLabel == MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH
    // True only for proposed horizontal labels drawn while no length is shown.
    enforceTriangle = measurementLineStyle == MeasurementLineStyle.PROPOSED &&
            !isShowingWallLength && isHorizontalMeasurement
    if (prependIcon != null) {
        iconSize = MeasurementLineHelper.fontHeightExt
    }
    // Measured with the current paintFont, so the text size must be set before this call.
    MeasurementLineHelper.actualTextHeight = MeasurementLineHelper.getTextActualHeight(valueString, view.paintFont).toFloat()
}

/**
 * Mutates the shared paintFont, so every later text and drawDot call uses this colour until it is
 * changed again. PROPOSED gets the draw-mode colour; every other style gets the selected-wall
 * colour.
 */
fun setLabelColor(view: WallBaseView,measurementLineStyle: MeasurementLineStyle) {

    if (measurementLineStyle == MeasurementLineStyle.PROPOSED) {
        view.paintFont.setColor(ContextCompat.getColor(view.context, R.color.draw_mode_wall_color))
        return
    }
    view.paintFont.setColor(ContextCompat.getColor(view.context, R.color.selected_wall_color))
}

/**
 * reset() wipes colour, typeface and any other paint state, so setLabelColor must run after this.
 * The returned paint is the view's own paintFont, not a copy.
 */
fun setLabelTextSize(view: WallBaseView): TextPaint {
    val labelPaint = view.paintFont
    labelPaint.reset()
    labelPaint.textSize = Dimensions.dpToPx(12).toFloat()
    labelPaint.textAlign = Paint.Align.CENTER
    return labelPaint
}


/**
 * Draws one measurement line in a canvas already translated and rotated so the line lies
 * horizontally, centred on x = 0. Two end ticks are drawn at ±lineLength/2, spanning the
 * horizontal offset plus or minus the vertical offset. Between them goes either a line split
 * around the value text (inline mode) or one continuous line. A selected label draws the middle
 * part with selectedLabelPaint; the end ticks always use paintStrokeObject.
 */
fun drawMeasurementLines(
    view: WallBaseView,
    canvas: Canvas,
    measurementLabel: MeasurementLabelTouchPosition,
    wallObject: WallObject?,
    valueString: String,
    prependIcon: Drawable?,
    separateWall: Boolean
) {
    canvas.drawLine(
        -MeasurementLineHelper.lineLength / 2.0f,
        MeasurementLineHelper.horizontalLineDistanceFromWall - MeasurementLineHelper.verticalLineDistanceFromWall,
        -MeasurementLineHelper.lineLength / 2.0f,
        MeasurementLineHelper.horizontalLineDistanceFromWall + MeasurementLineHelper.verticalLineDistanceFromWall,
        view.paintStrokeObject
    )
    val selectedLabel = view.selectedMeasurementLabel
    // A label counts as selected when its touch position matches and the object uuids match. For
    // WALL_HEIGHT only the position is compared. When both the object and the selected object are
    // null, null == null holds, so the position alone decides.
    val isLabelSelected =
        (selectedLabel?.second == measurementLabel && wallObject?.uuid == selectedLabel?.first?.uuid) ||
                (selectedLabel?.second == measurementLabel && measurementLabel == MeasurementLabelTouchPosition.WALL_HEIGHT)
    if(!isLabelSelected) {
        if (MeasurementLineHelper.isInline) {
            MeasurementLineHelper.drawSeparatedLine(
                canvas,
                view.paintStrokeObject,
                prependIcon,
                valueString,
                false
            )
        } else {
            MeasurementLineHelper.drawSingleLine(canvas, view.paintStrokeObject)

        }
    } else {
        // Alpha and width are forced on every draw because selectedLabelPaint is shared and may
        // have been changed elsewhere.
        view.selectedLabelPaint.setAlpha(255)
        view.selectedLabelPaint.setStrokeWidth(view.getScaleSize(3.0f));

        // When selected, the split line is used only if separateWall is true; otherwise a single
        // line is drawn even in inline mode.
        if (MeasurementLineHelper.isInline && separateWall) {
            MeasurementLineHelper.drawSeparatedLine(
                canvas,
                view.selectedLabelPaint,
                prependIcon,
                valueString,
                false
            )
        } else
            MeasurementLineHelper.drawSingleLine(canvas, view.selectedLabelPaint)
    }
    canvas.drawLine(
        MeasurementLineHelper.lineLength / 2.0f,
        MeasurementLineHelper.horizontalLineDistanceFromWall - MeasurementLineHelper.verticalLineDistanceFromWall,
        MeasurementLineHelper.lineLength / 2.0f,
        MeasurementLineHelper.horizontalLineDistanceFromWall + MeasurementLineHelper.verticalLineDistanceFromWall,
        view.paintStrokeObject
    )

}

/**
 * Draws a rounded badge with a triangle above the origin. For the BOTTOM edge the canvas is turned
 * 180°, so the badge appears below the line instead. save/restore keeps the rotation and
 * translation local to this call.
 */
fun drawTriangleExt(view: WallBaseView,canvas: Canvas, rectEdge: UIRectEdge) {
    canvas.save()
    if (rectEdge == UIRectEdge.BOTTOM) {
        canvas.rotate(180.0f)
    }
    // RectF takes left, top, right, bottom, so this rect has top −80 and bottom −120. Its height()
    // is therefore −40.
    val iconRect = RectF(-15.0f, -80.0f, 25.0f, -120.0f)
    if (MeasurementLineHelper.settings.isInlineLengthsEnabled()) {
        // With a height of −40, this translation is +20 in canvas y.
        canvas.translate(0.0f, -iconRect.height() / 2)
    }
    canvas.drawRoundRect(iconRect, 5.0f, 5.0f, view.emptyMeasurementPaint)
    view.drawTriangle(5.0f, -100.0f, 10, canvas)
    canvas.restore()
}

/**
 * Draws the end markers of a measurement line centred at (centerX, centerY) and rotated by arc,
 * which is in radians and converted to degrees here. A zero lineLength draws nothing. When the
 * wall has a roof slope or a slope point is selected, the slope-specific markers replace the two
 * perpendicular ticks.
 */
fun drawMeasurementMarkers(view: WallBaseView,canvas: Canvas, centerX: Float, centerY: Float, arc: Float, lineLength: Float, lineWidth: Float, rectEdge: UIRectEdge) {
    if (lineLength == 0.0f) {
        return
    }
    canvas.save()
    canvas.translate(centerX, centerY)
    canvas.rotate(Math.toDegrees(arc.toDouble()).toFloat())
    // Once the canvas is translated, the slope markers must subtract centerX/centerY from absolute
    // points to get local coordinates; that is why the centre is passed on.
    if(view.wallModel.roofSlope != null || view.selectedSlopePoint != null) {
        drawSlopePointMeasurementMarkers(view, canvas, centerX, centerY, rectEdge)
    } else {
        canvas.drawLine(
            -lineLength / 2.0f,
            -lineWidth / 2.0f,
            -lineLength / 2.0f,
            lineWidth / 2.0f,
            view.paintForMeasurementMarker
        )
        canvas.drawLine(
            lineLength / 2.0f,
            -lineWidth / 2.0f,
            lineLength / 2.0f,
            lineWidth / 2.0f,
            view.paintForMeasurementMarker
        )
    }

    canvas.restore()
}

/**
 * Draws nothing unless a slope point is selected. For the TOP edge it draws two vertical guides:
 * one at the slope point's x offset, down to the slope point's y, and one mirrored at the negative
 * offset, reaching down to the wall base. For LEFT and RIGHT it draws guides at both ends of the
 * measurement line, with their far ends taken from the x offsets of the slope point and the
 * bottom-left corner. Other edges draw nothing.
 */
private fun drawSlopePointMeasurementMarkers(view: WallBaseView,canvas: Canvas, centerX: Float, centerY: Float, rectEdge: UIRectEdge) {
    view.selectedSlopeCGPoint?.let {
        if (rectEdge == UIRectEdge.TOP) {
            canvas.drawLine(
                it.x - centerX,
                MeasurementLineHelper.horizontalLineDistanceFromWall,
                it.x - centerX,
                it.y - centerY,
                view.paintForMeasurementMarker
            )
            canvas.drawLine(
                -(it.x - centerX),
                MeasurementLineHelper.horizontalLineDistanceFromWall,
                -(it.x - centerX),
                pointBottomLeft.y - centerY,
                view.paintForMeasurementMarker
            )
            // Returning here keeps a TOP edge from also getting the side-edge guides.
            return
        }
        if (rectEdge == UIRectEdge.LEFT || rectEdge == UIRectEdge.RIGHT) {
            canvas.drawLine(
                MeasurementLineHelper.lineLength / 2.0f,
                MeasurementLineHelper.horizontalLineDistanceFromWall,
                MeasurementLineHelper.lineLength / 2.0f,
                it.x - centerX,
                view.paintForMeasurementMarker
            )
            canvas.drawLine(
                -MeasurementLineHelper.lineLength / 2.0f,
                MeasurementLineHelper.horizontalLineDistanceFromWall,
                -MeasurementLineHelper.lineLength / 2.0f,
                pointBottomLeft.x - centerX,
                view.paintForMeasurementMarker
            )
        }
    }
}

/**
 * Records the label in labelList before the overlap test, so the list always holds the new label
 * too. If the label collides with one already drawn, only a dot is drawn at the line position and
 * the text is dropped. Callers that pass a fresh list per call never get collisions.
 */
fun drawLabelTextOrDot(
    view: WallBaseView,
    canvas: Canvas,
    valueString: String,
    measurementLabel: MeasurementLabelTouchPosition,
    centerX: Float,
    centerY: Float,
    labelWidth: Float,
    rectEdge: UIRectEdge,
    prependIcon: Drawable?,
    labelList: MutableList<MeasurementLabel>,
    applyAdditionalPadding: Boolean
) {
    // Inline text is centred vertically on the line by adding half the cached text height.
    // Example: line offset 30 and text height 20 give drawY 40. Non-inline text sits 4dp above the
    // line.
    val drawY =
        if (MeasurementLineHelper.isInline) MeasurementLineHelper.horizontalLineDistanceFromWall + (MeasurementLineHelper.actualTextHeight / 2) else
            MeasurementLineHelper.horizontalLineDistanceFromWall - Dimensions.dpToPx(4)
    // Right-edge labels run vertically, so their overlap position is taken along y instead of x.
    val centerForOverlap = if(rectEdge == UIRectEdge.RIGHT) centerY else centerX
    val newLabel = MeasurementLabel(valueString, centerForOverlap, drawY, labelWidth, MeasurementLineHelper.actualTextHeight, measurementLabel)
    labelList.add(newLabel)

    if (MeasurementLineHelper.isCurrentLabelIntersecting(labelList, newLabel)) {
        drawDot(view,canvas, 0.0f, MeasurementLineHelper.horizontalLineDistanceFromWall)
    } else {
        // With additional padding the icon goes 8dp above the line, whatever the inline mode.
        val drawIconY = if(applyAdditionalPadding) MeasurementLineHelper.horizontalLineDistanceFromWall - Dimensions.dpToPx(4) * 2f else drawY
        MeasurementLineHelper.drawPrependIcon(
            canvas,
            prependIcon,
            iconSize,
            labelWidth,
            drawIconY,
            view.paintFont
        )

        MeasurementLineHelper.drawLabelText(
            canvas,
            valueString,
            applyAdditionalPadding,
            view.paintFont
        )
    }

}

/**
 * Allocates a new fill Paint on every call and copies the current label colour. The dot radius is
 * 5, scaled by the view.
 */
fun drawDot(view: WallBaseView,
    canvas: Canvas,
    centerX: Float,
    centerY: Float
) {
    val dotPaint = Paint()
    dotPaint.style = Paint.Style.FILL

    dotPaint.color = view.paintFont.color
    canvas.drawCircle(centerX, centerY, view.getScaleSize(5.0f),dotPaint)
}

/**
 * Builds the display string for one wall-object label. Each touch position picks a pair of values:
 * x is a measured or edge value and y is the object size or the stored measure.
 * getMeasurementStyleAndLength may replace y with its own length and supplies the style, falling
 * back to UNMEASURED. When the pair is disproportional and x > 0, the label shows x with
 * DISPROPORTIONAL style; otherwise it shows y with the helper's style. Other touch positions leave
 * both values at 0.0. Setting the label colour is a side effect.
 */
fun formatWallObjectMeasurementValue(
    view: WallBaseView,
    wallObject: WallObject,
    touchPos: MeasurementLabelTouchPosition
): String? {
    var measurementStyle: WallViewMeasurementLine? = null
    val measurementLineStyle = MeasurementLineStyle.UNMEASURED
    var xCoordinateValue = 0.0
    var yCoordinateValue = 0.0
    when (touchPos) {
        MeasurementLabelTouchPosition.OBJECT_HEIGHT, MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_HEIGHT -> {
            xCoordinateValue = wallObject.measureHeight
            yCoordinateValue = wallObject.objectSize.height.toDouble()
        }

        MeasurementLabelTouchPosition.OBJECT_WIDTH, MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_WIDTH -> {
            xCoordinateValue = wallObject.measureWidth
            yCoordinateValue = wallObject.objectSize.width.toDouble()
        }

        MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT -> {
            // getMeasureTop is always called, but a non-null top measurement overrides its result.
            xCoordinateValue = view.getMeasureTop(wallObject.objectRectForLabels, wallObject)
            if (wallObject.top != null) {
                xCoordinateValue = wallObject.top!!.value
            }
            yCoordinateValue = wallObject.measureTop
        }

        MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT -> {
            // Same pattern as the top case: a stored bottom measurement overrides the computed
            // one.
            xCoordinateValue = view.getMeasureBottom(wallObject.objectRectForLabels, wallObject)
            if (wallObject.bottom != null) {
                xCoordinateValue = wallObject.bottom!!.value
            }
            yCoordinateValue = wallObject.measureBottom
        }
        else -> {}
    }
    measurementStyle = MeasurementLineHelper.getMeasurementStyleAndLength(
        touchPos,
        yCoordinateValue,
        xCoordinateValue,
        wallObject,
        view.wallModel
    )
    val disproportional = measurementStyle?.lineMeasurementStyle ?: measurementLineStyle
    // A returned length replaces y before the disproportion test, so that test compares x against
    // the helper's length.
    measurementStyle?.length?.let {
        yCoordinateValue = it
    }

    var styleAndValue:WallViewMeasurementLine?
    val measuredStyle =
        if (BracketsUtil.isDisproportionalObjectMeasurement(
                xCoordinateValue,
                yCoordinateValue
            ) && xCoordinateValue > 0
        ) {
            MeasurementLineStyle.DISPROPORTIONAL
        } else {
            disproportional
        }
    val measuredValue =
        if (BracketsUtil.isDisproportionalObjectMeasurement(
                xCoordinateValue,
                yCoordinateValue
            ) && xCoordinateValue > 0
        ) {
            xCoordinateValue
        } else {
            yCoordinateValue
        }
    // Colours paintFont for whichever style wins, so a disproportional label is coloured by the
    // DISPROPORTIONAL branch of setLabelColor.
    setLabelColor(view,measuredStyle)

    // context!! throws a NullPointerException if the view has no context.
    styleAndValue = MeasurementLineHelper.getValueAndIcon(
        measuredStyle,
        WallBaseView.getValueString(measuredValue),
        view.context!!
    )

    return styleAndValue?.formattedValue
}



/**
 * The dp value is rounded to a whole dp before conversion, so 12.6 becomes 13dp, and is then
 * scaled by the view.
 */
fun setScaledTextSizeDp(view: WallBaseView,paint: Paint, textSize: Float) {
    setScaledTextSizePx(view,paint, Dimensions.dpToPx(textSize.roundToInt()).toFloat())
}

private fun setScaledTextSizePx(view: WallBaseView,paint: Paint, textSize: Float) {
    // The text size never drops below 1px, however far the view scales down.
    paint.textSize = 1.0f.coerceAtLeast(view.getScaleSize(textSize))
}
/**
 * Centres view.rect inside the view and stores its corners. Example: a 1000×800 view and a 600×400
 * rect give left 200, right 800, top 200, bottom 600. Without a roof slope, wallPoints is the four
 * corners in the order bottom-left, top-left, top-right, bottom-right. With a slope, each roof
 * entity becomes a pixel point in slopePoints, and wallPoints becomes the base corners with the
 * slope points between them.
 */
fun initWallVariables(view: WallBaseView) {
    val left = (view.width - view.rect.width()).toFloat() / 2
    val right = (view.width + view.rect.width()).toFloat() / 2
    val bottom = (view.height + view.rect.height()).toFloat() / 2
    val top = (view.height - view.rect.height()).toFloat() / 2
    pointBottomLeft = CGPoint.Make(left, bottom)
    pointTopLeft = CGPoint.Make(left, top)
    pointTopRight = CGPoint.Make(right, top)
    pointBottomRight = CGPoint.Make(right, bottom)
    view.wallPoints.clear()
    view.wallPoints = mutableListOf(pointBottomLeft, pointTopLeft, pointTopRight, pointBottomRight)
    view.slopePoints.clear()
    if (view.wallModel.roofSlope != null) {
        val wallWidth = pointBottomRight.x - pointBottomLeft.x
        val wallHeight = pointBottomLeft.y - pointTopLeft.y
        val wallLength = view.wallModel.requireWallLength()
        // Entities are inserted in ascending left-measurement order. The outline and the neighbour
        // lookups walk slopePoints in this order when the map keeps insertion order.
        view.wallModel.roofSlope!!.entities.sortedWith(
            compareBy { it.getMeasurementValueForType(MeasuredType.left) }
        ).forEach {
            val xCoordinateValue = it.getMeasurementValueForType(MeasuredType.left)
            val yCoordinateValue = it.getMeasurementValueForType(MeasuredType.bottom)
            // An entity missing either its left or its bottom measurement gets no point.
            if (xCoordinateValue != null && yCoordinateValue != null) {

                // Maps model units to pixels. Example: with a wall length of 4, a wall width of
                // 600px and left = 1, x = 200 + 150 = 350. y works the same way, measured up from
                // the base.
                val x = pointBottomLeft.x + wallWidth * xCoordinateValue / wallLength
                val y =
                    pointBottomLeft.y - wallHeight * yCoordinateValue / view.wallModel.requireWallHeight()

                view.slopePoints.put(
                    CGPoint.Make(x, y),
                    it
                )
            }
        }
        // The outline runs bottom-left, the slope points left to right, then bottom-right.
        val points = mutableListOf(pointBottomLeft)
        points.addAll(view.slopePoints.keys)
        points.add(pointBottomRight)
        view.wallPoints = points
        // A slope point exactly on a base corner (by CGPoint equality) would repeat that corner,
        // so the duplicate end is dropped.
        if (view.slopePoints.keys.contains(pointBottomLeft)) {
            view.wallPoints = view.wallPoints
                .drop(1)
        }
        if (view.slopePoints.keys.contains(pointBottomRight)) {
            view.wallPoints = view.wallPoints
                .dropLast(1)
        }
    }
}

/**
 * The grid height is the wall base y, so the grid ends at the bottom of the wall.
 */
fun createGridBackground(view: WallBaseView,canvas: Canvas) {
    view.wallGridView.setGridWidth(view.width.toFloat())
    view.wallGridView.setGridHeight(pointBottomLeft.y)
    view.wallGridView.draw(canvas)
}

/**
 * Resets paintLine to a grey dashed 5-unit stroke on every draw. For a plain wall,
 * drawSingleHeightWall may override it when the height is unmeasured. Neighbour previews for a
 * plain wall appear only while the roof-slope drawer is open.
 */
fun drawWall(view: WallBaseView,canvas: Canvas) {
    view.paintLine.setColor(ResourceHelper.getColor(R.color.boschGray35))
    view.paintLine.setStrokeWidth(view.getScaleSize(5.0f))
    view.paintLine.setPathEffect(view.dashPathEffectLinePattern)
    if (view.wallModel.roofSlope != null) {
        drawSlopedWall(view,canvas)
    } else {
        drawSingleHeightWall(view,canvas)
        drawWallHighlight(view, canvas)
        if(view.isRoofSlopeTypeBottomDrawerOpen()) {
            drawAdjacentWallLinesForSlope(view,canvas)
        }
    }
}

/**
 * Rebuilds wallPath as a closed polygon: bottom-left, each slope point, bottom-right, back to
 * bottom-left. With no slope points the path holds only a moveTo, so there is no fill and every
 * containment test against it fails.
 */
private fun drawSlopedWall(view: WallBaseView,canvas: Canvas) {
    view.wallPath = Path().apply {
        moveTo(pointBottomLeft.x, pointBottomLeft.y)
        if (view.slopePoints.isNotEmpty()) {
            view.slopePoints.keys.forEach {
                lineTo(it.x, it.y)
            }
            lineTo(pointBottomRight.x, pointBottomRight.y)
            lineTo(pointBottomLeft.x, pointBottomLeft.y)
            close()
        }
    }

    if (view.slopePoints.isNotEmpty()) {
        view.paintFill.setColor(-251658241)
        canvas.drawPath(view.wallPath, view.paintFill);
        // With the drawer open and no point selected, previews are drawn for all edge points.
        // Otherwise only the selected point gets a preview, and none is drawn when no point is
        // selected.
        if(view.selectedSlopePoint == null && view.isRoofSlopeTypeBottomDrawerOpen()) {
            drawAdjacentWallLinesForSlope(view, canvas)
        } else {
            drawAdjacentWallLineForSelectedSlopePoint(view, canvas)
        }
    }

    // A selected wall is stroked twice, first 9 wide in the selection colour and then 3 wide in
    // white on top. This leaves a coloured rim around a white line.
    if(view.isWallSelected()) {
        val selectedWallHighlightPaint = Paint(view.paintStrokeForSelectedWall)
        selectedWallHighlightPaint.setStrokeWidth(view.getScaleSize(9.0f))
        canvas.drawPath(view.wallPath,selectedWallHighlightPaint)
        selectedWallHighlightPaint.setStrokeWidth(view.getScaleSize(3.0f))
        selectedWallHighlightPaint.setColor(Color.WHITE)
        canvas.drawPath(view.wallPath,selectedWallHighlightPaint)
    } else {
        canvas.drawPath(view.wallPath,view.paintLine);
    }

    drawWallHighlight(view, canvas)

    // While the drawer is open no handles are drawn and the touch areas are emptied, so slope
    // points cannot be hit.
    if(view.isRoofSlopeTypeBottomDrawerOpen()) {
        view.slopeTouchAreas.clear()
        return
    }

    // While the add-object sheet is shown, handles are skipped and slopeTouchAreas keeps whatever
    // the previous draw left.
    if(!view.viewModel.isAddObjectBottomSheetPresented()) {
        drawSlopePoints(view,canvas, view.slopePoints.keys.toList())
    }
}

/**
 * For each slope point on the right edge it draws the next wall's preview, and for each on the
 * left edge the previous wall's. Without slope points, previews start from the top corners. A
 * baseline is then drawn at the wall base across the full view width in both directions.
 */
private fun drawAdjacentWallLinesForSlope(view: WallBaseView,canvas: Canvas) {
    if(view.slopePoints.isNotEmpty()) {
        view.slopePoints.keys.forEach {
            view.slopePoints[it]?.let { slopePoint ->
                if(slopePoint.isRightEdgeSlopePoint) {
                    drawNextWallPreviewLine(view, canvas, slopePoint, it)
                } else if(slopePoint.isLeftEdgeSlopePoint) {
                    drawPreviousWallPreviewLine(view, canvas, slopePoint, it)
                }
            }
        }
    } else {
        drawNextWallPreviewLine(view, canvas, null, pointTopRight)
        drawPreviousWallPreviewLine(view, canvas, null, pointTopLeft)
    }
    canvas.drawLine(pointBottomLeft.x,pointBottomLeft.y,view.width.toFloat(),pointBottomLeft.y,view.slopeWallOutlinePaint)
    canvas.drawLine(pointBottomLeft.x,pointBottomLeft.y,0f,pointBottomLeft.y,view.slopeWallOutlinePaint)
}

/**
 * Draws the baseline only toward the side of the selected edge point: to the view's right edge for
 * a right-edge point, otherwise to x = 0. Then it draws that side's preview from the selected
 * point. An interior point gets only the baseline to the left.
 */
private fun drawAdjacentWallLineForSelectedSlopePoint(view:WallBaseView, canvas: Canvas) {
    view.selectedSlopePoint?.let { slopePoint ->
        val rightEdgeSlopePoint = slopePoint.isRightEdgeSlopePoint
        val leftEdgeSlopePoint = slopePoint.isLeftEdgeSlopePoint
        canvas.drawLine(
            pointBottomLeft.x,
            pointBottomLeft.y,
            if (rightEdgeSlopePoint) view.width.toFloat() else 0f,
            pointBottomLeft.y,
            view.slopeWallOutlinePaint
        )
        if (rightEdgeSlopePoint) {
            drawNextWallPreviewLine(
                view,
                canvas,
                slopePoint,
                view.selectedSlopeCGPoint
            )
        } else if (leftEdgeSlopePoint) {
            drawPreviousWallPreviewLine(
                view,
                canvas,
                slopePoint,
                view.selectedSlopeCGPoint
            )
        }
    }

}

/**
 * Rebuilds the touch areas from scratch on each draw, so removed points lose their hit area. Each
 * handle is a circle of scaled radius 10, filled blue when selected and white otherwise. It is
 * outlined with the selection paint when the wall or the point is selected.
 */
private fun drawSlopePoints(view: WallBaseView,canvas: Canvas, slopePoints: List<CGPoint>) {
    view.slopeTouchAreas.clear()
    slopePoints.forEach {
        val radius = view.getScaleSize(10.0f)
        // Compares entities, not pixel points, so the selection survives the points being
        // recomputed.
        val isSlopePointSelected = view.slopePoints[it] == view.selectedSlopePoint
        view.paintFill.setColor(if(isSlopePointSelected) ResourceHelper.getColor(R.color.boschBlue50) else Color.WHITE)
        canvas.drawCircle(it.x, it.y, radius, view.paintFill)
        canvas.drawCircle(it.x, it.y, radius, if(!view.isWallSelected() && !isSlopePointSelected) view.paintLine else view.paintStrokeForSelectedWall)
        calculateAndDrawRoofIcon(view, canvas, it, isSlopePointSelected)
    }
}

/**
 * Places the roof icon for one slope point inside the sloped outline. The icon is 20dp divided by
 * the zoom scale, so it stays the same size on screen. It starts at an edge-dependent position. Up
 * to 10 times it tests the four corners against wallPath: all inside stops the loop, three or four
 * outside step toward the centroid, and one or two outside push away from the offending corners.
 * The result is clamped to a box inset 9 units from the wall bounds. If the drawable is missing,
 * nothing is drawn and no touch area is added.
 */
private fun calculateAndDrawRoofIcon(
    view: WallBaseView,
    canvas: Canvas,
    slopePoint: CGPoint,
    isSlopePointSelected: Boolean,
) {
    ResourceHelper.getDrawable(R.drawable.roof)?.let {

        it.setTint(
            ResourceHelper.getColor(
                if (view.isWallSelected() || isSlopePointSelected
                ) R.color.boschBlue50 else R.color.boschGray65
            )
        )
        // A fixed 9 in canvas units, not converted from dp.
        val spacing = 9f
        val iconWidth = Dimensions.dpToPx(20f) / view.wallModel.zoomScale
        val iconHeight = Dimensions.dpToPx(20f) / view.wallModel.zoomScale

        val iconXMin = pointBottomLeft.x + spacing
        val iconYMin = pointTopLeft.y + spacing
        val iconXMax = pointBottomRight.x - (iconWidth + spacing)
        val iconYMax = pointBottomLeft.y - (iconHeight + spacing)

        // If the wall is too small for the icon plus spacing, the icon is skipped but the point
        // still gets its touch area. This guard also keeps the later coerceIn ranges non-empty,
        // since coerceIn throws IllegalArgumentException when min exceeds max.
        if (iconXMin > iconXMax || iconYMin > iconYMax) {
            addTouchAreaToTheSlopePoint(view,slopePoint, it)
            return
        }
        var iconX = initSlopeIconX(view,slopePoint, iconWidth, iconXMin, iconXMax)
        var iconY = initSlopeIconY(slopePoint, iconYMin, iconYMax)

        val wallPath = view.wallPath
        val centroid = wallPath.getCentroid()


        // When the vertical range has collapsed to one value, the nudging is skipped and only the
        // final clamp applies.
        if (iconYMax > iconYMin) {
            for (i in 1..10) {
                val pointList = listOf(
                    PointF(iconX, iconY),
                    PointF(iconX + iconWidth, iconY),
                    PointF(iconX, iconY + iconHeight),
                    PointF(iconX + iconWidth, iconY + iconHeight)
                )
                // Counts the icon corners that lie outside the wall polygon.
                val countPointInPolygon: Int = pointList.count {
                    !wallPath.contains(it)
                }
                when {
                    countPointInPolygon == 0 -> {
                        break
                    }
                    countPointInPolygon >= 3 -> {
                        val newPos = movePosTowardsCentroid(iconX, iconY, centroid)
                        iconX = newPos.first
                        iconY = newPos.second
                    }
                    else -> {
                        // Shift the icon away from each corner that lies outside the wall
                        val startingPointBottomLeft =
                            getBottomLeftPoint(view, iconX, iconY, iconHeight, 0f, 0f)
                        // Offsets build up through the chain from (0, 0). Each probe that falls
                        // outside pushes one padding step away from its corner. Example: if only
                        // the top-right probe is outside, the icon moves left and down by one
                        // padding.
                        val startingPointTopLeft =
                            getTopLeftPoint(
                                view,
                                iconX,
                                iconY,
                                startingPointBottomLeft.first,
                                startingPointBottomLeft.second
                            )
                        val startingPointBottomRight =
                            getBottomRightPoint(
                                view,
                                iconX,
                                iconWidth,
                                iconY,
                                iconHeight,
                                startingPointTopLeft.first,
                                startingPointTopLeft.second
                            )
                        val startingPointTopRight =
                            getTopRightPoint(
                                view,
                                iconX, iconWidth, iconY,
                                startingPointBottomRight.first,
                                startingPointBottomRight.second
                            )

                        iconX += startingPointTopRight.first
                        iconY += startingPointTopRight.second
                    }
                }
            }
        }

        // The final clamp means the nudging can never move the icon out of the inset box.
        iconX = iconX.coerceIn(iconXMin, iconXMax)
        iconY = iconY.coerceIn(iconYMin, iconYMax)
        drawSlopeIcon(it, iconX, iconY, iconWidth, iconHeight,canvas)
        addTouchAreaToTheSlopePoint(view,slopePoint, it)
    }
}

/**
 * A left-edge point gets the icon one padding to its right and a right-edge point gets it one
 * padding to its left. An interior point gets the icon centred horizontally on it, clamped to the
 * box. The edge cases are clamped later, by the caller.
 */
private fun initSlopeIconX(
    view: WallBaseView,
    slopePoint: CGPoint,
    drawableWidth: Float,
    iconXMin: Float,
    iconXMax: Float
): Float {
    return if(view.slopePoints[slopePoint]?.isLeftEdgeSlopePoint == true) {
        slopePoint.x + MeasurementLineHelper.additionalPadding
    } else if (view.slopePoints[slopePoint]?.isRightEdgeSlopePoint == true) {
        slopePoint.x - drawableWidth - MeasurementLineHelper.additionalPadding
    } else {
        (slopePoint.x - drawableWidth / 2).coerceIn(iconXMin, iconXMax)
    }
}

/**
 * If the point lies more than 25 units above the box top, its y is used unclamped, and the
 * caller's final clamp decides. Otherwise the y is clamped into the box here.
 */
private fun initSlopeIconY(slopePoint: CGPoint, iconYMin: Float, iconYMax: Float): Float {
    if(slopePoint.y + 25 < iconYMin) {
        return slopePoint.y
    } else {
        val minMax = MinMax.from(iconYMin, iconYMax)
        return slopePoint.y.coerceIn(minMax.min, minMax.max)
    }
}

/**
 * Moves one padding step along whichever axis is farther from the centroid. Example: position
 * (100, 50) and centroid (300, 80) give dx 200 > dy 30, so x grows by one padding and y stays. On
 * a tie the step is vertical.
 */
private fun movePosTowardsCentroid(
    posX: Float,
    posY: Float,
    centroid: PointF
): Pair<Float, Float> {
    val differenceX =  if(abs(centroid.x - posX) > abs(centroid.y - posY)) MeasurementLineHelper.additionalPadding else 0
    val differenceY = if(abs(centroid.x - posX) > abs(centroid.y - posY)) 0 else MeasurementLineHelper.additionalPadding
    val adjustedIconY = if (centroid.y < posY) posY - differenceY else posY + differenceY
    val adjustedIconX = if (centroid.x < posX) posX - differenceX else posX + differenceX
    return adjustedIconX to adjustedIconY
}

/**
 * Probes 1px beyond the top-right corner; if it is outside the wall, it shifts left and down by
 * one padding.
 */
private fun getTopRightPoint(
    view: WallBaseView,
    drawableLeft: Float,
    drawableWidth: Float,
    drawableTop: Float,
    xOffset: Float,
    yOffset: Float
): Pair<Float, Float> {
    var xOffset1 = xOffset
    var yOffset1 = yOffset
    if (!view.wallPath.contains(
            PointF(
                drawableLeft + drawableWidth + 1,
                drawableTop - 1
            )
        )
    ) {
        xOffset1 -= MeasurementLineHelper.additionalPadding
        yOffset1 += MeasurementLineHelper.additionalPadding
    }
    return Pair<Float, Float>(xOffset1, yOffset1)
}

/**
 * Probes 1px beyond the bottom-right corner; if it is outside, it shifts left and up.
 */
private fun getBottomRightPoint(
    view: WallBaseView,
    drawableLeft: Float,
    drawableWidth: Float,
    drawableTop: Float,
    drawableHeight: Float,
    xOffset: Float,
    yOffset: Float
): Pair<Float, Float> {
    var xOffset1 = xOffset
    var yOffset1 = yOffset
    if (!view.wallPath.contains(
            PointF(
                drawableLeft + drawableWidth + 1,
                drawableTop + drawableHeight + 1
            )
        )
    ) {
        xOffset1 -= MeasurementLineHelper.additionalPadding
        yOffset1 -= MeasurementLineHelper.additionalPadding
    }
    return Pair<Float, Float>(xOffset1, yOffset1)
}

/**
 * Probes 1px beyond the top-left corner; if it is outside, it shifts right and down.
 */
private fun getTopLeftPoint(
    view: WallBaseView,
    drawableLeft: Float,
    drawableTop: Float,
    xOffset: Float,
    yOffset: Float
): Pair<Float, Float> {
    var xOffset1 = xOffset
    var yOffset1 = yOffset
    if (!view.wallPath.contains(PointF(drawableLeft - 1, drawableTop - 1))) {
        xOffset1 += MeasurementLineHelper.additionalPadding
        yOffset1 += MeasurementLineHelper.additionalPadding
    }
    return Pair<Float, Float>(xOffset1, yOffset1)
}

/**
 * Probes 1px beyond the bottom-left corner; if it is outside, it shifts right and up.
 */
private fun getBottomLeftPoint(
    view: WallBaseView,
    drawableLeft: Float,
    drawableTop: Float,
    drawableHeight: Float,
    xOffset: Float,
    yOffset: Float
): Pair<Float, Float> {
    var xOffset1 = xOffset
    var yOffset1 = yOffset
    if (!view.wallPath.contains(
            PointF(
                drawableLeft - 1,
                drawableTop + drawableHeight + 1
            )
        )
    ) {
        xOffset1 += MeasurementLineHelper.additionalPadding
        yOffset1 -= MeasurementLineHelper.additionalPadding
    }
    return Pair<Float, Float>(xOffset1, yOffset1)
}

private fun addTouchAreaToTheSlopePoint(
    view: WallBaseView,
    slopePoint: CGPoint,
    slopeIcon: Drawable
) {
    // Create a touch area for the slope point
    val touchAreaRadius = view.getScaleSize(10.0f) * 2
    // The hit square has half-side twice the handle radius, so it is 4 × scaled 10 across and
    // centred on the point. It is easier to hit than the drawn circle.
    val touchAreaRect = RectF(
        slopePoint.x - touchAreaRadius,
        slopePoint.y - touchAreaRadius,
        slopePoint.x + touchAreaRadius,
        slopePoint.y + touchAreaRadius
    )
    view.slopeTouchAreas.add(SlopePointTouchArea(slopePoint, touchAreaRect, slopeIcon))
}

/**
 * Bounds are rounded to whole pixels because Drawable bounds are integers.
 */
private fun drawSlopeIcon(
    slopeIcon: Drawable,
    iconXMinClamped: Float,
    iconYMinClamped: Float,
    iconWidth: Float,
    iconHeight: Float,
    canvas: Canvas
) {
    slopeIcon.setBounds(
        iconXMinClamped.roundToInt(),
        iconYMinClamped.roundToInt(),
        (iconXMinClamped + iconWidth).roundToInt(),
        (iconYMinClamped + iconHeight).roundToInt()
    )
    slopeIcon.draw(canvas)
}
/**
 * highlightWallPath becomes the same Path object as wallPath, not a copy, so the close() after
 * drawing also closes wallPath.
 */
fun drawWallHighlight(view: WallBaseView, canvas:Canvas) {


    view.highlightWallPath = view.wallPath
    canvas.drawPath(view.highlightWallPath, view.wallHighlightColor)
    view.highlightWallPath.close()

}


/**
 * A measured height above 0 gets one fill and keeps drawWall's grey dashed sides. An unmeasured
 * height gets thicker 8-unit dashed grey sides and a different fill. The base is drawn with
 * paintStroke. The top edge is drawn only when the height is measured, after paintStroke is
 * switched to the dashed pattern at width 5. That change to paintStroke is not undone here.
 */
private fun drawSingleHeightWall(view: WallBaseView, canvas: Canvas) {
    val measurementHeight =
        view.wallModel?.getMtMeasurementHeight()?.value
    val isMeasuredHeight = measurementHeight != null && measurementHeight > 0
    if (isMeasuredHeight) {
        view.paintFill.setColor(-251658241)
    } else {
        view.paintLine.setColor(
            ContextCompat.getColor(
                view.context!!,
                R.color.color_grey
            )
        )
        view.paintLine.setStrokeWidth(view.getScaleSize(8.0f))
        view.paintLine.setPathEffect(view.dashPathEffect)
        view.paintFill.setColor(-1057556746)
    }
    // rewind() empties the path before it is refilled with the wall rectangle, which later hit
    // tests rely on.
    view.wallPath.rewind()
    view.wallPath.addRect(
        MathUtils.CGRectMake(
            pointBottomLeft.x,
            pointTopLeft.y,
            view.rect.width().toFloat(),
            view.rect.height().toFloat()
        ), Path.Direction.CW
    )
    canvas.drawPath(view.wallPath, view.paintFill)
    canvas.drawLine(
        pointBottomLeft.x,
        pointBottomLeft.y,
        pointBottomRight.x,
        pointBottomRight.y,
        view.paintStroke
    )
    canvas.drawLine(
        pointBottomLeft.x,
        pointTopLeft.y,
        pointBottomLeft.x,
        pointBottomLeft.y,
        view.paintLine
    )
    canvas.drawLine(
        pointBottomRight.x,
        pointTopRight.y,
        pointBottomRight.x,
        pointBottomRight.y,
        view.paintLine
    )
    if (isMeasuredHeight) {
        view.paintStroke.setPathEffect(view.dashPathEffectLinePattern)
        view.paintStroke.setStrokeWidth(view.getScaleSize(5.0f))
        canvas.drawLine(
            pointBottomLeft.x,
            pointTopLeft.y,
            pointBottomRight.x,
            pointTopRight.y,
            view.paintStroke
        )
    }
}

/**
 * Chooses what to measure. A plain wall shows its height line unless the slope drawer is open. A
 * sloped wall shows a line for each outline edge when nothing is selected, the drawer is closed
 * and no object is selected. A selected slope point shows its own lines even with the drawer open.
 * The bottom length line appears whenever the drawer is closed. The label hit rects are cleared
 * before a fresh edge pass but left alone in the selected-point branch.
 */
fun drawMeasurementLines(view: WallBaseView, canvas: Canvas) {
    if(view.wallModel.roofSlope == null) {
        if(!view.isRoofSlopeTypeBottomDrawerOpen()) {
            view.slopePointHeightMeasurementLabels.clear()
            drawWallHeightMeasurementLine(view,canvas)
        }
    } else {
        if(view.selectedSlopePoint == null) {
            if(!view.isRoofSlopeTypeBottomDrawerOpen() && view.viewModel.selectedObject == null) {
                view.slopePointHeightMeasurementLabels.clear()
                drawSlopedWallMeasurementLines(view,canvas)
            }
        } else {
            drawSlopePointMeasurementLines(view,canvas, view.selectedSlopeCGPoint)
        }
    }
    if(!view.isRoofSlopeTypeBottomDrawerOpen()) {
        drawBottomMeasurementLine(view,canvas)
    }
}

/**
 * A measured height above 0 is shown as both value and length. Otherwise lengthWallView is shown
 * as a preformatted value with length 0, and the gradient hint is painted behind the wall.
 */
private fun drawWallHeightMeasurementLine(view:WallBaseView, canvas: Canvas) {
    view.wallModel?.let {
        var value = it.measuredHeight
        var length = it.measuredHeight
        var formatted = false

        if (it.measuredHeight <= 0) {
            value = it.lengthWallView()
            formatted = true
            length = 0.0

            drawCustomGradientRect(view,canvas)
        }

        view.drawMeasureValue(
            canvas,
            view.scaleFactor.toFloat(),
            view.wallRect.left.toFloat(),
            view.wallRect.bottom / 2 + view.wallRect.top.toFloat(),
            value,
            length,
            UIRectEdge.LEFT,
            null,
            0f,
            formatted,
            value,
            MeasurementLabelTouchPosition.WALL_HEIGHT,
            mutableListOf()
        )
    }
}

/**
 * Paints a vertical gradient from the wall gradient colour to transparent white over a span equal
 * to the rect width, repeating beyond it. The rect reaches 30dp left of the wall and 5dp past its
 * right side. The shader stays set on view.paint after this call; save/restore undoes only the
 * translation.
 */
private fun drawCustomGradientRect(view: WallBaseView,canvas: Canvas) {
    canvas.save()
    val contrast = LinearGradient(
        0f, 0f, 0f, view.rect.width().toFloat(),
        ContextCompat.getColor(view.context, R.color.wall_gradient),
        Color.argb(0, 255, 255, 255),
        Shader.TileMode.REPEAT
    )

    view.paint.setShader(contrast)

    val gradientWidth = Dimensions.dpToPx(30)
    val gradientCorner = Dimensions.dpToPx(5)


    val translateX: Float =
        (view.width - view.rect.width()).toFloat() / 2
    val translateY: Float =
        (view.height - view.rect.height()).toFloat() / 2
    canvas.translate(translateX, translateY - gradientCorner)

    val rect = RectF(
        -gradientWidth.toFloat(),
        0F,
        view.rect.width() + gradientCorner.toFloat(),
        view.rect.height().toFloat()
    )
    canvas.drawRect(rect, view.paint)
    canvas.restore()
}

/**
 * The length is chosen in the order measured, then estimated, then neither. With neither, the
 * value is 0 and lengthWallView is shown preformatted.
 */
private fun drawBottomMeasurementLine(
    view:WallBaseView,
    canvas: Canvas
) {
    view.wallModel?.let {
        var value = 0.0
        var length = it.lengthWallView()
        var formatted = false
        if (it.measuredLength > 0) {
            value = it.measuredLength
            length = it.measuredLength
        } else if (it.estimatedLength > 0) {
            value = it.estimatedLength
            length = it.estimatedLength
        } else {
            formatted = true
        }

        view.drawMeasureValue(
            canvas,
            view.scaleFactor.toFloat(),
            view.wallRect.right / 2 + view.wallRect.left.toFloat(),
            view.wallRect.bottom + view.wallRect.top.toFloat(),
            value,
            length,
            UIRectEdge.BOTTOM,
            null,
            0.0f,
            formatted,
            length,
            MeasurementLabelTouchPosition.WALL_WIDTH,
            mutableListOf()
        )
    }
}

/**
 * Draws one measurement for each consecutive pair in wallPoints. It stores the edge angle in the
 * shared MeasurementLineHelper.arc before drawing. The pixel distance is converted to model units;
 * for example, 300px with scaleFactor 100 gives 3.0. The value is shown as measured only when
 * isSlopeLineMeasured accepts both ends, otherwise as 0. An edge that starts or ends at a wall
 * corner gets a vertical hit rect, mapped to the slope entity at its other end.
 */
private fun drawSlopedWallMeasurementLines(view: WallBaseView, canvas: Canvas) {
    view.slopePointHeightMeasurementLabels.clear()
    for (index in 0 until view.wallPoints.size - 1) {
        val firstPoint = view.wallPoints[index]
        val secondPoint = view.wallPoints[index + 1]
        MeasurementLineHelper.arc = MeasurementLineHelper.calculateSlopedLineArc(firstPoint, secondPoint)
        val distance = MathUtils.getDistance(firstPoint, secondPoint)
        val center = CGPoint(
            (firstPoint.x + secondPoint.x) / 2,
            (firstPoint.y + secondPoint.y) / 2
        )
        val length = distance / view.scaleFactor
        val firstSlopePointMeasured = view.slopePoints[firstPoint]
        val secondSlopePointMeasured = view.slopePoints[secondPoint]
        val measuredLength = if(isSlopeLineMeasured(firstSlopePointMeasured,secondSlopePointMeasured)) length else  0.0
        var labelPosition = MeasurementLabelTouchPosition.NONE
        // A point missing from slopePoints is a base corner. The left and right corners use
        // different offsets, so their hit rects fall on opposite sides of the line.
        if (view.slopePoints[firstPoint] == null) {
            labelPosition = MeasurementLabelTouchPosition.ROOF_SLOPE_POINT_HEIGHT
            val labelRect = createVerticalLabelRect(
                MeasurementLineHelper.fontHeightExt,
                (MeasurementLineHelper.fontHeightExt * 5),
                (MeasurementLineHelper.horizontalLineDistanceFromWall + MeasurementLineHelper.fontHeightExt),
                -MeasurementLineHelper.labelDistanceFromWall,
                center
            )
            view.slopePointHeightMeasurementLabels[labelRect] = view.slopePoints[secondPoint]
        } else if (view.slopePoints[secondPoint] == null) {
            labelPosition = MeasurementLabelTouchPosition.ROOF_SLOPE_POINT_HEIGHT
            // Create RectF for the slope point height label and add it to the map
            val labelRect = createVerticalLabelRect(
                MeasurementLineHelper.fontHeightExt,
                MeasurementLineHelper.fontHeightExt * 5,
                MeasurementLineHelper.labelDistanceFromWall,
                0f,
                center
            )
            view.slopePointHeightMeasurementLabels[labelRect] = view.slopePoints[firstPoint]
        }
        view.drawMeasureValue(
            canvas,
            view.scaleFactor.toFloat(),
            center.x,
            center.y,
            measuredLength,
            length,
            UIRectEdge.NONE,
            null,
            0f,
            false,
            length,
            labelPosition,
            mutableListOf()
        )
    }
}

/**
 * Measures the selected point from the left or right wall edge, depending on which side is
 * selected. The height line sits on that wall edge, halfway between the base and the point. The
 * width line sits at the topmost slope point above wallRect.top, or at wallRect.top, halfway
 * between the point and the edge. A value whose measurement is not fully measured is shown as 0,
 * while its true value is still used as the line length. A missing value skips that line.
 */
fun drawSlopePointMeasurementLines(view: WallBaseView, canvas: Canvas, slopePoint: CGPoint) {

    val wallMeasurementX: Float
    val bottomOfWall: Float
    val measurementRectEdge: UIRectEdge
    val measurementWidth: Double?
    val isWidthFullyMeasured: Boolean
    val isHeightFullyMeasured: Boolean


    if (view.isMeasureRightSelected()) {
        wallMeasurementX = pointBottomRight.x
        measurementRectEdge = UIRectEdge.RIGHT
        bottomOfWall = pointBottomRight.y
        measurementWidth = view.slopePoints[slopePoint]?.getMeasurementValueForType(MeasuredType.right)
        isWidthFullyMeasured = view.slopePoints[slopePoint]?.getAssociatedMeasurementForType(MeasuredType.right).isMeasured()
    } else {
        wallMeasurementX = pointBottomLeft.x
        measurementRectEdge = UIRectEdge.LEFT
        bottomOfWall = pointBottomLeft.y
        measurementWidth = view.slopePoints[slopePoint]?.getMeasurementValueForType(MeasuredType.left)
        isWidthFullyMeasured = view.slopePoints[slopePoint]?.getAssociatedMeasurementForType(MeasuredType.left).isMeasured()
    }

    val measurementHeight = view.slopePoints[slopePoint]?.getMeasurementValueForType(MeasuredType.bottom)
    isHeightFullyMeasured = view.slopePoints[slopePoint]?.getAssociatedMeasurementForType(MeasuredType.bottom).isMeasured()
    if (measurementHeight != null) {
        // slope point wall height
        view.drawMeasureValue(
            canvas,
            view.scaleFactor.toFloat(),
            wallMeasurementX,
            (bottomOfWall + slopePoint.y) / 2,
            if (isHeightFullyMeasured) measurementHeight else 0.0,
            measurementHeight,
            measurementRectEdge,
            null,
            0f,
            false,
            measurementHeight,
            MeasurementLabelTouchPosition.NONE,
            mutableListOf()
        )
    }

    if(measurementWidth != null) {
        view.drawMeasureValue(
            canvas,
            view.scaleFactor.toFloat(),
            (slopePoint.x + wallMeasurementX) / 2,
            view.slopePoints.keys.filter { it.y < view.wallRect.top }.minOfOrNull { it.y } ?: view.wallRect.top.toFloat(),
            if (isWidthFullyMeasured) measurementWidth else 0.0,
            measurementWidth,
            UIRectEdge.TOP,
            null,
            0f,
            false,
            measurementWidth,
            MeasurementLabelTouchPosition.NONE,
            mutableListOf()
        )
    }
}

/**
 * Throws if no slope point is selected. For an edge point, it returns true only when the selection
 * is the lowest point with left exactly 0.0 or the lowest point with right exactly 0.0. A null
 * bottom counts as 0.0 when finding the lowest. Interior points always give false.
 */
fun isRoofSlopeEdgePointDetected(view: WallBaseView): Boolean {
    if (view.selectedSlopePoint!!.isLeftEdgeSlopePoint || view.selectedSlopePoint!!.isRightEdgeSlopePoint) {
        val leftEdgeEntity = view.slopePoints.entries
            .filter { it.value.getMeasurementValueForType(MeasuredType.left) == 0.0 }
            .minByOrNull { it.value.getMeasurementValueForType(MeasuredType.bottom) ?: 0.0 }
        if (view.slopePoints[view.selectedSlopeCGPoint] == leftEdgeEntity?.value) {
            return true
        }

        val rightEdgeEntity = view.slopePoints.entries
            .filter { it.value.getMeasurementValueForType(MeasuredType.right) == 0.0 }
            .minByOrNull { it.value.getMeasurementValueForType(MeasuredType.bottom) ?: 0.0 }
        return view.slopePoints[view.selectedSlopeCGPoint] == rightEdgeEntity?.value
    }
    return false
}

/**
 * Finds the selected entity's position in slopePoints iteration order. It reads measuredType from
 * the entries just before and after it, using 0.0 for a missing neighbour or value, and rounds
 * both to decimalPlaces. Example: when the first entry is selected, the lower value is 0.0. If the
 * selection is not found, the result is (0, 0).
 */
fun getSelectedSlopePointAdjacentDetails(
    view: WallDrawView,
    measuredType: MeasuredType,
    decimalPlaces: Int
): MinMax {
    var selectedIndex = -1
    for ((index, entry) in view.slopePoints.entries.withIndex())
        if (entry.value == view.slopePoints[view.selectedSlopeCGPoint]) {
            selectedIndex = index
            break
        }

    return if (selectedIndex != -1) {
        val nSlopePointMeasurement = view.slopePoints.entries.elementAtOrNull(selectedIndex - 1)
            ?.value?.getMeasurementValueForType(measuredType) ?: 0.0
        val nPlusOneSlopePointMeasurement =
            view.slopePoints.entries.elementAtOrNull(selectedIndex + 1)
                ?.value?.getMeasurementValueForType(measuredType) ?: 0.0
        MinMax.from(
            MathUtils.roundValue(nSlopePointMeasurement.toFloat(), decimalPlaces),
            MathUtils.roundValue(nPlusOneSlopePointMeasurement.toFloat(), decimalPlaces)
        )
    } else {
        MinMax.from(0.0f, 0.0f)
    }
}

/**
 * Accepts a dragged position only if the object's corners, scaled to pixels, all lie inside
 * wallPath; otherwise startCGPoint is unchanged. A door is tested at its current y rather than
 * pos.y. An accepted move still stores pos as given.
 */
fun setWallObjectPositionWithSlope(view: WallBaseView, pos: CGPoint, wallObject: WallObject) {
    val isDoor = wallObject is Door
    val posY = if (isDoor) wallObject.startCGPoint.y else pos.y

    val topLeft = CGPoint(pos.x, posY)
    val topRight = CGPoint((pos.x + wallObject.objectSize.width * view.scaleFactor).toFloat(), posY)
    val bottomRight = CGPoint(topRight.x, (topRight.y + wallObject.objectSize.height * view.scaleFactor).toFloat())
    val bottomLeft = CGPoint(pos.x, bottomRight.y)

    // Doors are only checked along their top edge
    val borderPoints = if (isDoor) listOf(topLeft, topRight) else listOf(topLeft, topRight, bottomRight, bottomLeft)
    if (borderPoints.all { view.wallPath.contains(it) }) {
        wallObject.startCGPoint = CGPoint(pos.x, pos.y)
    }
}

/**
 * Works in model units against the model's roof-slope path and does nothing when that path is
 * null. It takes the narrower of the wall widths at the object's top and bottom, and the lower of
 * the wall heights at its left and right. When the object exceeds either, it shrinks to fit and
 * moves to the path's first intersection on that edge. Example: width 1.2, wall widths 1.0 at the
 * top and 1.5 at the bottom give width 1.0, with x taken at the top intersection. A zero limit is
 * ignored.
 */
fun validateWallObjectInSlopedWall(
    view: WallBaseView,
    wallObject: WallObject
) {
    val topLeft = CGPoint.Make(wallObject.startPoint[0], wallObject.startPoint[1])
    val topRight = CGPoint.Make(topLeft.x + wallObject.objectSize.width, topLeft.y)
    val bottomLeft = CGPoint.Make(topLeft.x, topLeft.y + wallObject.objectSize.height)
    val bottomRight = CGPoint.Make(topRight.x, bottomLeft.y)

    val wallPath = view.wallModel.getRoofSlopeWallPath()
    if(wallPath != null) {
        val bottomWidth = wallPath.widthAtY(bottomLeft.y)
        val topWidth = wallPath.widthAtY(topLeft.y)
        val leftHeight = wallPath.heightAtX(bottomLeft.x)
        val rightHeight = wallPath.heightAtX(bottomRight.x)
        val newWidth = min(topWidth, bottomWidth)
        val newHeight = min(leftHeight, rightHeight)
        // Edges at which the object is narrowest / lowest inside the sloped wall
        val objectEdgeY = if (newWidth == bottomWidth) bottomLeft.y else topLeft.y
        val objectEdgeX = if (newHeight == leftHeight) bottomLeft.x else bottomRight.x
        if(newWidth != 0f && wallObject.objectSize.width > newWidth) {
            wallObject.objectSize.width = newWidth
            wallObject.size[0] = newWidth
            wallObject.startPoint[0] = wallPath.getIntersectionPointsAtY(objectEdgeY)[0].x
        }
        if(newHeight != 0f && wallObject.objectSize.height > newHeight) {
            wallObject.objectSize.height = newHeight
            wallObject.size[1] = newHeight

            // The new top is the intersection y minus the new height, so the object's bottom rests
            // on that intersection.
            wallObject.startPoint[1] = (wallPath.getIntersectionPointsAtX(objectEdgeX)[0].y - wallObject.objectSize.height).toFloat()
        }

    }
}


fun onWallObjectPositionChanged(view: WallBaseView,wallObject: WallObject) {
    view.recalculateStartPoint(wallObject)
}

private fun drawPreviousWallPreviewLine(
    view: WallBaseView,
    canvas: Canvas,
    selectedSlopePoint: GeometricEntity?,
    selectedSlopeCGPoint: CGPoint
) {
    val previousWallRoofSlope = view.previousWall?.roofSlope
    if (previousWallRoofSlope == null) {
        canvas.drawLine(selectedSlopeCGPoint.x, selectedSlopeCGPoint.y, 0f, selectedSlopeCGPoint.y,view.slopeWallOutlinePaint)
        return
    }
    val previousSlopePointMeasurement =
        previousWallRoofSlope.entities.getOrNull(previousWallRoofSlope.entities.size - 2)
    previousSlopePointMeasurement?.let {
        val soureHeight =
            (selectedSlopePoint?.getMeasurementValueForType(MeasuredType.bottom)
                ?: view.wallModel.measuredHeight).toFloat()
        val previousSlopePointHeight =
            previousSlopePointMeasurement.getMeasurementValueForType(MeasuredType.bottom)
                ?.toFloat() ?: 0.0f
        val previousSlopePointWidth =
            previousSlopePointMeasurement.getMeasurementValueForType(MeasuredType.right)
                ?.toFloat() ?: 0.0f
        val stopY = selectedSlopeCGPoint.y + (soureHeight - previousSlopePointHeight) * view.scaleFactor.toFloat()
        val stopX = selectedSlopeCGPoint.x - previousSlopePointWidth * view.scaleFactor.toFloat()
        canvas.drawLine(selectedSlopeCGPoint.x, selectedSlopeCGPoint.y, stopX, stopY,view.slopeWallOutlinePaint)
    }
}

/**
 * Mirrors the previous-wall preview toward the right. It uses the next wall's second entity and
 * its left measurement, or draws a horizontal line to the view's right edge when that wall has no
 * slope.
 */
private fun drawNextWallPreviewLine(
    view: WallBaseView,
    canvas: Canvas,
    selectedSlopePoint: GeometricEntity?,
    selectedSlopeCGPoint: CGPoint
) {
    val nextWallRoofSlope = view.nextWall?.roofSlope
    if (nextWallRoofSlope == null) {
        canvas.drawLine(selectedSlopeCGPoint.x, selectedSlopeCGPoint.y, view.width.toFloat(), selectedSlopeCGPoint.y,view.slopeWallOutlinePaint)
        return
    }
    val nextSlopePointMeasurement = nextWallRoofSlope.entities.getOrNull(1)
    nextSlopePointMeasurement?.let {
        val soureHeight =
            (selectedSlopePoint?.getMeasurementValueForType(MeasuredType.bottom)
                ?: view.wallModel.measuredHeight).toFloat()
        val nextSlopePointHeight =
            nextSlopePointMeasurement.getMeasurementValueForType(MeasuredType.bottom)
                ?.toFloat() ?: 0.0f
        val nextSlopePointWidth =
            nextSlopePointMeasurement.getMeasurementValueForType(MeasuredType.left)
                ?.toFloat() ?: 0.0f
        val stopY = selectedSlopeCGPoint.y + (soureHeight - nextSlopePointHeight) * view.scaleFactor.toFloat()
        val stopX = selectedSlopeCGPoint.x + nextSlopePointWidth * view.scaleFactor.toFloat()
        canvas.drawLine(selectedSlopeCGPoint.x, selectedSlopeCGPoint.y, stopX, stopY,view.slopeWallOutlinePaint)
    }
}

/**
 * Clears the model's slope, the points and the selection. wallPoints and wallPath keep their old
 * shape until initWallVariables and drawWall run again.
 */
fun removeRoofSlope(view: WallBaseView) {
    view.wallModel.roofSlope = null
    view.slopePoints.clear()
    view.selectedSlopePoint = null
}

/**
 * The hit rect is labelLineLength wide, centred on center.x, and 1.5 × labelSize tall. Its top is
 * center.y + labelDistance − distanceFromWall − 0.67 × that height. Example: labelSize 20 gives
 * height 30 and an upward shift of 20.1.
 */
fun createHorizontalLabelRect(
    labelSize: Float,
    labelLineLength: Float,
    labelDistance: Float,
    distanceFromWall: Float,
    center: PointF
): RectF {
    val propertyDragAreaHeight = labelSize * 1.5f
    val rect = MathUtils.CGRectMake(
        center.x - labelLineLength / 2, center.y + labelDistance - distanceFromWall -
                ((propertyDragAreaHeight) * MEASUREMENT_LABEL_SHIFT_BY_SIZE_FACTOR), labelLineLength, propertyDragAreaHeight
    )
    return rect

}

/**
 * The transposed form of the horizontal rect. It is 1.5 × labelSize wide and labelLineLength tall,
 * centred on center.y. Its left is center.x − labelDistance + distanceFromWall + 0.67 × that
 * width.
 */
fun createVerticalLabelRect(
    labelSize: Float,
    labelLineLength: Float,
    labelDistance: Float,
    distanceFromWall: Float,
    center: PointF
): RectF {
    val propertyDragAreaHeight = labelSize * 1.5f
    val rect = MathUtils.CGRectMake(
        center.x - labelDistance + distanceFromWall +
                ((propertyDragAreaHeight) * MEASUREMENT_LABEL_SHIFT_BY_SIZE_FACTOR), center.y - labelLineLength / 2, propertyDragAreaHeight, labelLineLength
    )
    return rect
}

/**
 * The fraction of the drag-area size by which label hit rects are shifted.
 */
const val MEASUREMENT_LABEL_SHIFT_BY_SIZE_FACTOR = 0.67f

const val MEASUREMENT_LABEL_SCALE_SIZE_FACTOR = 1.5f
