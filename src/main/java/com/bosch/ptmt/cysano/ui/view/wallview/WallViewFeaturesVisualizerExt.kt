/*
 * Builds the outline of a wall whose top follows roof-slope measurements, labels that outline, and
 * paints window icons and numbered markers for wall objects. generateSlopedWallPath maps each
 * slope entity's left and bottom values onto canvas coordinates between the two bottom corners,
 * and stores the results in the file-level slopePoints and wallPoints.
 * drawSlopedWallMeasurementLines only reads wallPoints, so it must run after the path is generated
 * for the same wall or it labels stale points. getWallHeight falls back to a measured or default
 * height when the wall has no slope entities.
 */
package com.bosch.ptmt.cysano.ui.view.wallview

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.enums.UIRectEdge
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.GeometricEntity
import com.bosch.ptmt.cysano.model.getMeasurementValueForType
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType
import com.bosch.ptmt.cysano.utils.CanvasHelper
import com.bosch.ptmt.cysano.utils.MathUtils
import com.bosch.ptmt.cysano.utils.ResourceHelper
import com.bosch.ptmt.cysano.utils.requireWallLength
import kotlin.math.abs

/**
 * Shared by every caller in the process and replaced on each path generation. It holds the
 * bottom-left corner, then the slope points ordered by left measurement, then the bottom-right
 * corner.
 */
var wallPoints: List<CGPoint> = mutableListOf()
/**
 * Insertion order follows the sort by left measurement. If two entities map to an equal point, the
 * later entity replaces the earlier one and only one point is kept.
 */
var slopePoints: LinkedHashMap<CGPoint, GeometricEntity> = LinkedHashMap()

fun WallViewFeaturesVisualizer.generateSlopedWallPath(bottomLeft: CGPoint, bottomRight: CGPoint): Path {
    val wallModel = wallModel!!
    val path = Path()
    path.moveTo(bottomLeft.x, bottomLeft.y)

    val startY = bottomLeft.y
    // The canvas top, y = 0, stands for the full maxBottom height.
    val stopY = 0f
    val deltaY = startY - stopY

    val startX = bottomLeft.x
    val stopX = bottomRight.x
    val deltaX = stopX - startX

    val wallLength = wallModel.requireWallLength()
    // The tallest bottom value sets the vertical scale. Missing bottoms count as 0. With no
    // entities, or a maximum of 0, the measured wall height is used instead.
    val maxBottom = wallModel.roofSlope?.entities
        ?.map { it.getMeasurementValueForType(MeasuredType.bottom) ?: 0.0 }
        ?.maxOrNull()
        .takeUnless { it == null || it == 0.0 }
        ?: wallModel.getMtMeasurementHeight()!!.value

    slopePoints.clear()
    wallPoints = mutableListOf()

    wallModel.roofSlope?.entities
        ?.sortedBy { it.getMeasurementValueForType(MeasuredType.left) }
        ?.forEach { entity ->
            val entityLeft = entity.getMeasurementValueForType(MeasuredType.left)
            val entityBottom = entity.getMeasurementValueForType(MeasuredType.bottom)

            if (entityLeft != null && entityBottom != null) {
                val relativeLeft = entityLeft / wallLength
                val relativeBottom = entityBottom / maxBottom!!

                // Example: wallLength 4, left 1, bottom 2.5, maxBottom 2.5, x from 0 to 400,
                // startY 300. The point lands at (100, 0), so the tallest entity touches the top
                // edge.
                val left = startX + relativeLeft * deltaX
                val bottom = startY - relativeBottom * deltaY
                val slopePoint = CGPoint.Make(left, bottom)
                slopePoints[slopePoint] = entity
                path.lineTo(left.toFloat(), bottom.toFloat())
            }
        }

    wallPoints = mutableListOf(bottomLeft)
            .plus(slopePoints.keys)
            .plus(bottomRight)

    // When a slope point equals a corner, that corner is dropped so the same position does not
    // produce a zero-length segment.
    if (slopePoints.keys.contains(bottomLeft)) {
        wallPoints = wallPoints.drop(1)
    }

    if (slopePoints.keys.contains(bottomRight)) {
        wallPoints = wallPoints.dropLast(1)
    }
    // Returns along the bottom edge so the closed shape is the wall area under the slope.
    path.lineTo(bottomRight.x, bottomRight.y)
    path.lineTo(bottomLeft.x, bottomLeft.y)
    path.close()

    return path
}

