/*
 * Validates the numeric field on each edit, converting to meters and then showing or clearing the
 * wall-constraint error.
 */
package com.bosch.ptmt.cysano.ui.drawing

import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition

internal fun DrawingViewModel.onNumericValueChangedAsync(
    value: String,
    inputType: MeasurementLabelTouchPosition
) {
    val valueInDisplayUnit = value.toFloatOrNull()
    // Empty or unparseable text clears the error rather than flagging it.
    if (valueInDisplayUnit == null) {
        updateNumericInputError(null)
        return
    }
    val newValueInMeters = textFormatter.convertToMeter(valueInDisplayUnit)

    val validationError = validateWallConstraint(inputType, newValueInMeters.toDouble())
    updateNumericInputError(validationError)
}
