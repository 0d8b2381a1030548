/*
 * Contract for the wall objects bottom sheet, where each picked item carries both a label resource
 * and an MMModelType.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces

import androidx.annotation.StringRes
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType

interface BottomSheetWallObjectsDialogInteraction {

    fun openWallObjectsBottomSheetDialog()

    fun shouldResetSelectObject(): Boolean

    fun onWallObjectsBottomSheetItemClicked(
        @StringRes textRes: Int,
        wallObjectType: MMModelType,
    )

    /**
     * Unlike the position and properties sheets, this dismissal defaults to resetting the selected
     * object.
     */
    fun dismissWallObjectsBottomSheetDialog(shouldResetSelectObject: Boolean = true)
}
