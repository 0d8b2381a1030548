package com.bosch.ptmt.cysano.mtmeasurement.enums

/**
 * Where a measurement came from: typed in by hand or received from a measuring device.
 */
enum class MTMeasurementType {
    manual,
    device
}
