package com.bosch.ptmt.cysano.ui.minimumSupportedOsScreen

/**
 * Taps on the OS update screen's content.
 */
interface MinimumSupportedOSInfoInteraction {
    fun onSecondaryButtonClick()
}
