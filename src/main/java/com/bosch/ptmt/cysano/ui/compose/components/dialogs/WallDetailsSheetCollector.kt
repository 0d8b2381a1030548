/*
 * Sheet value collector that asks for the wall details dialog to be dismissed once the sheet
 * settles at partially expanded.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.material3.SheetValue
import androidx.compose.runtime.State

import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetWallDetailsDialogInteraction
import com.bosch.ptmt.cysano.ui.wall.BottomSheetWallDetailsDialogData

import kotlinx.coroutines.flow.FlowCollector

internal class WallDetailsSheetCollector(
    private val dataState: State<BottomSheetWallDetailsDialogData?>,
    private val interaction: BottomSheetWallDetailsDialogInteraction
) : FlowCollector<SheetValue> {

    override suspend fun emit(value: SheetValue) {
        // Both checks must hold: with no dialog data shown, even a partial expand sends no
        // dismiss, and every other sheet value is ignored.
        if (value == SheetValue.PartiallyExpanded && dataState.value != null) {
            interaction.dismissWallDetailsBottomSheetDialog()
        }
    }
}
