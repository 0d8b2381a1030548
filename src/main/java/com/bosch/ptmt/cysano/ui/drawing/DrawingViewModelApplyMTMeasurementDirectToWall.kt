/*
 * Passes a measurement directly to processInputValue, skipping the numeric dialog's
 * wall-constraint check.
 */
package com.bosch.ptmt.cysano.ui.drawing

import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement

internal suspend fun DrawingViewModel.applyMTMeasurementDirectToWallAsync(
    mtMeasurement: MTMeasurement,
    inputType: MeasurementLabelTouchPosition,
    isMeasuredFromBLEDevice: Boolean,
) {
    // The value is treated as already in meters, so no display-unit conversion is applied.
    val valueInMeters = mtMeasurement.value.toFloat()
    processInputValue(inputType, valueInMeters, isMeasuredFromBLEDevice)
}
