package com.bosch.ptmt.cysano.mtmeasurement.enums

/**
 * The operator mode the measuring device reported with a measurement; none when it reported none.
 */
enum class MTDeviceOperatorMode {
    none
}
