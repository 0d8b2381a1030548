/*
 * Holds the settings for one alert dialog as an immutable value, with defaults so callers pass
 * only the fields that differ.
 */
package com.bosch.ptmt.cysano.ui.base

import com.bosch.app.lib.ext.widget.BoschAlertDialog
import com.bosch.ptmt.cysano.R

/**
 * The type defaults to Neutral and the close icon to a fixed drawable, and copy() gives variants
 * without changing the original.
 */
data class AlertDialogData(
    val entity: UIEntity? = null,
    val type: BoschAlertDialog.Type = BoschAlertDialog.Type.Neutral,
    val closeImageRes: Int = R.drawable.ic_baseline_close_27,
    val headline: String = "",
    val titleRes: Int = 0,
    val content: String = "",
    val primaryBtnRes: Int = 0,
    val secondaryBtnRes: Int = 0,
    val primaryBtnBackgroundTint: Int? = null
)
