/*
 * How the delete snackbar (ComposeDeleteSnackBar) looks and whether it closes itself after
 * autoDismissDuration milliseconds.
 */
package com.bosch.ptmt.cysano.ui.base

import androidx.annotation.ColorRes
import com.bosch.ptmt.cysano.R

data class DeleteSnackBarData(
    val isAutoDismiss: Boolean = true,
    val autoDismissDuration: Long = 3000L,
    @ColorRes val backgroundColorRes: Int = R.color.snack_bar_background,
    @ColorRes val messageColorRes: Int = R.color.white
)
