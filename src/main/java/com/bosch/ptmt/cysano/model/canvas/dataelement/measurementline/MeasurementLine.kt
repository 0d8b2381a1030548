package com.bosch.ptmt.cysano.model.canvas.dataelement.measurementline

import app.util.ScreenUtils
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel

/**
 * Model class for measurement lines. All objects and walls conform to this class, giving a
 * consistent way to access measurement data.
 * This abstract model handles the common properties and methods shared by all measurement lines.
 * Objects and walls have different fields and roles, and therefore need to re-implement some of the
 * members here.
 */
abstract class MeasurementLine(var distance: Float,
                               val wall: WallModel,
                               val isInline: Boolean,
                               val arcCalculationSign: Int,
                               val scaledTextSize: Int,
                               val zoomScale: Float) {

    /**
     * Vertical offset that the measurement label will be drawn relative to this MeasurementLine
     */
    abstract var labelOffsetY: Float

    /**
     * Subclasses call this from their labelOffsetY initializers, so it may only read constructor
     * values. The result is not recomputed if distance changes later.
     */
    abstract fun calculateLabelOffset(): Float

    /**
     * Length of the measurement
     */
    val lineLength: Double
        get() = wall.getWallLength()

    /**
     * Computed once, in pixels, when the line is constructed.
     */
    val projectionLineHeight = ScreenUtils.dpToPx(PROJECTION_LINE_HEIGHT)

    /**
     * PROJECTION_LINE_HEIGHT and MEASUREMENT_LINE_PADDING are dp values, converted with
     * ScreenUtils.dpToPx where used.
     */
    companion object {
        const val PROJECTION_LINE_HEIGHT = 14.1f
        const val MEASUREMENT_WALL_TO_LINE_OFFSET = 21.0f // This is the distance from a wall to the first measurement line
        const val MEASUREMENT_SPACING_BASE = 14
        const val MEASUREMENT_LINE_PADDING = 4.6200004f
        const val MEASUREMENT_LINE_PAINT_STROKE = 0.1f
    }
}
