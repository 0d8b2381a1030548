/*
 * Renders the PDF export settings screen in Compose from three view-model flows: the setting
 * sections, optional company logo details and an optional label for the preview button. A toolbar
 * sits above a box; inside it a scrolling column holds the logo row and the sections, and the
 * preview button is overlaid at the bottom of the same box. Taps go out through three channels:
 * the logo row and plain or radio items use the user account interaction, switches use the switch
 * interaction, and the preview button uses the export settings interaction. Resource ids of zero
 * or less count as absent, so the element that needs them is skipped.
 */
package com.bosch.ptmt.cysano.ui.user.pdfExportSettings.compose

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import com.bosch.ptmt.cysano.ui.base.SettingSection
import com.bosch.ptmt.cysano.ui.compose.components.ComposePrimaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.components.settings.ComposeBoschRadioButtonRow
import com.bosch.ptmt.cysano.ui.compose.components.settings.ComposeBoschSwitchRow
import com.bosch.ptmt.cysano.ui.compose.components.settings.interfaces.BoschSwitchRowInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.ComposeMeonToolbar
import com.bosch.ptmt.cysano.ui.compose.theme.localBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.localBoschTypography
import com.bosch.ptmt.cysano.ui.user.account.UserAccountInteraction
import com.bosch.ptmt.cysano.ui.user.account.compose.ComposeSettingItem
import com.bosch.ptmt.cysano.ui.user.account.compose.ComposeSettingItemsHeader
import com.bosch.ptmt.cysano.ui.user.pdfExportSettings.CompanyLogoDetailsData
import com.bosch.ptmt.cysano.ui.user.pdfExportSettings.PdfExportSettingsInteraction
import com.bosch.ptmt.cysano.ui.user.pdfExportSettings.PdfExportSettingsViewModel

@Composable
fun ComposePdfExportSettings(
    vm: PdfExportSettingsViewModel,
    interaction: PdfExportSettingsInteraction,
    userAccountInteraction: UserAccountInteraction,
    switchInteraction: BoschSwitchRowInteraction,
) {
    // collectAsState subscribes to each flow, and reading its value below makes every new emission
    // recompose this screen.
    val sections = vm.settingSections.collectAsState()
    val companyLogoDetailsData = vm.companyLogoDetailsData.collectAsState()
    val showPreviewTextRes = vm.showPreviewTextRes.collectAsState()
    // Remembered so the scroll position survives recomposition; it is tied only to the inner
    // column, not to the toolbar.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier.background(localBoschColorScheme.current.app_background)
    ) {
        // The view model itself fills all three of the toolbar's first three parameters.
        ComposeMeonToolbar(vm, vm, vm, isTablet = vm.isTablet)
        // The box lets the preview button overlay the scrolling column instead of being placed
        // after it.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.verticalScroll(scrollState)) {
                // The logo row is composed only while the view model holds non-null logo details.
                companyLogoDetailsData.value?.let { logoData ->
                    ComposeLogoDetails(logoData, userAccountInteraction)
                }
                for (section in sections.value) {
                    ComposeSettingsSection(section, userAccountInteraction, switchInteraction)
                }
                Spacer(Modifier.height(if (showPreviewTextRes.value != null) 80.dp else 16.dp))
            }
            // Declared after the column, so it is drawn above the scrolled content and pinned to
            // the box's bottom edge.
            ComposeShowPreviewButton(
                showPreviewTextRes.value,
                interaction,
                Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}

@Composable
private fun ComposeShowPreviewButton(
    showPreviewTextRes: Int?,
    interaction: PdfExportSettingsInteraction,
    modifier: Modifier
) {
    // A null label composes nothing here, not even the background strip, so the scrolling content
    // reaches the bottom uncovered.
    showPreviewTextRes?.let {
        // 80 dp of height minus 16 dp of padding above and below leaves 48 dp, the height given to
        // the button. The opaque app background hides the content scrolling underneath.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(80.dp)
                .background(localBoschColorScheme.current.app_background)
                .padding(vertical = 16.dp)
        ) {
            ComposePrimaryBoschButton(
                showPreviewTextRes,
                48.dp,
            ) { interaction.showPreviewButtonTapped() }
        }
    }
}

@Composable
private fun ComposeLogoDetails(
    companyLogoDetailsData: CompanyLogoDetailsData,
    userAccountInteraction: UserAccountInteraction
) {
    // Remembered once per composition so the same source is kept across recompositions. Passing it
    // with a null indication makes the whole row clickable without any press ripple.
    val source = remember { MutableInteractionSource() }

    val backgroundColor = Color.White

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .clickable(interactionSource = source, indication = null) {
                // The row identifies itself to the account interaction by its edit-logo string
                // resource id, the same id used for its title.
                userAccountInteraction.onSettingItemClick(companyLogoDetailsData.editLogoRes)
            },
        verticalArrangement = Arrangement.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 12.dp,
                    bottom = 16.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ComposeLogoPreview(companyLogoDetailsData)

            Column(
                modifier = Modifier.weight(1f)
            ) {
                // The title appears only for a positive resource id. The file name below it is
                // always drawn, even when it is empty.
                companyLogoDetailsData.editLogoRes.let { editLogoRes ->
                    if (editLogoRes > 0) {
                        Text(
                            text = stringResource(id = editLogoRes),
                            color = Color.Black,
                            style = localBoschTypography.current.labelMHeadline
                        )
                    }
                }
                Text(
                    text = companyLogoDetailsData.fileName,
                    color = Color.Black,
                    style = localBoschTypography.current.labelS
                )
            }

            // The trailing arrow is shown only when a positive icon resource is given.
            companyLogoDetailsData.arrowIconRes.let { arrowIcon ->
                if (arrowIcon > 0) {
                    ComposeSettingArrowIcon(arrowIcon)
                }
            }
        }
        HorizontalDivider(
            color = localBoschColorScheme.current.divider_color
        )
    }
}

