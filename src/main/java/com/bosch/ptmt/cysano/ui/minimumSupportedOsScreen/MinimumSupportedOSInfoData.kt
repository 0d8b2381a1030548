package com.bosch.ptmt.cysano.ui.minimumSupportedOsScreen

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * String and drawable resources of the OS update screen. The screen shows the illustration, the
 * title as heading, the update text with the supported version as its placeholder, and the
 * "got it" button.
 */
data class MinimumSupportedOSInfoData(
    @StringRes val titleResId: Int,
    @StringRes val minimumSupportedOSTextResId: Int,
    @StringRes val keepUsingLatestFeaturesTextResId: Int,
    @StringRes val supportedVersionTextResId: Int,
    @DrawableRes val illustrationResId: Int,
    @StringRes val gotItButtonResId: Int
) {
    val imageResId: Int get() = illustrationResId
    val heading: Int get() = titleResId
    val textInfo: Int get() = minimumSupportedOSTextResId
    val placeHolderText: Int get() = supportedVersionTextResId
    val secondaryBtnRes: Int get() = gotItButtonResId
}
