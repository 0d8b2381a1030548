/*
 * Builds and draws the measurement labels for rectangles and lines in photo markup, and draws the
 * wall lines themselves. initRect and initLine are the entry points: they format the measurement
 * into text, pick the label's size, colours, angle and padding from the display mode and the
 * PdfExportUtils flags, place the label beside the shape and draw it on the canvas. Both use the
 * view's shared text box when one exists, and they write view state such as
 * measurementTextActualSize and strokePath. Line drawing always renders the line first and skips
 * the label when the text is "0.0".
 */
package com.bosch.ptmt.cysano.ui.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.enums.DisplayMode
import com.bosch.ptmt.cysano.measurement.BaseUnit
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.dataobject.MMLine
import com.bosch.ptmt.cysano.model.dataobject.MMPoint
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode
import com.bosch.ptmt.cysano.pdf.util.PdfExportUtils
import com.bosch.ptmt.cysano.utils.DeviceUtils
import com.bosch.ptmt.cysano.utils.Dimensions
import com.bosch.ptmt.cysano.utils.SolneZaStrengths
import com.bosch.ptmt.cysano.utils.Screen
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils
import com.bosch.ptmt.cysano.utils.calculateMidPoint
import com.bosch.ptmt.cysano.utils.getTheLongestLineSlice
import com.bosch.ptmt.cysano.utils.withBrightness

import kotlin.math.sqrt

internal fun SolneZaBaseView.initRect(
    canvas: Canvas,
    wallRect: MMRectangle,
    index: Int,
    isSelected: Boolean
): String {
    // A rectangle that carries a volume measurement is always treated as volume, whatever its
    // stored measurement type.
    val measurementType = if (wallRect.mtMeasurementVolume == null)
         wallRect.measurementType
    else MTMeasurementMode.volume
    // The Taiwanese-foot flag is true only for area or wall-area types, so volumes in that unit go
    // through the separate volume branch in convertMeasurementForRectangleToText.
    val rect: String = convertMeasurementForRectangleToText(
        wallRect,
        baseUnit.getShortName(null) == context.getString(R.string.unit_taiwanese_foot)
                && (measurementType == MTMeasurementMode.area
                || measurementType == MTMeasurementMode.wallArea),
        measurementType
    )
    // The text is stored on rectTextbox as well as on the box returned by getTextBox, and it is
    // also returned to the caller.
    rectTextbox.text = rect
    setRectangleAttrs(getTextBox(), canvas, wallRect, rect, index, isSelected)
    return rect
}

/**
 * This function will setup rectangle attributes. For eg:
 * font size, color, angle, padding and center coordinate.
 */
