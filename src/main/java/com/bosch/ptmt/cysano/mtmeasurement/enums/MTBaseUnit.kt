package com.bosch.ptmt.cysano.mtmeasurement.enums

/**
 * The unit a stored measurement value is in: lengths in meters, areas in square meters, volumes in
 * cubic meters, angles in degrees and temperatures in degrees Celsius.
 */
enum class MTBaseUnit {
    meters,
    squareMeters,
    cubicMeters,
    degrees,
    celsius
}