@Composable
private fun ComposeLogoPreview(
    companyLogoDetailsData: CompanyLogoDetailsData
) {
    // A fixed 40 dp square holds the preview, with the optional cover stacked on top of it.
    Box(modifier = Modifier.size(40.dp)) {
        // Order of choice: an image URI always wins. The let block returns Unit, so the elvis
        // branch runs only when the URI is null. It then shows the default logo if its id is
        // positive, and otherwise nothing apart from any cover.
        companyLogoDetailsData.imageUri?.let { imageLocation ->
            ComposeThumbnail(
                imageUri = imageLocation,
                imageVersion = companyLogoDetailsData.imageVersion
            )
        } ?: companyLogoDetailsData.defaultLogoRes.let { defaultLogo ->
            if (defaultLogo > 0) {
                // When a cover icon will be drawn above, the default logo is dimmed to half
                // opacity so the cover stands out.
                Image(
                    painter = painterResource(defaultLogo),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .alpha(if (companyLogoDetailsData.logoIconCoverRes > 0) 0.5f else 1f),
                    contentScale = ContentScale.Fit
                )
            }
        }
        // Composed last, so it lies over the thumbnail or the default logo. It is a
        // half-transparent black circle with the icon inset by 6 dp.
        companyLogoDetailsData.logoIconCoverRes.let { logoIconCover ->
            if (logoIconCover > 0) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.5f))
                ) {
                    Image(
                        painter = painterResource(logoIconCover),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(6.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }
}

@Composable
private fun ComposeThumbnail(
    imageUri: Uri,
    imageVersion: Long
) {
    val context = LocalContext.current
    
    // Both cache keys join the URI and the version. For example, URI "logo" with version 3 gives
    // "logo_3". Raising the version after the file at the same URI changes makes the keys miss, so
    // the new image is loaded instead of the cached one.
    val imageRequest = ImageRequest.Builder(context)
        .data(imageUri)
        .memoryCacheKey("${imageUri}_$imageVersion")
        .diskCacheKey("${imageUri}_$imageVersion")
        .build()
    
    // The painter loads asynchronously, so the box shows only its white background until the image
    // arrives.
    val painter = rememberAsyncImagePainter(imageRequest)
    
    Box(
        modifier = Modifier
            .background(Color.White)
    ) {
        // Crop scales the image to cover its bounds and cuts off the overflow instead of leaving
        // empty bands.
        Image(
            painter = painter,
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
private fun ComposeSettingsSection(
    sectionData: SettingSection,
    userAccountInteraction: UserAccountInteraction,
    switchInteraction: BoschSwitchRowInteraction
) {
    // A hidden section emits nothing at all, header included.
    if (!sectionData.isSectionVisible) return

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // A header is drawn only for a positive resource id, so a section can list items without a
        // title.
        if (sectionData.headerRes > 0) {
            ComposeSettingItemsHeader(stringResource(sectionData.headerRes))
        }
        for (itemData in sectionData.items) {
            // Items without a positive text resource are skipped entirely, including their
            // background column.
            if (itemData.textRes <= 0) continue
            // This background column is emitted even when the item turns out not to be visible. It
            // then has no content and takes no height.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(itemData.backgroundColorRes))
            ) {
                if (itemData.isItemVisible) {
                    // The branches are checked in order, so an item flagged for both a switch and
                    // a radio button renders as a switch. Only plain items get a divider after
                    // them.
                    when {
                        itemData.shouldShowSwitch -> {
                            // The row gets its checked state, label and enabled flag from the
                            // item. Toggles are reported through the shared switch interaction
                            // rather than the account interaction.
                            ComposeBoschSwitchRow(
                                itemData.isSwitchChecked,
                                itemData.textRes,
                                itemData.isEnabled,
                                switchInteraction,
                                modifier = Modifier.padding(start = 12.dp, end = 6.dp),
                            )
                        }

                        itemData.shouldShowRadioButton -> {
                            ComposeBoschRadioButtonRow(
                                itemData,
                                userAccountInteraction
                            )
                        }

                        else -> {
                            ComposeSettingItem(itemData, userAccountInteraction)
                            HorizontalDivider(
                                color = localBoschColorScheme.current.divider_color
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun ComposeSettingArrowIcon(arrowIconRes: Int) {
    // Always drawn at 24 dp, whatever the drawable's own size, so every arrow lines up the same
    // way in its row.
    Image(
        painter = painterResource(id = arrowIconRes),
        contentDescription = null,
        modifier = Modifier.size(24.dp)
    )
}