internal fun SolneZaBaseView.setRectangleAttrs(
    textBoxShape: TextBoxShape,
    canvas: Canvas,
    wallRect: MMRectangle,
    value: String,
    index: Int,
    isSelected: Boolean
) {
    // Thumbnails scale by the picture's scaled ratio and other modes by translationScale; the
    // value is nullable and is forced non-null further down.
    val ratio: Float? = if (displayMode == DisplayMode.THUMBNAIL) {
        pictureModel.scaledRatio.first
    } else translationScale
    // "0.0" is the placeholder for no measurement, so that label gets white text and everything
    // else gets black.
    textBoxShape.textColor = if (value == "0.0") {
        Color.WHITE
    } else {
        Color.BLACK
    }
    // PDF export gives 30dp, or 6dp for low-resolution images; photo-markup measurement mode gives
    // 65dp or 12dp; thumbnails use 16dp divided by the ratio; all other cases use textSizeScale().
    val textSize: Float = if (PdfExportUtils.isPDFExportMode && !PdfExportUtils.isLowResolutionImage) {
        Dimensions.dpToPx(30).toFloat()
    } else if (PdfExportUtils.isPDFExportMode && PdfExportUtils.isLowResolutionImage) {
        Dimensions.dpToPx(6).toFloat()
    } else if (PdfExportUtils.isSolneZaMeasurementMode && !PdfExportUtils.isLowResolutionImage) {
        Dimensions.dpToPx(65).toFloat()
    } else if (PdfExportUtils.isSolneZaMeasurementMode && PdfExportUtils.isLowResolutionImage) {
        Dimensions.dpToPx(12).toFloat()
    } else if (displayMode == DisplayMode.THUMBNAIL) {
        // We need to divide the font size with the ratio,
        // otherwise they are visually very large.
        Dimensions.dpToPx(16) / ratio!!
    } else {
        textSizeScale()
    }
    textBoxShape.txtSize = textSize.toFloat()
    textBoxShape.backgroundColor = Color.parseColor(wallRect.wallColor)
    // These shared view fields are set on every call, whether or not a label is drawn.
    measurementTextActualSize = Dimensions.dpToPx(14)
    measurementDisplayTextVerticalPadding = Dimensions.dpToPx(10)
    // only place and draw the label if there is a measurement
    if (textBoxShape.text != "0.0") {
        // Placement needs all four corners, so a rectangle with any corner missing keeps its
        // previous angle and center but is still drawn.
        if (wallRect.point1 != null && wallRect.point2 != null && wallRect.point3 != null && wallRect.point4 != null) {
            textBoxShape.angle = getTextOrientationAngle().toFloat()
            // The two corners chosen here define the edge the label runs along and is offset from.
            val conCordinates = listOf(wallRect.point1!!, wallRect.point2!!, wallRect.point3!!, wallRect.point4!!)
            val pointsToFind = if (textBoxShape.angle == 0f) {
                sortRectanglePointsInPortrait(conCordinates)
            } else {
                sortRectanglePointsInLandscape(conCordinates)
            }

            // For portrait corners (0,0),(10,0),(10,5),(0,5), the sort gives [(10,5),(0,5)], so
            // A=(0,5) and B=(10,5).
            val topRightPoint = pointsToFind.last()// A
            val bottomRightPoint = pointsToFind.first()// B

            // The orientation angle is replaced by the angle from A to B, adjusted for the phone's
            // rotation.
            if (textBoxShape.angle != 0f || textBoxShape.angle != 90f) {
                //angle is returned by using coordinates A and B(clockwise).
                textBoxShape.angle = calculateAngleBetweenPoints(
                    topRightPoint.position,
                    bottomRightPoint.position
                )
            }

            // The offset height is 9dp for low-resolution PDF export, 27dp for other PDF export
            // and 18dp otherwise, and is then divided by the ratio.
            val strengthHeight = if (PdfExportUtils.isPDFExportMode && PdfExportUtils.isLowResolutionImage) {
                // Divide the strength height with the ratio,
                // otherwise they are visually very large.
                Dimensions.dpToPx(9)
            } else if (PdfExportUtils.isPDFExportMode && !PdfExportUtils.isLowResolutionImage) {
                // Divide the strength height with the ratio,
                // otherwise they are visually very large.
                Dimensions.dpToPx(27)
            } else Dimensions.dpToPx(18)

            val strengthHeightScaled = strengthHeight / ratio!!
            // subtract half of the height of the measurement display box
            // so that line controlling the position will align with center of measurement box
            // instead of the height starting point.
            val scaleFactor = if (displayMode == DisplayMode.THUMBNAIL) {
                (textBoxShape.bounds.height() / 2)
            } else strengthHeightScaled
            // The A-B edge is shifted sideways by scaleFactor, and the midpoint of the shifted
            // copy becomes the label center.
            val parallelLineSegmentForLine = Screen.createParallelLineSegment(
                    topRightPoint.position, bottomRightPoint.position,
                    scaleFactor.toFloat()
                )
            textBoxShape.center =
                Screen.getLineMidpoint(parallelLineSegmentForLine[0], parallelLineSegmentForLine[1])
        }
        textBoxShape.draw(canvas, 0F, Shape.RECTANGLE, index, isSelected)
    }
    // Thumbnails get both vertical and horizontal padding scaled by the ratio; other modes set
    // only vertical padding.
    if (displayMode == DisplayMode.THUMBNAIL) {
        textBoxShape.setPadding(
            scaleTextVerticalPadding(ratio!!),
            scaleTextHorizontalPadding(ratio)
        )
    } else {
        textBoxShape.setPadding(scaleTextVerticalPadding(ratio!!))
    }
}

