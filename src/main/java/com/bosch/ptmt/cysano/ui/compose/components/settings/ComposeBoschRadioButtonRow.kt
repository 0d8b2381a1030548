/*
 * Draws one settings row: a black label on the left, a custom circular selection mark on the right
 * and a divider below. Tapping the row or the mark passes the item's text resource id to the
 * optional interaction callback, and a null callback makes taps do nothing. Selection is read from
 * the setting item on each composition, so the row keeps no selection state of its own.
 */
package com.bosch.ptmt.cysano.ui.compose.components.settings

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.ui.base.SettingItem
import com.bosch.ptmt.cysano.ui.compose.theme.localBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.localBoschTypography
import com.bosch.ptmt.cysano.ui.user.account.UserAccountInteraction

@Composable
fun ComposeBoschRadioButtonRow(settingItem: SettingItem,
                               interaction: UserAccountInteraction?) {
    // Remembered so the same source survives recomposition; with indication set to null on the
    // row, taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = {
                interaction?.onSettingItemClick(settingItem.textRes)
            },interactionSource = interactionSource, indication = null),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(start = 12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(settingItem.textRes),
                    color = Color.Black,
                    style = localBoschTypography.current.labelM,
                )
                Box(modifier = Modifier
                    .padding(end = 16.dp),
                    contentAlignment = Alignment.TopStart) {
                    // This mark has its own click handler, which takes taps that land on it, so it
                    // sends the same call as the row.
                    CustomRadioButton(
                        isSelected = settingItem.isRadioButtonSelected,
                        onClick = { interaction?.onSettingItemClick(settingItem.textRes) }
                    )
                }
            }
        }
        HorizontalDivider(
            color = localBoschColorScheme.current.divider_color )
    }
}

@Composable
fun CustomRadioButton(
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Theme colors are read while composing and captured by the draw lambdas below.
    val g_gray_50 = localBoschColorScheme.current.g_gray_50
    val g_blue_50 = localBoschColorScheme.current.g_blue_50
    // The 24 dp box centers the 22 dp canvas, leaving a 1 dp margin on each side.
    Box(
        modifier = modifier
            .size(24.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        if (isSelected) {
            // Selected state (Filled Circle with Border)
            Canvas(modifier = Modifier.size(22.dp)) {
                // In the 22 dp canvas, minDimension / 2 gives an 11 dp blue disc.
                drawCircle(
                    color = g_blue_50,
                    radius = size.minDimension / 2
                )
                // A white disc of radius 5.5 dp (a quarter of the 22 dp canvas) drawn over the
                // blue one leaves a 5.5 dp blue ring around a white center.
                drawCircle(
                    color = Color.White,
                    radius = size.minDimension / 4f
                )
            }
        } else {
            // Unselected state (Simple Circle)
            Canvas(modifier = Modifier.size(22.dp)) {
                // Unselected is a solid gray disc of the same 11 dp radius, with no white center.
                drawCircle(
                    color = g_gray_50,
                    radius = size.minDimension / 2
                )
            }
        }
    }
}
