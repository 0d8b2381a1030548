/*
 * Confirms a typed or device value by parsing it, converting it to meters and checking it against
 * the wall, and only then closing the dialog and processing it.
 */
package com.bosch.ptmt.cysano.ui.drawing

import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition

internal suspend fun DrawingViewModel.onNumericConfirmAsync(
    value: String,
    inputType: MeasurementLabelTouchPosition,
    isMeasuredFromBLEDevice: Boolean
) {
    // Unparseable text is ignored.
    val valueInDisplayUnit = value.toFloatOrNull() ?: return
    val newValueInMeters = textFormatter.convertToMeter(valueInDisplayUnit)

    val validationError = validateWallConstraint(inputType, newValueInMeters.toDouble())
    if (validationError != null) {
        if (isMeasuredFromBLEDevice) {
            // Device values also replace the field text, keeping only what precedes the first
            // space.
            val formattedValue =
                textFormatter.formatDimensionValueForInput(valueInDisplayUnit).substringBefore(" ")
            updateNumericInputValueAndError(formattedValue, validationError)
        } else {
            updateNumericInputError(validationError)
        }
        return
    }

    // Captured before closeInputDialog runs, which happens with isConfirming set to true.
    val isEdit = isEditFromLabelTap
    isConfirming = true
    closeInputDialog()
    isConfirming = false

    processInputValue(inputType, newValueInMeters, isMeasuredFromBLEDevice, isEdit)
}