/**
 * Keeps the two corners with the largest y and orders them by descending x; sortedByDescending is
 * stable, so tied points keep their input order.
 */
private fun sortRectanglePointsInPortrait(rectangleCornerPoints: List<MMPoint>): List<MMPoint> {
    val XsortedPoints = rectangleCornerPoints.sortedByDescending { it.y }
    val portraitSortedPoints =
        listOf(XsortedPoints[0], XsortedPoints[1]).sortedByDescending { it.x }
    return portraitSortedPoints
}

/**
 * Keeps the two corners with the smallest x and orders them by descending y; for
 * (0,0),(10,0),(10,5),(0,5) this gives [(0,5),(0,0)].
 */
private fun sortRectanglePointsInLandscape(rectangleCornerPoints: List<MMPoint>): List<MMPoint> {
    val XsortedPoints = rectangleCornerPoints.sortedBy { it.x }
    val landscapeSortedPoints = listOf(XsortedPoints[0], XsortedPoints[1]).sortedByDescending { it.y }
    return landscapeSortedPoints
}

/**
 * Tablets always report 0, so on tablets rectangles always use the portrait corner sort.
 */
fun SolneZaBaseView.getTextOrientationAngle(): Int = if (DeviceUtils.isTabletDevice(context)) {
    0
} else {
    DeviceUtils.getPhotoScreenRotationAngle(context)
}

/**
 * Converts the [wallRect] to text representation of the measurement, using the ping unit when
 * [isTaiwaneseFootArea] is set. For other areas it will be [areaUnit] and for volume it will be [volumeUnit].
 *
 * Taiwanese foot volumes use [BaseUnit.m]. Returns "0.0" if there is no area or volume measurement.
 */
private fun SolneZaBaseView.convertMeasurementForRectangleToText(
    wallRect: MMRectangle,
    isTaiwaneseFootArea: Boolean,
    measurementType: MTMeasurementMode
): String {
    // A formatted value is produced only when the length is positive, an area or volume
    // measurement exists and the type is area, wall area or volume; otherwise the result is "0.0".
    val hasMeasurement = wallRect.mtMeasurementArea != null || wallRect.mtMeasurementVolume != null
    val isAreaOrVolume = measurementType == MTMeasurementMode.area
            || measurementType == MTMeasurementMode.wallArea
            || measurementType == MTMeasurementMode.volume
    val isTaiwaneseFootVolume = (
            baseUnit.getShortName(null) == context.getString(R.string.unit_taiwanese_foot)
                    && measurementType == MTMeasurementMode.volume
            )

    val isVolume = wallRect.mtMeasurementVolume != null || measurementType == MTMeasurementMode.volume
    // Unit priority: Taiwanese-foot area uses BaseUnit.坪, Taiwanese-foot volume uses BaseUnit.m,
    // other volumes use volumeUnit and everything else uses areaUnit.
    val metricUnit = when {
        isTaiwaneseFootArea -> BaseUnit.坪
        isTaiwaneseFootVolume -> BaseUnit.m
        isVolume -> volumeUnit
        else -> areaUnit
    }

    // The formatter's nullable result is forced non-null, so a null return throws here.
    return if (wallRect.measuredLength > 0.0 && hasMeasurement && isAreaOrVolume) {
        UnitFormatterUtils.getConvertedUnitAreaVolume(
            wallRect.measuredLength,
            true,
            false,
            metricUnit,
            decimalPlaces,
            if (isTaiwaneseFootArea || isTaiwaneseFootVolume) {
                MeasurementUtils.getMMMeasurementResultType(measurementType)
            } else {
                // Outside the Taiwanese-foot cases, a stored volume measurement passes result type
                // 3 instead of deriving it from the measurement type.
                if (wallRect.mtMeasurementVolume != null) {
                    3
                } else {
                    MeasurementUtils.getMMMeasurementResultType(measurementType)
                }
            })!!
    } else {
        "0.0"
    }
}

internal fun SolneZaBaseView.initLine(
    canvas: Canvas,
    line: MMLine,
    walls: List<MMLine>,
    index: Int,
    isSelected: Boolean
): TextBoxShape {
    // The same box is configured, drawn and then returned, so the caller gets its final text,
    // center and bounds.
    val textBox = getTextBox()
    setAttrs(textBox, canvas, line, walls, index, isSelected)
    return textBox
}

