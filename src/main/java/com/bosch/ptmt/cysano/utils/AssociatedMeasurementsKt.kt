/*
 * Deep-copies every associated measurement, whatever its type, and drops entries that have no
 * params or no measurement, so the result can be shorter than the input. Each kept entry gets new
 * params built from a duplicated measurement and the same state.
 */
package com.bosch.ptmt.cysano.utils

import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement
import com.bosch.ptmt.cysano.model.measurement.MeasuredElementParams
import com.bosch.ptmt.cysano.model.measurement.duplicate as duplicateMeasurement

/**
 * returns new list of deep copied measurements (disconnected from original objects)
 */
fun List<AssociatedMeasurement>.deepCopy(): List<AssociatedMeasurement> =
    mapNotNull { associatedMeasurement ->
        val params = associatedMeasurement.measuredElementParams ?: return@mapNotNull null
        val measurement = params.measurement ?: return@mapNotNull null

        AssociatedMeasurement().apply {
            measuredElement = associatedMeasurement.measuredElement
            measuredElementParams = MeasuredElementParams.setMeasuredElementParams(measurement.duplicateMeasurement(), params.state)
        }
    }
