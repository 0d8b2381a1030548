package com.bosch.ptmt.cysano.enums

/**
 * How a measurement line is drawn: measured, proposed, not measured yet, or measured with a value
 * that does not fit its reference.
 */
enum class MeasurementLineStyle {
    MEASURED,
    PROPOSED,
    UNMEASURED,
    DISPROPORTIONAL
}
