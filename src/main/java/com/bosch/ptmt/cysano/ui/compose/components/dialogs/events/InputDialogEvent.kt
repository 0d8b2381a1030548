/*
 * Events that either show an input dialog with its data or close it.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs.events

import com.bosch.ptmt.cysano.ui.base.InputDialogData

//Classes for event showing and closing
sealed class InputDialogEvent {
    class ShowInputDialog(val inputDialogData: InputDialogData) : InputDialogEvent()
    object CloseInputDialog : InputDialogEvent()
}
