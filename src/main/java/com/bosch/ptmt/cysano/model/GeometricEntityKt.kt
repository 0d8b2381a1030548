@file:JvmName("GeometricEntityKt")

package com.bosch.ptmt.cysano.model

import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType

/**
 * Takes the first match. Returns null if no measurement has the type or any step of the chain is
 * null.
 */
fun GeometricEntity.getMeasurementValueForType(measuredType: MeasuredType): Double? {
    return this.measurements.firstOrNull {
        it.measuredElement == measuredType
    }?.measuredElementParams?.measurement?.value
}
