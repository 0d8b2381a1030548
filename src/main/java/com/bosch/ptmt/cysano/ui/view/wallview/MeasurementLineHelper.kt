/*
 * Draws a measurement's dimension line on an Android Canvas: a main line with an end tick at each
 * end and a length label, optionally with an icon before it, and picks the label's style prefix.
 * drawMeasureValue runs the whole sequence. initVariables fills the object's mutable fields (arc,
 * distances, lineLength, isInline). The style is then resolved and the label text decorated,
 * modifyCanvas saves and moves the canvas, the lines, icon and text are drawn around the new
 * origin, and restore undoes the move. Because the drawing helpers read that shared object state,
 * initVariables must run before them for each measurement.
 */
package com.bosch.ptmt.cysano.ui.view.wallview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.enums.MeasurementLineStyle
import com.bosch.ptmt.cysano.enums.UIRectEdge
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.CGRect
import com.bosch.ptmt.cysano.model.CGSize
import com.bosch.ptmt.cysano.model.CGVector
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.model.Settings
import com.bosch.ptmt.cysano.model.canvas.dataelement.measurementline.MeasurementLabel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.model.wall.WallViewMeasurementLine
import com.bosch.ptmt.cysano.utils.BracketsUtil
import com.bosch.ptmt.cysano.utils.Dimensions
import com.bosch.ptmt.cysano.utils.MathUtils
import com.bosch.ptmt.cysano.utils.ResourceHelper
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils

import kotlin.jvm.JvmStatic
import kotlin.math.PI

object MeasurementLineHelper {

  const val FONT_HEIGHT = 64F
  const val FONT_OFFSET = 36F

  const val SLOPE_ICON_DIMENSION = 20F
  const val SLOPE_ICON_PADDING = 9F
  const val SLOPE_POINT_RADIUS = 10F

  /**
   * Shared state written by initVariables and read by the line and label drawing helpers; it lives
   * on the singleton object, so every caller sees the values from the most recent initVariables
   * call.
   */
  @JvmStatic
  var labelDistanceFromWall = 0f
  @JvmStatic
  var verticalLineDistanceFromWall = 0f
  @JvmStatic
  var horizontalLineDistanceFromWall = 0f
  @JvmStatic
  var lineLength = 0f
  @JvmStatic
  var arc = 0f

  /**
   * Written by drawMeasureValue just before drawLabelText runs, which reads it to centre inline
   * labels vertically on the line.
   */
  var actualTextHeight = 0f
  var isInline = false
  @JvmStatic
  val fontHeightExt = Dimensions.dpToPx(12).toFloat()

  val settings: Settings = LocalSettings.getInstance()
  val additionalPadding = Dimensions.dpToPx(SLOPE_ICON_PADDING)

