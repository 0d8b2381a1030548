/*
 * Content of the wall-length dialog: the title and done-button strings, the length text and the
 * wall's UUID.
 */
package com.bosch.ptmt.cysano.ui.drawing

import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.R

data class WallDialogData(
    @StringRes val titleRes: Int = R.string.wall_length,
    @StringRes val doneRes: Int = R.string.done,
    val wallLength: String = "",
    val wallUUID: String = "",
)