/**
 * Returns the view's shared text box when one is set, or a fresh box that is not stored back on
 * the view.
 */
private fun SolneZaBaseView.getTextBox() = textBoxShape ?: TextBoxShape()

private fun SolneZaBaseView.setAttrs(
    textBoxShape: TextBoxShape,
    canvas: Canvas,
    line: MMLine,
    walls: List<MMLine>,
    index: Int,
    isSelected: Boolean
) {
    val ratio: Float? = if (displayMode == DisplayMode.THUMBNAIL) {
        pictureModel.scaledRatio.first
    } else translationScale
    textBoxShape.text = assignTextRepresentationOfAMeasurement(line)
    // Same size rules as for rectangles, except that the default case is 14dp divided by the ratio
    // instead of textSizeScale().
    val textSize: Float = if (PdfExportUtils.isPDFExportMode && PdfExportUtils.isLowResolutionImage) {
        Dimensions.dpToPx(6).toFloat()
    } else if (PdfExportUtils.isPDFExportMode && !PdfExportUtils.isLowResolutionImage) {
        Dimensions.dpToPx(30).toFloat()
    } else if (PdfExportUtils.isSolneZaMeasurementMode && !PdfExportUtils.isLowResolutionImage) {
        Dimensions.dpToPx(65).toFloat()
    } else if (PdfExportUtils.isSolneZaMeasurementMode && PdfExportUtils.isLowResolutionImage) {
        Dimensions.dpToPx(12).toFloat()
    } else {
        if (displayMode == DisplayMode.THUMBNAIL) {
            Dimensions.dpToPx(16) / pictureModel.scaledRatio.first
        } else {
            Dimensions.dpToPx(14) / ratio!!
        }
    }
    textBoxShape.txtSize = textSize.toFloat()
    textBoxShape.textColor = if (textBoxShape.text == "0.0") {
        Color.WHITE
    } else {
        Color.BLACK
    }
    textBoxShape.backgroundColor = Color.parseColor(line.wallColor)
    // Only thumbnails overwrite measurementTextActualSize, so other modes keep whatever value was
    // set before.
    textBoxShape.isDisplayModeThumbnail = displayMode == DisplayMode.THUMBNAIL
    if (displayMode == DisplayMode.THUMBNAIL) {
        measurementTextActualSize = Dimensions.dpToPx(14)
    }
    textBoxShape.setPadding(
        scaleTextVerticalPadding(ratio!!),
        scaleTextHorizontalPadding(ratio)
    )

    // The line is drawn before the early return, so lines without a measurement still render, just
    // without a label.
    drawMMLine(canvas, line)
    //if no measurements
    if (textBoxShape.text == "0.0") return

    // Get all lines except the one being drawn
    val filteredWalls = walls.filter { it != line }

    // Convert to coordinates for the algorithm
    val lineCoordinates = filteredWalls.map {
        Pair(it.startPointModel.position, it.endPointModel.position)
    }

    // Calculate the measurement text position using the longest line slice algorithm
    val (sliceStart, sliceEnd) = getTheLongestLineSlice(
        line.startPointModel.position,
        line.endPointModel.position,
        lineCoordinates
    )

    // Order the slice end points from left to right
    val startPoint = if (sliceStart.x > sliceEnd.x) sliceEnd else sliceStart
    val endPoint = if (sliceStart.x > sliceEnd.x) sliceStart else sliceEnd

    // Calculate angle between segments
    textBoxShape.angle = calculateAngleBetweenPoints(startPoint, endPoint)

    // The slice length is the room available along the line, and calculateAdditionalOffset
    // compares the box width against it.
    val arrowHeight = calculateArrowHeight(startPoint, endPoint)

    val additionalOffset = calculateAdditionalOffset(
        bounds = textBoxShape.bounds,
        arrowHeight = arrowHeight,
        lineStrength = line.strength
    )

    val lineCenter = calculateLineCenter(
        ratio = ratio,
        bounds = textBoxShape.bounds,
        startPoint = startPoint,
        endPoint = endPoint,
        displayMode = displayMode,
        additionalOffset = additionalOffset
    )

    // Place the measurement box at the calculated center
    textBoxShape.center = lineCenter

    // The slice length is passed to draw along with the shape kind, index and selection state.
    textBoxShape.draw(canvas, arrowHeight, Shape.LINE, index, isSelected)

    // remember the box bounds when it was moved off the line
    if (additionalOffset > 0f) {
        line.measurementBox = textBoxShape.bounds
    }
}