  fun drawMeasureValue(
      drawingParams: DrawingDetails,
      measurementData: MeasurementData,
      wallData: WallDetails
  ) {
    initVariables(
        wallData.rectEdge,
        measurementData.measuredValue,
        drawingParams.scaleFactor,
        wallData.wallModel,
        drawingParams.isPdfExport
    )

    var lineMeasurementStyle: MeasurementLineStyle = MeasurementLineStyle.UNMEASURED
    var prependIcon: Drawable? =
        ResourceHelper.getDrawable(R.drawable.ic_bracket_info)

    // The measured value is passed as both lineLengthValue and length. So for WALL_WIDTH the check
    // that needs the two to differ never returns null, and ROOF_SLOPE_POINT_HEIGHT/NONE yield
    // MEASURED for any non-zero value.
    val wallViewMeasurementLine = getMeasurementStyleAndLength(
        measurementData.measurementLabel, measurementData.measuredValue,
        measurementData.measuredValue, wallData.wallObject,
        wallData.wallModel
    )
    // A null result, such as a non-positive WALL_WIDTH value, keeps the UNMEASURED default.
    lineMeasurementStyle = wallViewMeasurementLine?.lineMeasurementStyle ?: lineMeasurementStyle
    var lineLengthValue = wallViewMeasurementLine?.length ?: measurementData.measuredValue
    if (BracketsUtil.isDisproportionalObjectMeasurement(
            measurementData.measuredValue, measurementData.measuredValue
        ) &&
        measurementData.measuredValue > 0.0
    ) {
      lineMeasurementStyle = MeasurementLineStyle.DISPROPORTIONAL
    }

    var measuredValueString = UnitFormatterUtils.getConvertedUnitValue(
        lineLengthValue, false, true, settings.baseUnit,
        settings.decimalPlaces
    )

    val lineStyleAndIcon =
        getValueAndIcon(lineMeasurementStyle, measuredValueString, drawingParams.context)
    // getValueAndIcon returns null for MEASURED when checkmarks are disabled, and a null
    // formattedValue for UNMEASURED. In both cases the plain formatted number is shown.
    measuredValueString =
        if (lineStyleAndIcon?.formattedValue != null) lineStyleAndIcon.formattedValue.toString() else measuredValueString
    // The bracket-info icon survives only for DISPROPORTIONAL labels; every other style draws no
    // icon.
    prependIcon = if (lineStyleAndIcon?.addDisproportionalIcon == true) prependIcon else null

    // modifyCanvas calls canvas.save(), and the restore at the end of this method must stay paired
    // with it. Without it, the translation and rotation would leak into later drawing.
    modifyCanvas(
        drawingParams.canvas, wallData.rectEdge, measurementData.centerX,
        measurementData.centerY, arc
    )

    // Zero or negative values draw no lines, but the label and any icon are still drawn below.
    if (measurementData.measuredValue > 0) {
      drawMeasurementLines(
          drawingParams.canvas,
          measuredValueString, prependIcon,
          drawingParams.paint,
          drawingParams.isPdfExport
      )
    }

    // Must be set before drawLabelText runs, because inline labels use half of this height to
    // offset their baseline.
    actualTextHeight = getTextActualHeight(
        measuredValueString,
        drawingParams.paint
    ).toFloat()

    val labelWidth = drawingParams.paint
        .measureText(measuredValueString) + 4.6200004f

    // Inline labels sit on the line, with the baseline lowered by half the glyph height. Otherwise
    // the baseline sits 4dp above the line, on the side toward negative y.
    val labelDistance =
      if (isInline) horizontalLineDistanceFromWall + actualTextHeight / 2
      else horizontalLineDistanceFromWall - Dimensions.dpToPx(4)

    // drawPrependIcon shifts the canvas right by half the icon size outside its own save/restore.
    // The label text drawn next is therefore offset too, and only the final restore below removes
    // that shift.
    drawPrependIcon(
        drawingParams.canvas,
        prependIcon,
        getIconSize(),
        labelWidth,
        labelDistance,
        drawingParams.paint
    )

    drawLabelText(drawingParams.canvas, measuredValueString, false, drawingParams.paint)

    drawingParams.canvas.restore()
  }

  /** Size of the icon put before a label, 12dp. */
  fun getIconSize(): Float = Dimensions.dpToPx(12).toFloat()

  @JvmStatic
  fun initVariables(
      rectEdge: UIRectEdge,
      lineLengthValue: Double,
      scaleFactor: Float,
      wallModel: WallModel,
      isPdfExport: Boolean
  ) {
    // Distance of the dimension line from the wall in canvas units, much smaller in PDF export.
    val padding = if (isPdfExport) 12f else 72f

    // Unscaled half-length of the end ticks; initVariables divides it by the wall's zoomScale.
    val spacer = if (isPdfExport) 4f else 14.1f

    isInline = settings.isInlineLengthsEnabled

    // NONE keeps the previously set arc
    arc = when (rectEdge) {
      // TOP and BOTTOM keep the line horizontal. LEFT and RIGHT rotate it by -π/2 (−90° in
      // modifyCanvas) so it runs along a vertical wall.
      UIRectEdge.TOP -> 0f
      UIRectEdge.BOTTOM -> 0f
      UIRectEdge.NONE -> arc
      else -> (-PI / 2).toFloat()
    }

    // TOP, LEFT and NONE put the label on the negative-y side, fontHeightExt away. BOTTOM and
    // RIGHT use the positive FONT_OFFSET.
    labelDistanceFromWall = when (rectEdge) {
      UIRectEdge.TOP -> -fontHeightExt
      UIRectEdge.LEFT -> -fontHeightExt
      UIRectEdge.NONE -> -fontHeightExt
      else -> FONT_OFFSET
    }

    // Same sign rule as the label: for example, TOP on screen gives −72 and BOTTOM gives +72,
    // which places the line on the outer side of each edge once the canvas is rotated.
    horizontalLineDistanceFromWall = when (rectEdge) {
      UIRectEdge.TOP -> -padding
      UIRectEdge.LEFT -> -padding
      UIRectEdge.NONE -> -padding
      else -> padding
    }

    // Example: spacer 14.1 with zoomScale 2 gives ±7.05. Ticks span horizontalLineDistanceFromWall
    // ± this value, so the sign only swaps which tick end is drawn first.
    verticalLineDistanceFromWall = when (rectEdge) {
      UIRectEdge.TOP -> -scale(spacer, wallModel)
      UIRectEdge.LEFT -> -scale(spacer, wallModel)
      UIRectEdge.NONE -> -scale(spacer, wallModel)
      else -> scale(spacer, wallModel)
    }
    // For PDF export this halves the tick again, so 4 at zoomScale 1 becomes 2.
    if (isPdfExport) verticalLineDistanceFromWall /= 2
    // Converts the measured length to canvas units; a length of 2.5 at scaleFactor 100 gives 250,
    // putting the ticks at x = ±125.
    lineLength = (lineLengthValue * scaleFactor).toFloat()
  }

