/*
 * Display data for variant B, with the title and description as plain strings.
 */
package com.bosch.ptmt.cysano.ui.milestone

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * All fields have defaults: zero resource IDs and BLACK_WEEK as the offer type.
 */
data class DesignTypeVariantBUiData(
    @DrawableRes val imageRes: Int = 0,
    val title: String = "",
    val description: String = "",
    @StringRes val primaryBtnRes: Int = 0,
    @StringRes val secondaryBtnRes: Int = 0,
    val dealOfferType: DealOfferType = DealOfferType.BLACK_WEEK
)
