/*
 * Reads the state and value of an optional associated measurement with null-tolerant defaults, and
 * copies measurements so that edits to a copy do not reach the original. State and value fall back
 * to none and 0.0 when the receiver, its params or its measurement is null, and isMeasured and
 * isProposed build on that state.
 */
package com.bosch.ptmt.cysano.utils

import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement
import com.bosch.ptmt.cysano.model.measurement.MeasuredElementParams
import com.bosch.ptmt.cysano.model.measurement.duplicate as duplicateMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType

val AssociatedMeasurement?.measurementState: MeasuredElementState
    get() = this?.measuredElementParams?.state ?: MeasuredElementState.none

val AssociatedMeasurement?.value: Double
    get() = this?.measuredElementParams?.measurement?.value ?: 0.0

/**
 * A null receiver gives false, because the safe call yields null and null never equals a state.
 */
fun AssociatedMeasurement?.isMeasured() : Boolean = this?.measurementState == MeasuredElementState.measured

fun AssociatedMeasurement?.isProposed() : Boolean = this?.measurementState == MeasuredElementState.proposed

/**
 * full model deep copy (params and measurement are duplicated)
 */
fun AssociatedMeasurement.deepCopy(): AssociatedMeasurement {
    val assMeasurement = AssociatedMeasurement()
    assMeasurement.measuredElement = this.measuredElement
    // Null params stay null in the copy; otherwise new params are built, so the copy and the
    // original never share a params object.
    assMeasurement.measuredElementParams = this.measuredElementParams?.let { params ->
        MeasuredElementParams().apply {
            state = params.state
            // measuredElement is copied by reference above, while the measurement goes through
            // duplicate.
            measurement = params.measurement?.duplicateMeasurement()
        }
    }
    return assMeasurement
}

/**
 * returns new list of deep copied measurements (disconnected from original objects)
 */
fun List<AssociatedMeasurement>.deepCopyDimensions(): List<AssociatedMeasurement> =
    filter { setOf(MeasuredType.width, MeasuredType.height, MeasuredType.depth).contains(it.measuredElement) }
        .map { it.deepCopy() }
