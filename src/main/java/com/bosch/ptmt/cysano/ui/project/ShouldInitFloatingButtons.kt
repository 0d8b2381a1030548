/*
 * Floating buttons are initialised only on a phone in portrait, outside measure mode.
 */
package com.bosch.ptmt.cysano.ui.project

internal fun shouldInitFloatingButtons(
    isTablet: Boolean,
    isMeasure: Boolean,
    isLandscape: Boolean,
): Boolean {
    return !isMeasure && !isTablet && !isLandscape
}
