/*
 * Callback for an edited value, tagged with the input position it belongs to.
 */
package com.bosch.ptmt.cysano.ui.settings.objectDimensions

import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition

interface EditObjectDimensionsInteraction {
    fun onEdit(inputType: MeasurementLabelTouchPosition, value: String)
}
