/*
 * One row's optional text and value plus two resource IDs, both defaulting to 0.
 */
package com.bosch.ptmt.cysano.ui.sketch

data class BottomSheetWorkspaceItemContentRowData(
    val text: String? = null,
    val value: String? = null,
    val measurementStatusIconRes: Int = 0,
    val colorImgRes: Int = 0
)
