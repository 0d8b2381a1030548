package com.bosch.ptmt.cysano.data

/**
 * Reordering these constants changes their ordinal values.
 */
enum class LayoutStyle {
    ICON, TEXT, BUTTON
}
