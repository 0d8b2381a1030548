package com.bosch.ptmt.cysano.wall

/**
 * How a wall's length is known: drawn freehand on the sketch, proposed from a measurement, measured,
 * or selected for editing.
 */
enum class WallState {
    SKETCH,
    PROPOSED,
    MEASURED,
    SELECTED
}
