/*
 * Drives a room-object bottom sheet from its dialog data. Non-null data turns the navigation bar
 * white and expands the sheet, and null data hides it. Because expand and hide animate and
 * suspend, this must run in a coroutine.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

import com.bosch.ptmt.cysano.ui.base.BottomSheetRoomObjectDialogData
import com.google.accompanist.systemuicontroller.SystemUiController

internal suspend fun expandOrHideBottomSheet(
    scaffoldState: BottomSheetScaffoldState,
    dataState: State<BottomSheetRoomObjectDialogData?>,
    systemUiController: SystemUiController
) {
    // if state is non-null, show dialog
    if (dataState.value != null) {
        // white navigation bar with dark icons while the sheet is shown
        systemUiController.setNavigationBarColor(color = Color.White, darkIcons = true)
        scaffoldState.bottomSheetState.expand()
    } else {
        // Hiding leaves the navigation bar color as it was.
        scaffoldState.bottomSheetState.hide()
    }
}
