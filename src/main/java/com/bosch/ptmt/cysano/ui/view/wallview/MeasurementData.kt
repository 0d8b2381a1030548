package com.bosch.ptmt.cysano.ui.view.wallview

import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition

/**
 * One measurement to draw: the centre of its line, its length in wall units and which label it
 * is.
 */
data class MeasurementData(
    val x: Float,
    val y: Float,
    val lineLength: Double,
    val touchType: MeasurementLabelTouchPosition
) {
    val centerX: Float
        get() = x

    val centerY: Float
        get() = y

    val measuredValue: Double
        get() = lineLength

    val measurementLabel: MeasurementLabelTouchPosition
        get() = touchType
}
