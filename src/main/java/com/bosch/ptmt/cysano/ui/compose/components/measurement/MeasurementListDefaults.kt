/*
 * Holds the shared sizes, text styles, colors and card elevation for measurement list cards in one
 * object, so every list composable reads the same values. colors() packs caller-overridable
 * defaults into a MeasurementListColors, and cardElevation() passes CARD_ELEVATION to Material 3's
 * CardDefaults. Both functions are @Composable, so they can only be called during composition.
 */
package com.bosch.ptmt.cysano.ui.compose.components.measurement

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Default styling constants and configuration for measurement lists.
 */
object MeasurementListDefaults {
    // Layout Constants
    val CARD_HEIGHT = 56.dp
    val CARD_MARGIN = 2.dp
    /**
     * cardShape is built from this radius, so changing it changes the corners of every card that
     * uses cardShape.
     */
    val CARD_CORNER_RADIUS = 2.dp
    /**
     * This value is read only through cardElevation(), which passes it to CardDefaults as the
     * resting elevation.
     */
    val CARD_ELEVATION = 2.dp
    val CARD_PADDING = 8.dp
    val ITEM_SPACING = 4.dp
    val LIST_PADDING = 4.dp
    
    // List Constraints
    const val MAX_VISIBLE_MEASUREMENTS = 10
    
    // Corner Shape
    val cardShape = RoundedCornerShape(CARD_CORNER_RADIUS)
    
    // Text Style
    val textStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 20.sp
    )
    
    /**
     * This style is smaller than textStyle: 12sp text on 16sp lines, against 14sp on 20sp.
     */
    val showAllTextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 16.sp
    )
    
    /**
     * Default colors for measurement list components.
     */
    @Composable
    fun colors(
        cardBackgroundColor: Color = Color.White,
        textColor: Color = Color.Black,
        backgroundColor: Color = Color.White,
        borderColor: Color = Color.Transparent
    ): MeasurementListColors = MeasurementListColors(
        cardBackgroundColor = cardBackgroundColor,
        textColor = textColor,
        backgroundColor = backgroundColor,
        borderColor = borderColor
    )
    
    /**
     * Default elevation configuration.
     */
    @Composable
    fun cardElevation(): CardElevation = CardDefaults.cardElevation(
        defaultElevation = CARD_ELEVATION
    )
}
