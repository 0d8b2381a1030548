/*
 * Callback contract for a single-value numeric input, keyed by the touched label position. It has
 * one call for each edit and one for confirmation.
 */
package com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces

import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition

interface BoschNumericInputInteraction {
    fun onNumericValueChanged(inputType: MeasurementLabelTouchPosition, value: String)
    fun onNumericConfirm(
        inputType: MeasurementLabelTouchPosition,
        value: String,
        isMeasuredFromBLEDevice: Boolean = false,
    )
}
