package com.bosch.ptmt.cysano.data

/**
 * Names the four sides at which a drawable can be placed.
 */
enum class DrawablePosition {
    LEFT, TOP, RIGHT, BOTTOM
}
