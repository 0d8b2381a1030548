/*
 * Clears the wall-tap highlight on the plan view, but only while neither the wall dialog nor an
 * input dialog is showing.
 */
package com.bosch.ptmt.cysano.ui.drawing

import androidx.compose.runtime.State
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.events.InputDialogEvent

/**
 * Clears the visual feedback for a tapped wall when neither the selected wall dialog
 * nor an input dialog is shown.
 */
internal suspend fun clearWallTapIfNoDialog(
    activity: DrawingActivity,
    shouldShowWallDialog: State<Boolean>,
    inputDialogEvent: State<InputDialogEvent?>
) {
    if (!shouldShowWallDialog.value &&
        inputDialogEvent.value !is InputDialogEvent.ShowInputDialog
    ) {
        activity.binding.planDrawView.setIsWallTapped(false)
        // Redraws the view so the cleared tap state appears at once.
        activity.binding.planDrawView.invalidate()
    }
}
