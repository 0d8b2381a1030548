/*
 * Lists the kinds of quantity that a measurement can express.
 */
package com.bosch.ptmt.cysano.utils

/**
 * Gets the supertype of all kinds of metrics units present in
 * Measurable objects.
 */
enum class MeasurementKind {

    DISTANCE,
    AREA,
    VOLUME,
    ANGLE;
}
