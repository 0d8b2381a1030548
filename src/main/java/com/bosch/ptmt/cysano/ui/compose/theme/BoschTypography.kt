/*
 * The app's text styles, filled by Typography.kt and read through LocalBoschTypography. Callers
 * name them by size: S 12sp, M 16sp, L 20sp, XL 24sp; a Headline is the bold face, Light
 * the light face and the plain name the regular face. labelXSHeadline is the 8sp bold heading2.
 */
package com.bosch.ptmt.cysano.ui.compose.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

@Immutable
class BoschTypography(
    val heading2: TextStyle,
    val smallRegular: TextStyle,
    val smallLight: TextStyle,
    val smallBold: TextStyle,
    val mediumRegular: TextStyle,
    val mediumBold: TextStyle,
    val mediumLight: TextStyle,
    val largeRegular: TextStyle,
    val largeLight: TextStyle,
    val largeBold: TextStyle,
    val heading4: TextStyle,
    val heading1: TextStyle,
) {
    val labelXSHeadline: TextStyle get() = heading2
    val labelS: TextStyle get() = smallRegular
    val labelSLight: TextStyle get() = smallLight
    val labelSHeadline: TextStyle get() = smallBold
    val labelM: TextStyle get() = mediumRegular
    val labelMHeadline: TextStyle get() = mediumBold
    val labelL: TextStyle get() = largeRegular
    val labelLHeadline: TextStyle get() = largeBold
    val labelXLHeadline: TextStyle get() = heading4
}

/**
 * Lower-case spelling of LocalBoschTypography that some screens import.
 */
val localBoschTypography get() = LocalBoschTypography
