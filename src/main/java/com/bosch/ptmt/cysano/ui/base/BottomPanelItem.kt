/*
 * One button of the bottom panel (ComposeBottomPanel): icon and label, drawn red when destructive;
 * a restricted button carries a pro badge and its tap goes to the upgrade path.
 */
package com.bosch.ptmt.cysano.ui.base

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.R

data class BottomPanelItem(
    @DrawableRes val imageRes: Int = 0,
    @StringRes val textRes: Int = 0,
    val isDestructiveRed: Boolean = false,
    val isRestricted: Boolean = false,
    @StringRes val proTextRes: Int = R.string.pro
)