  @JvmStatic
  fun modifyCanvas(canvas: Canvas, rectEdge: UIRectEdge, centerX: Float, centerY: Float, arc: Float) {
    canvas.save()
    // LEFT and BOTTOM are nudged a further 3dp (a quarter of 12dp) away from the wall, to the left
    // and downward respectively.
    val padding = Dimensions.dpToPx(12).toFloat()
    when (rectEdge) {
      UIRectEdge.TOP -> canvas.translate(
          centerX,
          centerY
      )
      UIRectEdge.LEFT -> canvas.translate(
          centerX - padding / 4,
          centerY
      )
      UIRectEdge.BOTTOM -> canvas.translate(
          centerX,
          centerY + padding / 4
      )
      UIRectEdge.RIGHT -> canvas.translate(centerX, centerY)
      else -> canvas.translate(centerX, centerY)
    }
    canvas.rotate(Math.toDegrees(arc.toDouble()).toFloat())
  }

  /**
   * Draws the left tick, then either a continuous line or one split around the label, then the
   * right tick. All of it is in the rotated frame, centred on x = 0.
   */
  private fun drawMeasurementLines(
      canvas: Canvas,
      valueString: String,
      prependIcon: Drawable?,
      paint: Paint,
      isPdfExport: Boolean
  ) {
    canvas.run {
      drawLine(
          -lineLength / 2,
          horizontalLineDistanceFromWall - verticalLineDistanceFromWall,
          -lineLength / 2,
          horizontalLineDistanceFromWall + verticalLineDistanceFromWall,
          paint
      )
      if (isInline) {
        drawSeparatedLine(this, paint, prependIcon, valueString, isPdfExport)
      } else {
        drawSingleLine(this, paint)
      }
      drawLine(
          lineLength / 2,
          horizontalLineDistanceFromWall - verticalLineDistanceFromWall,
          lineLength / 2,
          horizontalLineDistanceFromWall + verticalLineDistanceFromWall,
          paint
      )
    }
  }

  fun drawSingleLine(canvas: Canvas, paint: Paint) {
    canvas.drawLine(
        -lineLength / 2,
        horizontalLineDistanceFromWall,
        lineLength / 2,
        horizontalLineDistanceFromWall,
        paint
    )
  }

  fun drawSeparatedLine(
      canvas: Canvas,
      paint: Paint,
      icon: Drawable?,
      valueString: String,
      isPdfExport: Boolean
  ) {
    // On screen, the measured text width plus a small pad is used. In PDF export the raw text
    // width is used.
    val textWidth = if (isPdfExport) paint.measureText(valueString) else
        paint.measureText(valueString) + 4.6200004f

    // An icon widens the gap by 12dp plus 8, matching the space drawPrependIcon uses to the left
    // of the label.
    val labelWidth = textWidth + (icon?.let {
      Dimensions.dpToPx(12) + 8f
    } ?: 0F)

    var lineStartLeft = -lineLength / 2
    var lineStartRight = lineLength / 2
    var lineEndLeft = -labelWidth / 2
    var lineEndRight = labelWidth / 2

    // In PDF export the gap is widened by 3 on each side with no clamping to the line ends.
    if (isPdfExport) {
      lineEndLeft -= 3f
      lineEndRight += 3f
    } else {
      // Clamping keeps the segments from running past the ticks. Example: lineLength 100 and
      // labelWidth 160 give a left segment from −50 to −50 and a right one from 80 to 80, both
      // zero length.
      lineEndLeft =
        (lineEndLeft - Dimensions.dpToPx(4.6200004f)).coerceAtLeast(lineStartLeft)
      lineStartRight = lineEndRight.coerceAtLeast(lineStartRight)
    }

    canvas.drawLine(
        lineStartLeft,
        horizontalLineDistanceFromWall,
        lineEndLeft,
        horizontalLineDistanceFromWall,
        paint
    )
    canvas.drawLine(
        lineEndRight,
        horizontalLineDistanceFromWall,
        lineStartRight,
        horizontalLineDistanceFromWall,
        paint
    )
  }

