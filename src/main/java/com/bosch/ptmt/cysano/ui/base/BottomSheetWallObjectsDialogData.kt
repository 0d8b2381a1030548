/*
 * Carries read-only data for a bottom sheet of wall objects: an optional uuid and measurements, a
 * title, resource ids, the object type (DOOR by default) and a set of items.
 */
package com.bosch.ptmt.cysano.ui.base

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.utils.AssociatedWallObjectMeasurements

/**
 * Every field is val, so a change needs copy(). Items equal to each other are held once in the
 * set.
 */
data class BottomSheetWallObjectsDialogData(
    val uuid: String? = null,
    @ColorRes val dragColorRes: Int = R.color.bottom_sheet_tile,
    @StringRes val doneRes: Int = R.string.done,
    val title: String = "",
    @DrawableRes val backIconRes: Int = R.drawable.ic_back_24,
    val wallObjectType: MMModelType = MMModelType.DOOR,
    val measurements: AssociatedWallObjectMeasurements? = null,
    val wallObjectItems: Set<BottomSheetWallObjectItem> = emptySet()
)
