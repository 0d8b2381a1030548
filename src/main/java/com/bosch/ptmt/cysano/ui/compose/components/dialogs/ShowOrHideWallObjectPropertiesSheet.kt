/*
 * Shows the wall-object properties sheet when its dialog data is non-null and hides it otherwise.
 * It reads the state once per call, so it must be called again each time the data changes.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.material3.SheetState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

import com.bosch.ptmt.cysano.ui.base.BottomSheetWallObjectPropertiesDialogData
import com.google.accompanist.systemuicontroller.SystemUiController

suspend fun showOrHideWallObjectPropertiesSheet(
    sheetState: SheetState,
    dataDelegate: State<BottomSheetWallObjectPropertiesDialogData?>,
    systemUiController: SystemUiController
) {
    val data = dataDelegate.value
    if (data != null) {
        // The navigation bar is set white with dark icons before the show animation starts.
        systemUiController.setNavigationBarColor(
            Color.White,
            darkIcons = true
        )
        sheetState.show()
    } else {
        // The hide branch leaves the navigation bar color unchanged.
        sheetState.hide()
    }
}
