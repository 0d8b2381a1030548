/*
 * Declares the callback a switch row uses to report a tap, identified by its text resource.
 */
package com.bosch.ptmt.cysano.ui.compose.components.settings.interfaces

interface BoschSwitchRowInteraction {
    fun boschSwitchRowTap(textRes: Int)
}
