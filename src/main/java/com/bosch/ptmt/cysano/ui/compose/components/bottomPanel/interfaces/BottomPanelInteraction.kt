/*
 * Receives taps on the bottom panel's buttons (ComposeBottomPanel): a restricted button opens the upgrade path, any other reports its label resource.
 */
package com.bosch.ptmt.cysano.ui.compose.components.bottomPanel.interfaces

interface BottomPanelInteraction {

    fun onRestrictedButtonClicked()

    fun onBottomPanelButtonClicked(textRes: Int)
}
