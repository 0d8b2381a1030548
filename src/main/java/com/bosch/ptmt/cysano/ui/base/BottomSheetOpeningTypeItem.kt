/*
 * Describes one opening type entry in a bottom sheet as an immutable value made of resource ids
 * and flags.
 */
package com.bosch.ptmt.cysano.ui.base

import com.bosch.ptmt.cysano.R

/**
 * The text color defaults to black, and both flags start false.
 */
data class BottomSheetOpeningTypeItem(
    val textResId: Int = 0,
    val iconResId: Int = 0,
    val textResColor: Int = R.color.boschBlack,
    val isSelected: Boolean = false,
    val isDisabled: Boolean = false
)
