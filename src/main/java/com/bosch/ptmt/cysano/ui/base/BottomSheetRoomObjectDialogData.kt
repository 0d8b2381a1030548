/*
 * Bundles the settings of a room object bottom sheet into one immutable value, and only
 * genericObjectDialogType has no default, so every caller must pass it.
 */
package com.bosch.ptmt.cysano.ui.base

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.GenericObjectDialogType

/**
 * openingTypes is a Set, so items that are equal by data-class equality appear only once.
 */
data class BottomSheetRoomObjectDialogData(
    val dragColorRes: Int = R.color.bottom_sheet_tile,
    val doneRes: Int = R.string.done,
    val titleRes: Int = 0,
    val backIconRes: Int = 0,
    val selectedType: MMModelType? = null,
    val genericObjectDialogType: GenericObjectDialogType,
    val openingTypes: Set<BottomSheetOpeningTypeItem> = emptySet()
)
