package com.bosch.ptmt.cysano.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

/* ComposeFloatingBoschButton - the home screen's form: the icon takes iconColor on the fab
 * background, an optional circle of backgroundBoxColor sits behind the icon, and modifier is
 * applied to the icon (a caller reads the button's place from it). */
@Composable
fun ComposeFloatingBoschButton(
    vector: ImageVector,
    iconSize: Dp,
    iconColor: Color,
    fabBackground: Color,
    backgroundBoxColor: Color = Color.Transparent,
    padding: PaddingValues,
    align: Alignment,
    modifier: Modifier,
    onLongClick: (() -> Unit)? = null,
    onSingleClick: () -> Unit,
) {
    ComposeFloatingBoschButton(
        imageVector = vector,
        imageVectorSize = iconSize,
        backgroundColor = fabBackground,
        contentColor = iconColor,
        iconTint = iconColor,
        paddingValues = padding,
        contentAlignment = align,
        parentModifier = modifier.background(backgroundBoxColor, CircleShape),
        onPositionCaptured = { },
        onLongClick = onLongClick,
        onClick = onSingleClick,
    )
}
