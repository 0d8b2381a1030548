/*
 * Describes one row of that sheet: label, value text, text colour and a measurement status icon.
 */
package com.bosch.ptmt.cysano.ui.wall

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.R

/**
 * Rows with equal fields are equal, so the dialog's Set keeps one copy.
 */
data class BottomSheetWallDetailsItem(
        @StringRes val textLabelRes: Int = 0,
        val textValue: String = "",
        @ColorRes val textResColor: Int = R.color.boschBlack,
        @DrawableRes val measurementStatusIconRes: Int = R.drawable.ic_approximate,
)
