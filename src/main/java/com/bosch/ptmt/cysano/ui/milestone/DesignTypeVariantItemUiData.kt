/*
 * Pairs a drawable icon resource with a string text resource.
 */
package com.bosch.ptmt.cysano.ui.milestone

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class DesignTypeVariantItemUiData(
    @DrawableRes val iconRes: Int,
    @StringRes val textRes: Int
)
