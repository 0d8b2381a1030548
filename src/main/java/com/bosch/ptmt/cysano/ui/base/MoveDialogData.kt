/*
 * The move dialog (ComposeMoveDialog): the canvas being moved (name and uuid), the project it is
 * moved out of, and the button labels.
 */
package com.bosch.ptmt.cysano.ui.base

import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.R

data class MoveDialogData(
    var entityName: String = "",
    var entityUUID: String = "",
    var projectEntityUUID: String? = null,
    @StringRes val positiveBtnRes: Int = R.string.move_0,
    @StringRes val negativeBtnRes: Int = R.string.cancel
)
