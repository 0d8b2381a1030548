/*
 * Holds the four colors that a measurement card uses for its background, text and border.
 */
package com.bosch.ptmt.cysano.ui.compose.components.measurement

import androidx.compose.ui.graphics.Color

data class MeasurementListColors(
    val cardBackgroundColor: Color,
    val textColor: Color,
    val backgroundColor: Color,
    val borderColor: Color
)
