/*
 * One row of an entity's bottom sheet or tooltip menu: icon, label, an optional word put into the
 * label (share_as_x takes "JSON", "CAD"...), label color, and whether the row is shown and
 * enabled. A tap reports the label resource.
 */
package com.bosch.ptmt.cysano.ui.base

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.R

data class BottomSheetItem(
    @DrawableRes val icon: Int = 0,
    @StringRes val contentResId: Int = 0,
    val nameText: String = "",
    @ColorRes val textColor: Int = R.color.boschBlue50,
    val isDisabledItem: Boolean = false,
    val isVisibleItem: Boolean = true
) {
    val iconRes: Int get() = icon
    val textRes: Int get() = contentResId
    val textResAddOn: String get() = nameText
    val textResColor: Int get() = textColor
    val isItemDisabled: Boolean get() = isDisabledItem
    val isItemVisible: Boolean get() = isVisibleItem
}
