/*
 * Contract to open and dismiss the wall details bottom sheet.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces

interface BottomSheetWallDetailsDialogInteraction {

    fun openWallDetailsBottomSheetDialog()

    fun dismissWallDetailsBottomSheetDialog()
}
