/*
 * Holds the state of an export image-quality picker: its texts, the current choice and the offered
 * items.
 */
package com.bosch.ptmt.cysano.ui.base

import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.R

/**
 * The selection fields are var and change in place; by default the high label goes with quality
 * 100.
 */
data class ImageQualityDialogData(
    @StringRes val titleRes: Int = R.string.customizeExport_imageQuality,
    @StringRes val cancelRes: Int = R.string.cancel,
    @StringRes val btnTitleRes: Int = R.string.export_label,
    @StringRes var selectedLabelRes: Int = R.string.high,
    var selectedQuality: Int = 100,
    var qualityItems: Set<ImageQualityItem> = setOf()
)
