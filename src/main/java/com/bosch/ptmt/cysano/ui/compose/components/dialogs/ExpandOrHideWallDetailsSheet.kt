/*
 * Shows or hides the wall details bottom sheet from its dialog data. Non-null data sets a white
 * navigation bar and expands the sheet, and null data hides the sheet. Both calls animate and
 * suspend, so this must run in a coroutine.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

import com.bosch.ptmt.cysano.ui.wall.BottomSheetWallDetailsDialogData
import com.google.accompanist.systemuicontroller.SystemUiController

internal suspend fun expandOrHideWallDetailsSheet(
    scaffoldState: BottomSheetScaffoldState,
    dataState: State<BottomSheetWallDetailsDialogData?>,
    systemUiController: SystemUiController
) {
    // if state is non-null, show dialog
    if (dataState.value != null) {
        // white navigation bar with dark icons while the sheet is shown
        systemUiController.setNavigationBarColor(color = Color.White, darkIcons = true)
        scaffoldState.bottomSheetState.expand()
    } else {
        // The navigation bar color is not reset here.
        scaffoldState.bottomSheetState.hide()
    }
}
