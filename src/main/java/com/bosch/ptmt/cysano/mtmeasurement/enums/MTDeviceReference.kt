package com.bosch.ptmt.cysano.mtmeasurement.enums

/**
 * The edge of the measuring device a distance was measured from.
 */
enum class MTDeviceReference {
    front
}
