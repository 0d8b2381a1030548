package com.bosch.ptmt.cysano.data

/**
 * Five layout choices for presenting an icon, text or value.
 */
enum class LayoutStyle {
    ICON, TEXT, BUTTON, ICON_ABOVE_TEXT, VALUE_ABOVE_TEXT
}
