/*
 * Holds the display data for a variant A card. Every field has a default, so partial instances can
 * be built. Resource IDs default to zero, the URL is empty and the item set is empty. The image
 * field takes either a raw or a drawable resource.
 */
package com.bosch.ptmt.cysano.ui.milestone

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.compose.theme.app_background

/**
 * Equality and copy() cover all twelve fields, so callers can override single fields. Because
 * items is a Set, equal entries collapse into one.
 */
data class DesignTypeVariantAUiData(
    @RawRes @DrawableRes val imageOrAnimationRes: Int = 0,
    @StringRes val labelRes: Int = 0,
    @DrawableRes val labelBackgroundRes: Int = 0,
    @StringRes val titleRes: Int = 0,
    val dealOfferType: DealOfferType = DealOfferType.APP_UPDATE_AVAILABLE,
    val items: Set<DesignTypeVariantItemUiData> = emptySet(),
    @StringRes val btnRes: Int = 0,
    val url: String = "",
    @DrawableRes val btnBackgroundRes: Int = 0,
    @ColorRes val btnPressedColorRes: Int = R.color.button_pressed_effect,
    @StringRes val secondaryBtnRes: Int = 0,
    val imageBackgroundColor: Color = app_background,
)
