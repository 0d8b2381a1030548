/*
 * Bundles a bottom sheet's drag colour, done label, title and detail rows, each with a default.
 */
package com.bosch.ptmt.cysano.ui.wall

import com.bosch.ptmt.cysano.R

data class BottomSheetWallDetailsDialogData(
    val dragColorRes: Int = R.color.bottom_sheet_tile,
    val doneRes: Int = R.string.done,
    val title: String = "",
    val wallDetailsItems: Set<BottomSheetWallDetailsItem> = setOf()
)
