/*
 * Describes one image-quality choice: its label and quality texts, a string value and whether it
 * is selected.
 */
package com.bosch.ptmt.cysano.ui.base

import androidx.annotation.StringRes

data class ImageQualityItem(
    @StringRes val labelRes: Int = 0,
    val value: String = "",
    @StringRes val qualityRes: Int = 0,
    val isSelected: Boolean = false
)