fun WallViewFeaturesVisualizer.drawSlopedWallMeasurementLines(canvas: Canvas, scaleFactor: Float, paint: Paint) {
    val wallModel = wallModel!!
    // Each consecutive pair of points gets one label at its midpoint. With fewer than two points
    // nothing is drawn.
    for (i in 0 until wallPoints.size - 1) {
        val currentPoint = wallPoints[i]
        val nextPoint = wallPoints[i + 1]
        // Assigned for each segment before that segment's label is drawn.
        MeasurementLineHelper.arc = MeasurementLineHelper.calculateSlopedLineArc(currentPoint, nextPoint)
        val distanceBetween = MathUtils.getDistance(currentPoint, nextPoint)
        val centerPoint = CGPoint((currentPoint.x + nextPoint.x) / 2, (currentPoint.y + nextPoint.y) / 2)
        val measurementData = MeasurementData(
                x = centerPoint.x,
                y = centerPoint.y,
                lineLength = distanceBetween / scaleFactor,
                touchType = MeasurementLabelTouchPosition.NONE)
        val drawingDetails = DrawingDetails(canvas, scaleFactor, paint, context, true)
        MeasurementLineHelper.drawMeasureValue(drawingDetails, measurementData, WallDetails(null, wallModel, UIRectEdge.NONE))
    }
}

fun WallViewFeaturesVisualizer.drawWindowIcon(canvas: Canvas, objRect: RectF): Unit? =
    ResourceHelper.getDrawable(R.drawable.window_wall)?.run {
        // Square icon sized at 40% of the shorter side. For example, a 100×50 rect gives a 20 px
        // icon centred in it. Nothing is drawn, and the result is null, when the drawable is
        // unavailable.
        val iconWidth = (Math.min(objRect.width(), objRect.height()) * 0.4).toInt()
        val iconHeight = iconWidth

        CanvasHelper.draw(canvas, this,
                objRect.centerX().toInt() - iconWidth / 2,
                objRect.centerY().toInt() - iconHeight / 2,
                iconWidth,
                iconHeight)
    }

fun WallViewFeaturesVisualizer.drawObjectNumber(canvas: Canvas, objRect: RectF, fillPaint: Paint, textPaint: Paint) {
    val radius = 16F / 2
    var cx: Float = objRect.centerX()
    var cy: Float = objRect.centerY()
    when {
        // Only one branch can apply. A narrow rect moves the marker left even if it is also short.
        objRect.width() - radius < 6F -> {
            // Need to move location indicator away so it is not too close to the left edge
            cx = objRect.left - radius - 2
        }
        objRect.height() - radius < 6F -> {
            // Need to move location indicator away so it is not too close to the top edge
            cy = objRect.top - radius - 2
        }
    }
    canvas.drawCircle(cx, cy, radius, fillPaint)

    // The shown number is the list's size at call time.
    val numberString = pdfNumeratedUniversalWallObjects.size.toString()
    if (numberString.length > 1) {
        // Shrinks the caller's paint by one unit per digit. The change remains on that paint after
        // this call.
        textPaint.textSize -= numberString.length
    }
    // Ascent is negative, so adding half of |ascent + descent| centres the glyphs vertically on
    // cy.
    canvas.drawText(numberString, cx, cy + abs(textPaint.descent() + textPaint.ascent()) / 2, textPaint)
}

fun WallViewFeaturesVisualizer.getWallHeight(): Float {
    val wallModel = wallModel!!
    if (wallModel?.roofSlope == null || wallModel.roofSlope?.entities.isNullOrEmpty()) {
        if (isWallHeightMeasured) {
            return measuredWallHeight
        }
        // Default when there is no slope and no measured height.
        return 2.0f
    }
    return wallModel.totalHeight.toFloat()
}