/**
 * Label centre: without an offset, or in photo-markup measurement mode, it is the slice midpoint;
 * otherwise it is the midpoint of a parallel copy of the slice.
 */
private fun calculateLineCenter(
    ratio: Float,
    bounds: RectF,
    startPoint: CGPoint,
    endPoint: CGPoint,
    displayMode: DisplayMode,
    additionalOffset: Float
): CGPoint =  // Use the plain midpoint without an offset or in photo markup measurement mode
    if (additionalOffset <= 0f || PdfExportUtils.isSolneZaMeasurementMode) {
    calculateMidPoint(
        startPoint,
        endPoint
    )
} else {
    // Example: ratio 2 on a device where 18dp is 54px gives 27, and an extra offset of 25 makes a
    // 52px shift outside thumbnails.
    val scaleFactor = Dimensions.dpToPx(18) / ratio
    // subtract half of the height of the measurement display box
    // so that line controlling the position will align with center of measurement box
    // instead of the height starting point.
    val newOffsetThumbnail: Float = bounds.height() / 2 + additionalOffset
    val newOffset = scaleFactor + additionalOffset
    val parallelLineSegmentForMeasurement = Screen.createParallelLineSegment(
        startPoint,
        endPoint,
        if (displayMode == DisplayMode.THUMBNAIL) newOffsetThumbnail else newOffset
    )

    Screen.getLineMidpoint(
        parallelLineSegmentForMeasurement[0],
        parallelLineSegmentForMeasurement[1]
    )
}

/**
 * The box is moved off the line when it is wider than three quarters of the slice; for example, a
 * slice of 200 gives a limit of 150, so a box 160 wide is moved by 25, 35 or 15 depending on the
 * line strength.
 */
private fun calculateAdditionalOffset(bounds: RectF, arrowHeight: Float, lineStrength: Int): Float {
    val widthOfMeasurementBox = bounds.width()
    val offset = 0f
    if (widthOfMeasurementBox > (arrowHeight - (arrowHeight / 4))) {
        return when (lineStrength) {
            SolneZaStrengths.strengths[1] -> 25f
            SolneZaStrengths.strengths[2] -> 35f
            else -> 15f
        }
    }
    return offset
}

/**
 * Euclidean length of the slice; (0,0) to (3,4) gives 5.
 */
private fun calculateArrowHeight(startPoint: CGPoint, endPoint: CGPoint): Float =
    sqrt(((endPoint.x - startPoint.x) * (endPoint.x - startPoint.x) + (endPoint.y - startPoint.y) * (endPoint.y - startPoint.y)).toDouble()).toFloat()

/**
 * Subtracting 180 turns the screen angle into the label's rotation; on phones the text is then
 * flipped by 180 degrees where the photo's rotation would leave it upside down.
 */
private fun SolneZaBaseView.calculateAngleBetweenPoints(startPoint: CGPoint, endPoint: CGPoint): Float {
    var angle = Screen.getAngleBetweenPoints(startPoint, endPoint, false) - 180
    if (!DeviceUtils.isTabletDevice(context)) {
        val orientation = DeviceUtils.getPhotoScreenRotationAngle(context)

        when (orientation) {
            // At 90 a negative angle is flipped, so -30 becomes 150; at -90 a positive angle is
            // flipped.
            90, -90 -> {
                if (orientation == 90) {
                    if (angle < 0) angle += 180
                } else {
                    if (angle > 0) angle += 180
                }
                return angle
            }
            // At 180 the angle is always shifted by 180; at 270 only negative angles are shifted.
            // Rotation 0 and tablets keep the base angle.
            180,270 -> {
                if (orientation == 180) angle += 180
                else if (orientation == 270) {
                    if (angle < 0) angle += 180
                }
                return angle
            }
        }
    }
    return angle
}

