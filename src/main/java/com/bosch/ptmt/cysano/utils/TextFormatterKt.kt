/*
 * Sorts measurement modes into the four readout kinds; any mode not listed as area, volume or
 * angle counts as a distance.
 */
package com.bosch.ptmt.cysano.utils

import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode

fun MTMeasurementMode.toKind(): MeasurementKind = when (this) {
    MTMeasurementMode.area, MTMeasurementMode.wallArea,
    MTMeasurementMode.pointToPointArea -> MeasurementKind.AREA

    MTMeasurementMode.volume -> MeasurementKind.VOLUME
    MTMeasurementMode.angle, MTMeasurementMode.wallAngle -> MeasurementKind.ANGLE
    else -> MeasurementKind.DISTANCE
}
