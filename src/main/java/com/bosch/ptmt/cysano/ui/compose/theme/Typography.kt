/*
 * Defines the app's text styles as one BoschTypography value built from three private font
 * families, each holding a single Bosch Sans face. Other code reaches the styles only through
 * boschTypography, so the families stay internal to this file. Sizes step from 12sp through 16sp
 * and 20sp to the heading sizes, and each body size comes in regular, light and bold faces.
 */
package com.bosch.ptmt.cysano.ui.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.bosch.ptmt.cysano.R

/**
 * Each family wraps exactly one font resource, so a style picks its face by choosing the family,
 * not by asking for a weight.
 */
private val boschRegular = FontFamily(
    Font(R.font.boschsans_regular)
)

private val boschBold = FontFamily(
    Font(R.font.boschsans_bold)
)

/**
 * Light styles take their lighter look from this family while their fontWeight stays Normal.
 */
private val boschLight = FontFamily(
    Font(R.font.boschsans_light)
)
/**
 * Body styles set the line height to 1.5 times the size: 12sp gives 18sp, 16sp gives 24sp and 20sp
 * gives 30sp. heading4 and heading1 add 10sp instead, so 24sp gives 34sp and 32sp gives 42sp.
 */
val boschTypography = BoschTypography(
    heading2 = TextStyle(
        fontSize = 8.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = boschBold,
        lineHeight = 18.sp
    ),
    smallRegular = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = boschRegular,
        lineHeight = 18.sp
    ),
    smallLight = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = boschLight,
        lineHeight = 18.sp
    ),
    smallBold = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = boschBold,
        lineHeight = 18.sp
    ),
    mediumRegular = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = boschRegular,
        lineHeight = 24.sp
    ),
    mediumBold = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = boschBold,
        lineHeight = 24.sp
    ),
    mediumLight = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = boschLight,
        lineHeight = 24.sp
    ),
    largeRegular = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = boschRegular,
        lineHeight = 30.sp
    ),
    largeLight = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = boschLight,
        lineHeight = 30.sp
    ),
    largeBold = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = boschBold,
        lineHeight = 30.sp
    ),
    heading4 = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = boschBold,
        lineHeight = 34.sp
    ),
    heading1 = TextStyle(
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = boschBold,
        lineHeight = 42.sp
    ),
)
