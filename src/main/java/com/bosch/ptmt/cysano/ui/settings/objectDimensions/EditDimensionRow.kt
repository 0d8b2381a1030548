/*
 * Immutable row state: a label, its text value and the input position it edits.
 */
package com.bosch.ptmt.cysano.ui.settings.objectDimensions

import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition

data class EditDimensionRow(
    val label: String = "",
    val value: String = "",
    val inputType: MeasurementLabelTouchPosition = MeasurementLabelTouchPosition.NONE
)
