/*
 * Describes one wall object row as an immutable value with a label, a value text and icons.
 */
package com.bosch.ptmt.cysano.ui.base

import com.bosch.ptmt.cysano.R

/**
 * The edit and status icons default to fixed drawables.
 */
data class BottomSheetWallObjectItem(
    val textLabelRes: Int = 0,
    val textValue: String = "",
    val textResColor: Int = R.color.boschBlack,
    val editIconRes: Int = R.drawable.ic_edit_item,
    val measurementStatusIconRes: Int = R.drawable.ic_approximate
)
