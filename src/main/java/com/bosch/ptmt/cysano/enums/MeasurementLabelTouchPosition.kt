package com.bosch.ptmt.cysano.enums

/**
 * Which measurement label of a wall, wall object or roof slope a touch landed on; NONE when the
 * touch hit no label.
 */
enum class MeasurementLabelTouchPosition {
    NONE,
    WALL_WIDTH,
    WALL_HEIGHT,
    OBJECT_WIDTH,
    OBJECT_HEIGHT,
    OBJECT_MEASUREMENT_LEFT_OF_WIDTH,
    OBJECT_MEASUREMENT_RIGHT_OF_WIDTH,
    OBJECT_MEASUREMENT_TOP_OF_HEIGHT,
    OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT,
    WALL_VIEW_OBJECT_WIDTH,
    WALL_VIEW_OBJECT_HEIGHT,
    REVEAL_DEPTH,
    ROOF_SLOPE_WALL_DISTANCE,
    ROOF_SLOPE_POINT_HEIGHT,
    ROOF_SLOPE_HEIGHT,
    // The measurement lines of the wall view, which use the same label type
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    WIDTH,
    WIDTH_INVERSE,
    HEIGHT,
    HEIGHT_INVERSE,
    HEIGHT_AUTO,
    DISTANCE_OF_WALLS
}
