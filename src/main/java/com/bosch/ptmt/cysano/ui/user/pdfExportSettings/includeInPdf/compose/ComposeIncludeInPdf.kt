/*
 * Renders a scrollable screen of switch settings for PDF export, driven by a list of setting
 * sections from the view model. The public composable collects that list as state and hands each
 * section to a private section renderer. The renderer draws an optional header and one switch row
 * per qualifying item. Each row's bottom slot asks the interaction for an optional warning banner,
 * keyed by the item's text resource id. The same switch interaction is passed unchanged to every
 * row.
 */
package com.bosch.ptmt.cysano.ui.user.pdfExportSettings.includeInPdf.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.SettingSection
import com.bosch.ptmt.cysano.ui.compose.components.settings.ComposeBoschSwitchRow
import com.bosch.ptmt.cysano.ui.compose.components.settings.interfaces.BoschSwitchRowInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.ComposeMeonToolbar
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.user.account.compose.ComposeSettingItemsHeader
import com.bosch.ptmt.cysano.ui.user.pdfExportSettings.includeInPdf.IncludeInPdfInteraction
import com.bosch.ptmt.cysano.ui.user.pdfExportSettings.includeInPdf.IncludeInPdfViewModel

@Composable
fun ComposeIncludeInPdf(
    vm: IncludeInPdfViewModel,
    interaction: IncludeInPdfInteraction,
    switchInteraction: BoschSwitchRowInteraction
) {
    // No initial value is passed, so the flow's current value is used on first composition. Each
    // later emission recomposes the screen with the new section list.
    val sections by vm.settingSections.collectAsState()
    // Remembered so the scroll offset survives recompositions caused by new section emissions.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier.background(LocalBoschColorScheme.current.app_background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The view model fills all three toolbar parameters. The toolbar menu is enabled only when
        // the view model reports a tablet.
        ComposeMeonToolbar(vm, vm, vm, isTablet = vm.isTablet)
        // Only this inner column scrolls, so the toolbar above it stays fixed while sections
        // scroll.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Sections are drawn in list order, so reordering the view model's list reorders the
            // screen.
            sections.forEach { section ->
                ComposeSettingsSection(
                    section = section, interaction = interaction, switchInteraction = switchInteraction
                )
            }
            // Leaves a 16dp gap after the last section so the final row is not flush with the
            // bottom edge.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
private fun ComposeSettingsSection(
    section: SettingSection,
    interaction: IncludeInPdfInteraction,
    switchInteraction: BoschSwitchRowInteraction,
) {
    // A hidden section emits nothing at all, not even its header.
    if (!section.isSectionVisible) {
        return
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A header id of 0 or below means the section has no header.
        section.headerRes.takeIf { it > 0 }?.let { headerRes ->
            ComposeSettingItemsHeader(header = stringResource(headerRes))
        }
        // Items whose text resource id is 0 or below are skipped entirely, including their
        // background.
        section.items.forEach { settingsItem ->
            if (settingsItem.textRes > 0) {
                // This column is emitted for every item with text, even one that is hidden or has
                // no switch. In that case it has no children and shows no row.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(settingsItem.backgroundColorRes)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Both flags must be true. A visible item with shouldShowSwitch false still
                    // renders no row here.
                    if (settingsItem.isItemVisible && settingsItem.shouldShowSwitch) {
                        ComposeBoschSwitchRow(
                            isChecked = settingsItem.isSwitchChecked,
                            textRes = settingsItem.textRes,
                            isEnabled = settingsItem.isEnabled,
                            interaction = switchInteraction,
                            modifier = Modifier.padding(start = 12.dp, end = 6.dp)
                        ) {
                            // The item's text resource id doubles as the lookup key for the
                            // warning text and icon.
                            ComposeGetSwitchRowBottomContent(
                                settingTextRes = settingsItem.textRes, interaction = interaction
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun ComposeGetSwitchRowBottomContent(settingTextRes: Int, interaction: IncludeInPdfInteraction) {
    // A null or empty warning string skips the divider and the banner, leaving the row's bottom
    // slot empty.
    interaction.getSettingSwitchLineWarningText(settingTextRes)?.takeIf { it.isNotEmpty() }?.let { warningText ->
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HorizontalDivider(
                color = LocalBoschColorScheme.current.divider_color
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.boschYellow90))
                    .padding(horizontal = 8.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The icon is optional. A null id, or an id of 0 or below, shows the warning text
                // alone without an icon.
                interaction.getSettingSwitchLineWarningIconRes(settingTextRes)?.takeIf { it > 0 }?.let { warningIconRes ->
                    Image(
                        painter = painterResource(warningIconRes),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
                // Black text is fixed rather than themed because the banner background is always
                // the fixed yellow color.
                Text(
                    text = warningText,
                    modifier = Modifier.padding(start = 6.dp, end = 12.dp),
                    color = Color.Black,
                    style = LocalBoschTypography.current.labelM
                )
            }
        }
    }
}
