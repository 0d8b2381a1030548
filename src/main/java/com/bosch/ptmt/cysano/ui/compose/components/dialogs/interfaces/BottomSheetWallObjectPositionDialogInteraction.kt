/*
 * Contract for the wall object position bottom sheet: open it, report a chosen item by its string
 * resource, then dismiss it.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces

import androidx.annotation.StringRes

interface BottomSheetWallObjectPositionDialogInteraction {

    fun openWallObjectPositionBottomSheetDialog()

    fun onWallObjectPositionBottomSheetItemClicked(@StringRes textRes: Int)

    /**
     * Callers that omit the flag dismiss without resetting the selected object.
     */
    fun dismissWallObjectPositionBottomSheetDialog(resetSelectedObject: Boolean = false)
}
