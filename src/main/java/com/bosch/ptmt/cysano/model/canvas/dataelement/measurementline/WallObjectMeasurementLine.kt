/*
 * A measurement line for a wall object that computes three label offsets at construction: the main
 * one, one for the object's height when it is shown, and one for left and right labels. It keeps
 * at most one label per touch position, which can be looked up by that position.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement.measurementline

import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition as MeasurementType
import app.util.ScreenUtils
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject

/**
 * Model class for measurements relating to [WallObject]s
 */
class WallObjectMeasurementLine(
        distance: Float,
        wall: WallModel,
        val wallObject: WallObject,
        isInline: Boolean,
        private val showObjectHeight: Boolean,
        arcCalculationSign: Int,
        scaledTextSize: Int,
        zoomScale: Float) : MeasurementLine(distance, wall, isInline, arcCalculationSign,
                scaledTextSize,
                zoomScale) {

    /**
     * When height is shown, inline labels move before the line like non-inline ones, leaving the
     * side past distance to the height label.
     */
    override fun calculateLabelOffset() =
            if (isInline) {
                if (!showObjectHeight) {
                    distance + (scaledTextSize / 2)
                } else distance - ScreenUtils.dpToPx(MEASUREMENT_LINE_PADDING) / zoomScale
            } else distance - ScreenUtils.dpToPx(MEASUREMENT_LINE_PADDING) / zoomScale

    /**
     * Stored once at construction, so later changes to distance do not update it unless it is
     * reassigned.
     */
    override var labelOffsetY = calculateLabelOffset()

    /**
     * Vertical offset that the height measurement label will be drawn relative to this MeasurementLine
     */
    private val heightLabelOffsetY: Float = calculateHeightLabelOffset()

    /**
     * The height label sits a full text size plus scaled padding past distance, and is -1f when
     * height is not shown.
     */
    private fun calculateHeightLabelOffset() =
            if(showObjectHeight) distance + scaledTextSize + ScreenUtils.dpToPx(MEASUREMENT_LINE_PADDING) / zoomScale
            else -1f

    private val leftAndRightLabelOffsetY = calculateLeftAndRightLabelOffset()

    /**
     * Uses the same formula as the main offset but ignores showObjectHeight.
     */
    private fun calculateLeftAndRightLabelOffset() =
            if (isInline) distance + scaledTextSize / 2
            else distance - ScreenUtils.dpToPx(MEASUREMENT_LINE_PADDING) / zoomScale

    var labelList = mutableListOf<MeasurementLabel>()

    fun addLabel(label: MeasurementLabel) {
        // The first label for each touch position is kept, and later labels with the same position
        // are dropped.
        val labelsWithSameTouchPos = labelList.filter { it.touchPos == label.touchPos }
        if (labelsWithSameTouchPos.isEmpty()) labelList.add(label)
    }

    fun getLabelForTouchPos(touchPos: MeasurementType): MeasurementLabel? =
        labelList.firstOrNull { it.touchPos == touchPos }

    fun getHeightLabelOffsetY(): Float = heightLabelOffsetY

    fun getLeftAndRightLabelOffsetY(): Float = leftAndRightLabelOffsetY

    fun hasElevatedLabels(): Boolean {
        return labelList.any { it.isElevated }
    }
}
