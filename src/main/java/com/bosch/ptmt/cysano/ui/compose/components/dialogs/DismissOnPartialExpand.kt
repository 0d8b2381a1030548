/*
 * Turns sheet position changes into a dismiss request: when the collected sheet value drops to
 * partially expanded, the interaction is told to dismiss, with the current dialog type.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.material3.SheetValue
import androidx.compose.runtime.State

import com.bosch.ptmt.cysano.ui.base.BottomSheetRoomObjectDialogData
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ComposeOrChangeRoomObjectInteraction

import kotlinx.coroutines.flow.FlowCollector

internal class DismissOnPartialExpand(
    private val dataState: State<BottomSheetRoomObjectDialogData?>,
    private val interaction: ComposeOrChangeRoomObjectInteraction
) : FlowCollector<SheetValue> {

    /**
     * Every other sheet value is ignored, so only a change to the partially expanded position can
     * trigger a dismiss.
     */
    override suspend fun emit(value: SheetValue) {
        if (value == SheetValue.PartiallyExpanded) {
            // Null data means no dialog is open, so nothing is reported.
            dataState.value?.let {
                interaction.dismissRoomObjectBottomSheet(it.genericObjectDialogType)
            }
        }
    }
}
