/*
 * Contract for one room object bottom sheet shared by three flows, with every call tagged by a
 * GenericObjectDialogType so the implementer knows which flow is acting.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces

import androidx.annotation.StringRes
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType

interface ComposeOrChangeRoomObjectInteraction {

    /**
     * The model type may be omitted and then defaults to null, while the dialog type is always
     * required.
     */
    fun showRoomObjectBottomSheet(
        type: MMModelType? = null,
        genericObjectDialogType: GenericObjectDialogType
    )

    /**
     * Both flags default to false, so a plain dismissal is neither a back press nor a selection
     * reset.
     */
    fun dismissRoomObjectBottomSheet(
        genericObjectDialogType: GenericObjectDialogType?,
        isBackPressed: Boolean = false,
        shouldResetSelectedObject: Boolean = false
    )

    fun onRoomObjectSheetItemSelected(
        @StringRes textRes: Int,
        genericObjectDialogType: GenericObjectDialogType
    )
}
