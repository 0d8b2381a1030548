/*
 * Holds the entity and the text resource ids for a convert confirmation dialog.
 */
package com.bosch.ptmt.cysano.ui.base

import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.R

/**
 * descriptionRes and btnConvertRes default to 0, which is no resource, so callers set them.
 */
data class ConvertDialogData(
    val entity: UIEntity? = null,
    @StringRes val titleRes: Int = R.string.information,
    @StringRes val descriptionRes: Int = 0,
    @StringRes val btnConvertRes: Int = 0,
    @StringRes val btnCancelRes: Int = R.string.cancel
)
