package com.bosch.ptmt.cysano.enums

/**
 * An edge of a rectangle, or NONE.
 */
enum class UIRectEdge {
    NONE,
    TOP,
    LEFT,
    BOTTOM,
    RIGHT
}
