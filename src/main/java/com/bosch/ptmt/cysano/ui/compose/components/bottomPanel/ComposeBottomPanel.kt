/*
 * Renders a fixed-height white bottom bar of icon-and-label buttons built from a set of
 * BottomPanelItem, and reports taps through BottomPanelInteraction. ComposeBottomPanel stacks a
 * separator line above a centred row of buttons. Each button picks one tint, which it applies to
 * the icon, the label and the background of a "pro" badge drawn over the icons of restricted
 * items. A tap on a restricted item goes to onRestrictedButtonClicked. Any other tap goes to
 * onBottomPanelButtonClicked with the item's label resource id.
 */
package com.bosch.ptmt.cysano.ui.compose.components.bottomPanel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.ui.base.BottomPanelItem
import com.bosch.ptmt.cysano.ui.compose.components.bottomPanel.interfaces.BottomPanelInteraction
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography

/**
 * Buttons are emitted in the set's iteration order, so that order decides left-to-right placement.
 */
@Composable
fun ComposeBottomPanel(
    items: Set<BottomPanelItem>,
    interaction: BottomPanelInteraction
) {
    // Of the 93dp height, the separator takes 1dp and the row fills the remaining 92dp, with
    // buttons vertically centred in it.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .height(93.dp)
            .background(Color.White),
    ) {
        ComposeSeparatorLine()

        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxHeight()
        ) {
            items.forEach {
                ComposeBottomPanelButton(item = it, interaction = interaction)
            }
        }
    }

}

@Composable
private fun ComposeSeparatorLine() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
    ) {
        // The inner box matches the outer 1dp box and is then padded, so the visible line is inset
        // 16dp at each end: on a 360dp-wide screen it is 328dp long.
        Box(
            modifier = Modifier
                .matchParentSize()
                .padding(horizontal = 16.dp)
                .background(LocalBoschColorScheme.current.project_default_image_background)
        )
    }
}

@Composable
private fun ComposeBottomPanelButton(
    item: BottomPanelItem,
    interaction: BottomPanelInteraction
) {

    // Items without an icon or a label are not shown
    if (item.imageRes == 0 || item.textRes == 0) return

    // The same tint colours the icon, the label and the badge background, so a destructive item is
    // red throughout.
    val tint =
        if (item.isDestructiveRed) LocalBoschColorScheme.current.destructive
        else LocalBoschColorScheme.current.btn_color_normal

    // Remembered per button so the source survives recomposition; it is passed with a null
    // indication, so a press shows no ripple.
    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,

        modifier = Modifier
            .padding(horizontal = 10.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                // Restricted items never reach onBottomPanelButtonClicked.
                when {
                    item.isRestricted -> {
                        interaction.onRestrictedButtonClicked()
                    }
                    else -> {
                        // The label resource id is the only thing identifying the button, so two
                        // items sharing a textRes cannot be told apart by the receiver.
                        interaction.onBottomPanelButtonClicked(item.textRes)
                    }
                }
            }
    ) {

        ComposeButtonIcon(item, tint)

        // The label is kept to one line and cut with an ellipsis instead of wrapping, so long
        // translations cannot push the panel taller.
        Text(
            text = stringResource(item.textRes),
            color = tint,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = LocalBoschTypography.current.labelM
        )
    }
}

@Composable
private fun ComposeButtonIcon(
    item: BottomPanelItem,
    tint: Color
) {
    // The 40dp box is larger than the 32dp icon, leaving room for the badge to sit at its bottom
    // edge.
    Box(
        modifier = Modifier.size(40.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painterResource(item.imageRes),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(tint)
        )

        // The badge is aligned to the box's bottom, spanning 22–40dp vertically, so it overlaps
        // the lower part of the icon, which spans 4–36dp.
        if (item.isRestricted) {
            ComposeProBadge(item, tint, Modifier.align(Alignment.BottomCenter))
        }
    }
}

@Composable
private fun ComposeProBadge(
    item: BottomPanelItem,
    tint: Color,
    modifier: Modifier,
) {

    // A 50 percent corner on an 18dp-high box gives a 9dp radius, which makes a pill shape.
    Box(
        modifier
            .height(18.dp)
            .width(37.dp)
            .clip(RoundedCornerShape(50))
            .background(tint),
        contentAlignment = Alignment.Center
    ) {
        // White text sits on the tinted pill, so it stays readable whichever tint the item uses.
        Text(
            stringResource(item.proTextRes),
            color = Color.White,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = LocalBoschTypography.current.labelXSHeadline
        )
    }
}
