/*
 * Opens the wall-objects sheet when its dialog data is present and hides it when the data is null.
 * The state value is read once, so each data change needs another call from a coroutine.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.material3.SheetState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

import com.bosch.ptmt.cysano.ui.base.BottomSheetWallObjectsDialogData
import com.google.accompanist.systemuicontroller.SystemUiController

suspend fun showOrHideWallObjectsSheet(
    sheetState: SheetState,
    dataDelegate: State<BottomSheetWallObjectsDialogData?>,
    systemUiController: SystemUiController
) {
    val data = dataDelegate.value
    if (data != null) {
        // The navigation bar turns white with dark icons before show() suspends.
        systemUiController.setNavigationBarColor(
            Color.White,
            darkIcons = true
        )
        sheetState.show()
    } else {
        // Null data only hides the sheet and does not restore the bar color.
        sheetState.hide()
    }
}
