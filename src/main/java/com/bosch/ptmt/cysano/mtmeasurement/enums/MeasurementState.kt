package com.bosch.ptmt.cysano.mtmeasurement.enums

/**
 * The interaction state of a measurement shown on a drawing.
 */
enum class MeasurementState {
    NONE,
    SELECTED,
    LONG_PRESSED,
    DRAGGING
}
