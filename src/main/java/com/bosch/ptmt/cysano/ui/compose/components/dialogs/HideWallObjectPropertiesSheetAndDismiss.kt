/*
 * Waits for the wall-object properties sheet to finish hiding, then asks the interaction to
 * dismiss that dialog, passing true.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.material3.SheetState

import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectPropertiesDialogInteraction

suspend fun hideWallObjectPropertiesSheetAndDismiss(
    sheetState: SheetState,
    interaction: BottomSheetWallObjectPropertiesDialogInteraction
) {
    sheetState.hide()
    // Because hide() suspends, this only runs after hide returns normally.
    interaction.dismissWallObjectPropertiesBottomSheetDialog(true)
}
