/*
 * Renders a settings list in Compose by walking the given sections in order. Each visible section
 * that has items gets a full-width coloured header row followed by its items. Each item is a
 * full-width box tinted with the item's own background colour, and its content is delegated to
 * ComposeSettingItem together with the shared interaction.
 */
package com.bosch.ptmt.cysano.ui.user.account.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.SettingItem
import com.bosch.ptmt.cysano.ui.base.SettingSection
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.user.account.UserAccountInteraction

@Composable
fun ComposeSettingsSections(
    sections: List<SettingSection>,
    interaction: UserAccountInteraction
) {
    sections.forEach { section ->
        // TODO: Evaluate could "items.isNotEmpty()" check be moved to loop over sections?
        if (section.items.isNotEmpty() && section.isSectionVisible) {
            ComposeSettingItemsHeader(stringResource(id = section.headerRes))
            section.items.forEach { item ->
                ComposeSettingItems(item, interaction)
            }
        }
    }
}

@Composable
fun ComposeSettingItemsHeader(header: String) {
    // The row fills the width so the heading background colour spans the whole list, not just the
    // text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.background_export_headings)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        ComposeSettingItemsHeaderText(header)
    }
}

@Composable
private fun ComposeSettingItemsHeaderText(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(14.dp),
        color = Color.Black,
        style = LocalBoschTypography.current.labelMHeadline,
    )
}

/**
 * Creates composable item
 */
@Composable
private fun ComposeSettingItems(item: SettingItem, interaction: UserAccountInteraction) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = item.backgroundColorRes)),
        contentAlignment = Alignment.TopStart
    ) {
        // The tinted box and the following divider are still emitted when the item is hidden, so a
        // hidden item leaves an empty coloured strip.
        if (item.isItemVisible) {
            ComposeSettingItem(item, interaction)
        }
    }
    // A divider follows every item, including the last one in a section.
    HorizontalDivider()
}
