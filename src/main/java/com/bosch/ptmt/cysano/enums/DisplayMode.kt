package com.bosch.ptmt.cysano.enums

/**
 * What a drawing is rendered for: the editable drawing, a thumbnail, an export, the magnifier or
 * the diagonals view.
 */
enum class DisplayMode {
    DRAWING,
    THUMBNAIL,
    EXPORT,
    MAGNIFIER,
    DIAGONALS
}
