package com.bosch.ptmt.cysano.ui.view

/**
 * What a measurement text box labels; TextBoxShape picks its frame and baseline from it.
 */
enum class Shape {
    LINE,
    RECTANGLE,
    ANGLE,
    WALL
}
