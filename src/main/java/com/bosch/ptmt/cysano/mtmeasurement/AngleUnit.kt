package com.bosch.ptmt.cysano.mtmeasurement

/**
 * How an angle is shown: in degrees, or as the slope it makes, in percent, millimeters per meter
 * or inches per foot.
 */
enum class AngleUnit {
    DEGREE,
    PERCENTS,
    MILLIMETERS_PER_METER,
    INCHES_PER_FOOT
}
