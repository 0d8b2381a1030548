/*
 * A single callback raised when a measurement entry's more button is clicked.
 */
package com.bosch.ptmt.cysano.ui.measurementGroup.details

import com.bosch.ptmt.cysano.ui.base.UIMeasurementEntity

interface MeasurementGroupDetailsInteraction {
    fun onMeasurementMoreButtonClicked(measurement: UIMeasurementEntity)
}
