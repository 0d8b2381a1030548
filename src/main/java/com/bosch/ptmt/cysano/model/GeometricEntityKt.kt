@file:JvmName("GeometricEntityKt")

package com.bosch.ptmt.cysano.model

import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState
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

/**
 * The first measurement associated with the type, or null.
 */
fun GeometricEntity.getAssociatedMeasurementForType(measuredType: MeasuredType): AssociatedMeasurement? {
    return this.measurements.firstOrNull { it.measuredElement == measuredType }
}

/**
 * Sets the value of the first measurement of the type; does nothing when there is none.
 */
fun GeometricEntity.setMeasurementValueForType(measuredType: MeasuredType, value: Double) {
    getAssociatedMeasurementForType(measuredType)?.measuredElementParams?.measurement?.value = value
}

fun GeometricEntity.getMeasuredElementStateForType(measuredType: MeasuredType): MeasuredElementState? {
    return getAssociatedMeasurementForType(measuredType)?.measuredElementParams?.state
}

/**
 * Sets the state of the first measurement of the type; does nothing when there is none.
 */
fun GeometricEntity.setMeasuredElementStateForType(measuredType: MeasuredType, state: MeasuredElementState) {
    getAssociatedMeasurementForType(measuredType)?.measuredElementParams?.state = state
}
