/*
 * A wall measurement line whose label offset is computed once at construction from the inherited
 * distance, inline flag, text size and zoom.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement.measurementline

import app.util.ScreenUtils
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel

/**
 * Model class for wall measurements
 */
class WallMeasurementLine(
    distance: Float, wall: WallModel,
    isInline: Boolean,
    arcCalculationSign: Int,
    scaledTextSize: Int,
    zoomScale: Float
) : MeasurementLine(
    distance, wall, isInline, arcCalculationSign, scaledTextSize,
    zoomScale
) {

    var label: MeasurementLabel? = null

    override var labelOffsetY = calculateLabelOffset()

    /**
     * Inline labels sit half a text size past distance, using integer division (15 gives 7); other
     * labels sit the padding divided by zoom before it.
     */
    override fun calculateLabelOffset()
            = if (isInline) distance + scaledTextSize / 2
              else distance - ScreenUtils.dpToPx(MEASUREMENT_LINE_PADDING) / zoomScale
}
