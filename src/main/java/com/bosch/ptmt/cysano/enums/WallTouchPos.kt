package com.bosch.ptmt.cysano.enums

/**
 * Which part of a wall a touch landed on: an end, the middle handle, the wall body, one of the
 * numbered corner points, or the wall segment between two of them.
 */
enum class WallTouchPos {
    NONE,
    START,
    END,
    CENTER,
    WALL,
    POINT_1,
    POINT_2,
    POINT_3,
    POINT_4,
    WALL_POINT_1_2,
    WALL_POINT_2_3
}