  fun drawLabelText(
      canvas: Canvas,
      valueString: String,
      applyAdditionalPadding: Boolean,
      paintFont: Paint
  ) {
    // Same label placement as in drawMeasureValue. When applyAdditionalPadding is true, the
    // baseline always sits 8dp above the line, even in inline mode.
    val labelDistance =
      if (isInline) horizontalLineDistanceFromWall + actualTextHeight / 2
      else horizontalLineDistanceFromWall - Dimensions.dpToPx(4)

    canvas.drawText(
        valueString,
        0f,
        if (applyAdditionalPadding) horizontalLineDistanceFromWall - Dimensions.dpToPx(4) * 2 else labelDistance,
        paintFont
    )
  }

  /**
   * Each label is treated as a rectangle centred on x, with y as its bottom edge. The result is
   * true if any other label overlaps the current one; an empty list gives false.
   */
  fun isCurrentLabelIntersecting(
      labelList: List<MeasurementLabel>,
      currentLabel: MeasurementLabel
  ): Boolean {
    val rectWrapper = CGRect.Make(
        CGPoint.Make(
            currentLabel.x - currentLabel.width / 2,
            currentLabel.y - currentLabel.height
        ),
        CGSize.Make(
            currentLabel.width,
            currentLabel.height
        )
    )
    var isIntersecting = false
    for (label in labelList) {
      // Skips the current label and any label equal to it under equals().
      if (label == currentLabel) continue
      val currentRectWrapper = CGRect.Make(
          CGPoint.Make(
              label.x - label.width / 2,
              label.y - label.height
          ),
          CGSize.Make(
              label.width,
              label.height
          )
      )
      if (rectWrapper.intersects(currentRectWrapper)) isIntersecting = true
    }
    return isIntersecting
  }

  /**
   * Builds the start-to-end vector and derives its angle through MathUtils.ArcFromVector, using
   * the vector's length.
   */
  fun calculateSlopedLineArc(startPoint: CGPoint, endPoint: CGPoint): Float {
    val vector = CGVector(startPoint, endPoint)
    return MathUtils.ArcFromVector(vector, MathUtils.CGVectorLength(vector))
  }

  fun drawPrependIcon(
      canvas: Canvas,
      prependIcon: Drawable?,
      iconSize: Float,
      labelWidth: Float,
      labelDistanceFromWall: Float,
      paint: Paint
  ) {
    if (prependIcon == null) return

    // This translation is not undone here, so it persists until the caller restores the canvas and
    // shifts everything drawn afterwards.
    canvas.translate(iconSize / 2, 0f)
    prependIcon.setBounds(0, 0, iconSize.toInt(), iconSize.toInt())
    // The icon takes the paint's current colour, so it matches the line and text.
    prependIcon.setTint(paint.color)

    // Places the icon's bottom edge at the label baseline. Its right edge sits 8 units left of the
    // label's left edge, since labelWidth is halved about x = 0.
    canvas.save()
    canvas.translate(
        (-labelWidth / 2) - iconSize - 8f,
        labelDistanceFromWall - iconSize
    )
    prependIcon.draw(canvas)
    canvas.restore()
  }

  /**
   * Returns the height of the tight glyph bounds, not the font's line height, so the value depends
   * on the actual characters; an empty string gives 0.
   */
  fun getTextActualHeight(valueString: String, paintFont: Paint): Int {
    val bounds = Rect()
    paintFont.getTextBounds(
        valueString, 0,
        valueString.length, bounds
    )
    return bounds.height()
  }

  /**
   * Any recorded measurement counts as MEASURED; a missing one (null) means the value is only
   * PROPOSED.
   */
  private fun getMeasurementLineStyleOf(measurement: MTMeasurement?) = when {
    measurement == null -> MeasurementLineStyle.PROPOSED
    else -> MeasurementLineStyle.MEASURED
  }

  private fun scale(size: Float, wallModel: WallModel) = size / wallModel.zoomScale

  /**
   * Returns PROPOSED with the given length only when length is non-zero and exactly equals the
   * wall's estimatedLength. Otherwise it returns MEASURED with lineLengthValue.
   */
  private fun getMeasurementValueByWall(
      lineLengthValue: Double,
      length: Double,
      wallModel: WallModel
  ): WallViewMeasurementLine {
    if (length == 0.0 || wallModel.estimatedLength != length) {
      return WallViewMeasurementLine(
          lineMeasurementStyle = MeasurementLineStyle.MEASURED,
          length = lineLengthValue
      )
    } else return WallViewMeasurementLine(
        lineMeasurementStyle = MeasurementLineStyle.PROPOSED, length = length
    )
  }

