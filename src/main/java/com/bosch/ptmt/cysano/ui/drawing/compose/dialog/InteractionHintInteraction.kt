/*
 * Callbacks a hint dialog's host implements for its primary button, secondary button and close
 * actions; the button callbacks receive an Int.
 */
package com.bosch.ptmt.cysano.ui.drawing.compose.dialog

interface InteractionHintInteraction {
    fun onInteractionHintDialogPrimaryButtonClicked(primaryBtnText: Int)
    fun onInteractionHintDialogSecondaryButtonClicked(titleRes: Int)
    fun onInteractionHintDialogCloseClicked()
}
