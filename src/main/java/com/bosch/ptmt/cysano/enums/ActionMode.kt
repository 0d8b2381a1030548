package com.bosch.ptmt.cysano.enums

/**
 * What a touch on the floor plan does: draw new walls, or select existing walls and objects.
 */
enum class ActionMode {
    DRAW,
    SELECT
}
