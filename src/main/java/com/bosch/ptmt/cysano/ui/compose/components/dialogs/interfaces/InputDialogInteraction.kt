/*
 * Contract for showing and closing a text input dialog seeded with a starting value.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces

import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition

interface InputDialogInteraction {

    /**
     * The touch position says which measurement label is being edited; infoMessageRes defaults to
     * 0 when callers pass no info message.
     */
    fun showInputDialog(
        @StringRes titleRes: Int,
        value: String,
        inputType: MeasurementLabelTouchPosition,
        @StringRes infoMessageRes: Int = 0,
    )

    fun closeInputDialog()
}
