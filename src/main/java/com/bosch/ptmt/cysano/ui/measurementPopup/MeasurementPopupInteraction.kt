/*
 * Callbacks the view model implements to store each switch's new value.
 */
package com.bosch.ptmt.cysano.ui.measurementPopup

interface MeasurementPopupInteraction {
    fun onShowMeasurementPopupChanged(enabled: Boolean)
    fun onEnableVoiceOutputChanged(enabled: Boolean)
}
