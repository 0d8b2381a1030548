/*
 * Describes the content of an interaction hint alert: the dialog type, its texts and buttons, the
 * button tint and an optional animation.
 */
package com.bosch.ptmt.cysano.ui.drawing

import androidx.annotation.ColorRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import com.bosch.app.lib.ext.widget.BoschAlertDialog
import com.bosch.ptmt.cysano.R

data class InteractionHintDialogData(
    val type: BoschAlertDialog.Type = BoschAlertDialog.Type.Neutral,
    val closeImageRes: Int = R.drawable.ui_ic_close,
    @StringRes val headlineRes: Int = 0,
    @StringRes val titleRes: Int = 0,
    val content: String = "",
    @StringRes val primaryBtnRes: Int = 0,
    @StringRes val secondaryBtnRes: Int = 0,
    @ColorRes val primaryBtnBackgroundTint: Int = R.color.fab_button_colorNormal,
    @RawRes val animationRes: Int = 0,
)