/**
 * Text is produced only when both the stored length and the length measurement's value are
 * positive; otherwise the result is the "0.0" placeholder that the callers test for.
 */
private fun SolneZaBaseView.assignTextRepresentationOfAMeasurement(wall: MMLine): String = if (wall.measuredLength > 0 && wall.mtMeasurementLength != null && wall.mtMeasurementLength.value > 0) {
    UnitFormatterUtils.getConvertedUnitValue(
        wall.measuredLength,
        !baseUnit.isFraction,
        baseUnit.isFraction,
        if (displayMode == DisplayMode.EXPORT && exportModel != null) {
            exportModel.measurementUnit
        } else {
            baseUnit
        },
        if (displayMode == DisplayMode.EXPORT && exportModel != null) {
            exportModel.decimalPlaces
        } else {
            decimalPlaces
        }
    )
} else {
    "0.0"
}

private fun SolneZaBaseView.drawMMLine(canvas: Canvas, wall: MMLine) {
    // The shared path is cleared and refilled for each line, so it holds only this wall when the
    // outer and inner passes draw it.
    strokePath.rewind()
    strokePath.transform(screenTransform)
    wall.calculatePath(strokePath, translationScale)
    val strength = calculateStrokeWidthForLine(wall)
    wallLinePaint.color = Color.parseColor(wall.wallColor)
    // The width set here is later copied by the inner pass.
    wallLinePaint.strokeWidth = scaleLineThickness(strength)
    // The selection outline and endpoint markers are drawn first, so the outer and inner passes
    // paint the line over them; thumbnails never show selection.
    if (wall.isSelected && displayMode != DisplayMode.THUMBNAIL) {
        drawEndpointMarker(canvas, wall.startPointModel)
        drawEndpointMarker(canvas, wall.endPointModel)
        canvas.drawPath(strokePath, updatePaintForShape(wall))
    }

    // The outer pass is drawn first and the inner pass on top of it.
    drawOuterLinePath(canvas)
    drawInnerLinePath(canvas)
}

private fun SolneZaBaseView.drawOuterLinePath(canvas: Canvas) {
    // A new Paint is built on each call, so the outer width is a fixed 7px, scaled down only for
    // low-resolution PDF export, and does not depend on the line strength.
    val outerLinePaint = Paint()
    outerLinePaint.color = wallLinePaint.color
    val factor = if (PdfExportUtils.isLowResolutionImage && PdfExportUtils.isPDFExportMode) PdfExportUtils.SolneZaStrokeSize.Small.size else 1F
    outerLinePaint.strokeWidth = 7F * factor
    outerLinePaint.isAntiAlias = true
    outerLinePaint.isDither = true
    outerLinePaint.strokeCap = Paint.Cap.ROUND
    outerLinePaint.strokeJoin = Paint.Join.MITER
    outerLinePaint.style = Paint.Style.STROKE
    // outer line
    canvas.drawPath(strokePath, outerLinePaint)
}

private fun SolneZaBaseView.calculateStrokeWidthForLine(wall: MMLine): Float = when {
    // A strength of 50 maps to the default strength; thumbnails use 3 divided by the picture's
    // scaled ratio; other strengths are treated as dp values.
    wall.strength == 50 -> SolneZaStrengths.defaultStrength.toFloat()
    displayMode == DisplayMode.THUMBNAIL && pictureModel != null -> 3f / pictureModel.scaledRatio.first
    else -> Dimensions.dpToPx(wall.strength).toFloat()
}

private fun SolneZaBaseView.drawInnerLinePath(canvas: Canvas) {
    val innerLinePaint = Paint()
    // The inner pass uses the same colour at brightness 0.8 and the strength-based width set in
    // drawMMLine.
    innerLinePaint.color = wallLinePaint.color.withBrightness(0.8f)
    innerLinePaint.strokeWidth = wallLinePaint.strokeWidth
    innerLinePaint.strokeCap = Paint.Cap.ROUND
    innerLinePaint.strokeJoin = Paint.Join.MITER
    innerLinePaint.style = Paint.Style.FILL_AND_STROKE
    // inner line
    canvas.drawPath(strokePath, innerLinePaint)
}
