/*
 * Draws a settings row with a text label on the left and a pill-shaped toggle on the right,
 * optionally followed by extra content, and always closed by a divider. A tap anywhere in the
 * column reports the row's string resource id to the interaction, but only while the row is
 * enabled. The switch only shows isChecked, so the caller must update that state and recompose.
 * The private switch takes its track colour from the theme and slides its dot with a
 * graphics-layer translation.
 */
package com.bosch.ptmt.cysano.ui.compose.components.settings

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.ui.compose.components.settings.interfaces.BoschSwitchRowInteraction
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography

@Composable
fun ComposeBoschSwitchRow(
    isChecked: Boolean,
    @StringRes textRes: Int,
    isEnabled: Boolean = true,
    interaction: BoschSwitchRowInteraction,
    modifier: Modifier = Modifier,
    bottomContent: (@Composable () -> Unit)? = null
) {
    // Remembered so the same lambda is kept across recompositions until isEnabled, interaction or
    // textRes changes; the enabled check is inside it, so a disabled row still takes taps but
    // reports nothing.
    val onClick = remember(isEnabled, interaction, textRes) {
        {
            if (isEnabled) {
                interaction.boschSwitchRowTap(textRes)
            }
        }
    }

    // Built from a fresh Modifier rather than the caller's, so the click area is the whole column,
    // including bottomContent and the divider, while the caller's modifier only shapes the inner
    // row.
    val mod = Modifier.clickable(onClick = onClick)
    // Only the label row is dimmed to 30% opacity when disabled; bottomContent and the divider
    // stay opaque.
    val alpha = if (isEnabled) 1.0f else 0.3f
    Column(modifier = mod) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(48.dp)
                .alpha(alpha),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(textRes),
                color = Color.Black,
                style = LocalBoschTypography.current.labelM
            )
            // The switch receives the interaction but never calls it; taps reach the interaction
            // only through the column's click handler.
            ComposeBoschSwitch(isChecked, interaction = interaction)
        }

        bottomContent?.invoke()

        HorizontalDivider(
            color = LocalBoschColorScheme.current.divider_color
        )
    }

}

@Composable
private fun ComposeBoschSwitch(
    isChecked: Boolean,
    interaction: BoschSwitchRowInteraction
) {
    val switchWidth = 48.dp
    val switchHeight = 24.dp
    val dotPadding = 6.dp
    val dotRadius = 12.dp

    val colorScheme = LocalBoschColorScheme.current
    val backgroundBrush = when (isChecked) {
        true -> colorScheme.btn_color_normal
        false -> colorScheme.sort_radio_btn_background
    }
    // Places the dot at the right end of the track when checked, at the left end otherwise
    val dotTranslation = remember(isChecked) {
        when (isChecked) {
            // With a 48dp track, a 12dp dot and 6dp padding, the checked offset is 48 - 12 - 6 =
            // 30dp, so the dot spans 30 to 42dp and leaves 6dp free at the right, the same gap as
            // the unchecked offset leaves at the left.
            true -> { scope: GraphicsLayerScope ->
                scope.translationX = with(scope) { switchWidth.toPx() - dotRadius.toPx() - dotPadding.toPx() }
            }
            else -> { scope: GraphicsLayerScope ->
                scope.translationX = with(scope) { dotPadding.toPx() }
            }
        }
    }

    // The padding sits outside the clip, so it adds 6dp of space around the 48 by 24dp track;
    // RoundedCornerShape(50) means 50 percent, which rounds the ends fully.
    Row(
        modifier = Modifier
            .padding(dotPadding)
            .width(switchWidth)
            .height(switchHeight)
            .clip(RoundedCornerShape(50))
            .background(backgroundBrush),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // dotRadius is used as the dot's full 12dp size, not as its radius.
        Box(
            modifier = Modifier
                .size(dotRadius)
                .graphicsLayer(dotTranslation)
                .clip(CircleShape)
                .background(Color.White)
        )
    }
}
