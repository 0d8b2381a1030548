/*
 * One sort option: whether it is the stored choice, and its label (which also names the choice).
 */
package com.bosch.ptmt.cysano.ui.base

import androidx.annotation.StringRes

data class SortDialogItem(
    val isSelected: Boolean = false,
    @StringRes val textRes: Int = 0
)
