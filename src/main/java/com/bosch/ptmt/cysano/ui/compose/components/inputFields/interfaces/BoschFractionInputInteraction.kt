/*
 * Callback contract for a feet, inches and fraction input, which passes the three parts as
 * separate strings on each edit and on confirmation.
 */
package com.bosch.ptmt.cysano.ui.compose.components.inputFields.interfaces

import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition

interface BoschFractionInputInteraction {
    fun onFractionValueChanged(
        inputType: MeasurementLabelTouchPosition,
        valueFeet: String,
        valueInches: String,
        valueFraction: String
    )
    /**
     * Callers that omit the device flag report false.
     */
    fun onFractionConfirm(
        inputType: MeasurementLabelTouchPosition,
        valueFeet: String,
        valueInches: String,
        valueFraction: String,
        isMeasuredFromBLEDevice: Boolean = false,
    )
}
