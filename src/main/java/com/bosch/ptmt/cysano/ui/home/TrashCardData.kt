package com.bosch.ptmt.cysano.ui.home

import com.bosch.ptmt.cysano.R

/**
 * Contains UI data for the Trash Bin card (image, delete icon, title, entity count, modified date).
 */
data class TrashCardData(
    val imageRes: Int = R.drawable.ic_trashbin,
    val deleteIconRes: Int = R.drawable.ic_icon_delete_blue,
    val titleRes: Int = R.string.trash_label,
    var entitiesCount: Int = 0,
    var modifiedDate: String = ""
)
