/*
 * The rename dialog (ComposeRenameDialog): the entity being renamed, title, the name field's
 * label, whether the typed name is valid, and the button and close icon resources.
 */
package com.bosch.ptmt.cysano.ui.base

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.R

data class RenameDialogData(
    var entity: UIEntity? = null,
    @StringRes var titleRes: Int = R.string.rename_0,
    @StringRes val descriptionRes: Int = R.string.name,
    val hasValidEntityName: Boolean = true,
    @StringRes val positiveBtnRes: Int = R.string.rename,
    @StringRes val negativeBtnRes: Int = R.string.cancel,
    @DrawableRes val closeBtnRes: Int = R.drawable.btn_close_black
)
