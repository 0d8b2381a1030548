/*
 * Describes a BoschAlertDialog to show, built from string resource IDs, content text, dismissal
 * flags and optional button actions.
 */
package com.bosch.ptmt.cysano.ui.base.model

import androidx.annotation.ColorInt
import app.ui.dialog.DialogState
import com.bosch.app.lib.ext.widget.BoschAlertDialog

class ShowBoschAlertDialog(
    val type: BoschAlertDialog.Type = BoschAlertDialog.Type.Neutral,
    val headlineRes: Int = 0,
    val titleRes: Int = 0,
    val content: String = "",
    val primaryBtnRes: Int = 0,
    val secondaryBtnRes: Int = 0,
    val isCancelable: Boolean = true,
    val isCloseable: Boolean = true,
    val primaryBtnAction: (() -> Unit)? = null,
    val secondaryBtnAction: (() -> Unit)? = null,
    @ColorInt val primaryBtnBackgroundTint: Int? = null,
    val backgroundResourceId: Int? = null,
    val isNegativeBtnBorderless: Boolean = true
) : DialogState()