  @JvmStatic
  fun getMeasurementStyleAndLength(
      measurementLabel: MeasurementLabelTouchPosition,
      lineLengthValue: Double,
      length: Double,
      wallObject: WallObject?,
      wallModel: WallModel
  ): WallViewMeasurementLine? {
    when (measurementLabel) {
      MeasurementLabelTouchPosition.WALL_WIDTH -> {
        // Non-positive widths return null, which makes drawMeasureValue keep UNMEASURED.
        if (lineLengthValue <= 0) return null
        // With no estimated wall length, two differing non-zero lengths judged disproportional
        // also return null.
        if (wallModel.estimatedLength <= 0 && lineLengthValue != length && length != 0.0
            && BracketsUtil.isDisproportionalObjectMeasurement(length, lineLengthValue)) {
          return null
        }
        val wallViewMeasurementLine = getMeasurementValueByWall(lineLengthValue, length, wallModel)
        return WallViewMeasurementLine(
            lineMeasurementStyle = wallViewMeasurementLine.lineMeasurementStyle,
            length = wallViewMeasurementLine.length
        )
      }
      // Height and object cases only set the style, decided by whether the matching measurement on
      // the wall or object is null.
      MeasurementLabelTouchPosition.WALL_HEIGHT -> {
        return WallViewMeasurementLine(
            lineMeasurementStyle = getMeasurementLineStyleOf(
                wallModel.getMtMeasurementHeight()
            )
        )
      }
      MeasurementLabelTouchPosition.OBJECT_WIDTH, MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_WIDTH -> {
        return WallViewMeasurementLine(
            lineMeasurementStyle = getMeasurementLineStyleOf(
                wallObject?.width
            )
        )
      }
      MeasurementLabelTouchPosition.OBJECT_HEIGHT, MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_HEIGHT -> {
        return WallViewMeasurementLine(
            lineMeasurementStyle = getMeasurementLineStyleOf(
                wallObject?.height
            )
        )
      }
      MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT -> return WallViewMeasurementLine(
          lineMeasurementStyle = getMeasurementLineStyleOf(wallObject?.top)
      )
      MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH -> return WallViewMeasurementLine(
          lineMeasurementStyle = getMeasurementLineStyleOf(wallObject?.right)
      )
      MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT -> return WallViewMeasurementLine(
          lineMeasurementStyle = getMeasurementLineStyleOf(wallObject?.bottom)
      )
      MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH -> return WallViewMeasurementLine(
          lineMeasurementStyle = getMeasurementLineStyleOf(wallObject?.left)
      )
      // MEASURED only when the two lengths are non-zero and exactly equal; otherwise PROPOSED,
      // with lineLengthValue as the length.
      MeasurementLabelTouchPosition.ROOF_SLOPE_POINT_HEIGHT, MeasurementLabelTouchPosition.NONE -> {
        return WallViewMeasurementLine(
            lineMeasurementStyle = if (length != 0.0 && length == lineLengthValue) MeasurementLineStyle.MEASURED
            else MeasurementLineStyle.PROPOSED, length = lineLengthValue
        )
      }
      else -> return null
    }
  }

  @JvmStatic
  fun getValueAndIcon(
      measurementLineStyle: MeasurementLineStyle,
      value: String,
      context: Context
  ): WallViewMeasurementLine? {
    // Each style maps to a prefix from string resources: a tick for MEASURED, square brackets plus
    // the icon flag for DISPROPORTIONAL, and an almost-equal sign for PROPOSED. MEASURED returns
    // null when checkmarks are disabled in settings.
    return when (measurementLineStyle) {
      MeasurementLineStyle.UNMEASURED -> WallViewMeasurementLine(formattedValue = null)
      MeasurementLineStyle.MEASURED -> if (LocalSettings.getInstance()
              .isMeasurementCheckmarksEnabled
      ) WallViewMeasurementLine(formattedValue = context.resources.getString(R.string.tick) + value) else null
      MeasurementLineStyle.DISPROPORTIONAL -> WallViewMeasurementLine(
          formattedValue = context.resources.getString(R.string.left_square) + value + context.resources.getString(
              R.string.right_square
          ), addDisproportionalIcon = true
      )
      MeasurementLineStyle.PROPOSED -> WallViewMeasurementLine(formattedValue = context.resources.getString(R.string.almost_equal_to) + value)
    }
  }
}
