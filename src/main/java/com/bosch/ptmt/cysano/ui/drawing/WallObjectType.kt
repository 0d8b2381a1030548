/*
 * Kinds of object that can be placed on a wall.
 */
package com.bosch.ptmt.cysano.ui.drawing

enum class WallObjectType {
    DOOR,
    WINDOW,
    UNIVERSAL_WALL_OBJECT,
}
