/*
 * Watches sheet values from a flow and collapses the bottom drawer by clearing a shared flag once
 * the sheet is hidden and a reset is requested.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState

import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallObjectsDialogInteraction

import kotlinx.coroutines.flow.FlowCollector

class SheetHiddenCollector<T>(
    private val interaction: BottomSheetWallObjectsDialogInteraction,
    private val shouldExpandBottomDrawer: MutableState<Boolean>
) :
    FlowCollector<SheetValue> {
    override suspend fun emit(value: SheetValue) {
        // The && short-circuits, so shouldResetSelectObject is asked only for Hidden. Other values
        // are ignored, and this never sets the flag true.
        if (value == SheetValue.Hidden && interaction.shouldResetSelectObject()) {
            shouldExpandBottomDrawer.value = false
        }
    }
}
