/*
 * Holds one measurement label's text, position and size, the touch position it belongs to, and
 * whether it is elevated.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement.measurementline

import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition as MeasurementType

data class MeasurementLabel(
        val measurement: String,
        val x: Float,
        var y: Float,
        var width: Float,
        val height: Float,
        val touchPos: MeasurementType,
        var isElevated: Boolean = false)
