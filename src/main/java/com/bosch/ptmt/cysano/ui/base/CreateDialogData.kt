/*
 * The create dialog (ComposeCreateDialog): title, cancel label and the things it offers to
 * create, one grid cell each.
 */
package com.bosch.ptmt.cysano.ui.base

import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.R

data class CreateDialogData(
    @StringRes val titleRes: Int = R.string.create_new,
    @StringRes val cancelRes: Int = R.string.cancel,
    var items: Set<CreateDialogItem> = setOf()
)
