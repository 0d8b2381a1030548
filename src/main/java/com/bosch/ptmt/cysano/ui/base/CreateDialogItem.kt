/*
 * One cell of the create dialog: its icon and label; a tap is told apart by the label resource.
 */
package com.bosch.ptmt.cysano.ui.base

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class CreateDialogItem(
    @DrawableRes val icon: Int = 0,
    @StringRes val textRes: Int = 0
) {
    val iconRes: Int get() = icon
}
