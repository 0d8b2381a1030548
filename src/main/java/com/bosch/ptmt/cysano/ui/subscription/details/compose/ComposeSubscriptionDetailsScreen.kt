/*
 * Renders a subscription details screen from a SubscriptionDetailsUiItem and sends every tap to a
 * SubscriptionDetailsInteraction. The top-level composable stacks a scrollable area holding the
 * primary card section and, when a secondary card exists, a second section, above a fixed bottom
 * button. Which expiry text, buttons and cancel disclaimer appear depends on the card's active,
 * multi-license and multi-license-owner flags. Whether a secondary card exists also decides if
 * section headers and an upgrade button appear. The composables keep no state of their own and
 * only read the item passed in.
 */
package com.bosch.ptmt.cysano.ui.subscription.details.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.ui.compose.components.AdaptiveWidthView
import com.bosch.ptmt.cysano.ui.compose.components.ComposeBoschSectionHeader
import com.bosch.ptmt.cysano.ui.compose.components.ComposePrimaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.components.ComposeSecondaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.components.ComposeSubscriptionStatusCard
import com.bosch.ptmt.cysano.ui.compose.components.ComposeTertiaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.subscription.details.SubscriptionDetailsInteraction
import com.bosch.ptmt.cysano.ui.subscription.details.SubscriptionDetailsUiItem
import com.bosch.ptmt.cysano.ui.subscription.details.SubscriptionStatusCard

@Composable
fun ComposeSubscriptionDetailsContent(
    result: SubscriptionDetailsUiItem,
    interaction: SubscriptionDetailsInteraction
) {
    // The inner column's weight(1f) takes whatever height the bottom button leaves, so only the
    // cards scroll and the button always stays on screen.
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        Column(modifier = Modifier
            .weight(1f)
            .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally) {
            // Computed once and passed down, so the primary section can show its header and
            // upgrade button only when there are two sections.
            val secondaryCard = result.secondaryCard != null
            ComposePrimarySection(secondaryCard, result, interaction)
            // A null secondary card adds neither its section nor the 16dp spacer before it, but
            // the trailing spacer below is always added.
            result.secondaryCard?.let { card ->
                Spacer(Modifier.height(16.dp))
                ComposeSecondarySection(card, result, interaction)
            }
            Spacer(Modifier.height(16.dp))
        }

        // Placed outside the scrolling column and aligned to the end, so it stays fixed at the
        // bottom.
        AdaptiveWidthView {
            Box(
                Modifier
                    .align(Alignment.End)
                    .padding(top = 12.dp, bottom = 12.dp)) {
                ComposePrimaryBoschButton(result.primaryButtonResId) {
                    interaction.toSubscriptionPlans()
                }
            }
        }
    }
}

@Composable
fun ComposePrimarySection(
    isSecondaryCardAvailable: Boolean,
    result: SubscriptionDetailsUiItem,
    interaction: SubscriptionDetailsInteraction
) {
    // With a single card no header is drawn, so the card shows without a section title.
    if (isSecondaryCardAvailable) {
        ComposeBoschSectionHeader(result.cloudSubscriptionRes)
    }
    AdaptiveWidthView {
        ComposeStatusCardSection(result.primaryCard, interaction)
    }
    // For example, an active multi-license card whose user is not the owner shows only the
    // manage-in-web button, with no expiry text or cancel option. The owner also gets expiry text,
    // license-amount change, cancel and disclaimer. An active single-license card shows expiry,
    // cancel and disclaimer.
    if (result.primaryCard.isActiveSubscription) {
        if (result.primaryCard.isMultiLicense) {
            if (result.primaryCard.isMultiLicenseOwner) {
                ComposeExpiresOn(result.primaryCard.expiresOn)
                ComposeSecondaryBoschButton(result.changeLicenseAmountBtnRes) {
                    interaction.changeLicenseAmount()
                }
                Spacer(Modifier.height(16.dp))
                ComposeSecondaryBoschButton(result.manageInWebBtnRes) {
                    interaction.manageSubscription()
                }
                Spacer(Modifier.height(8.dp))
                ComposeCancelSubscriptionRow(result.cancelSubscriptionBtnRes, interaction)
                ComposeCancelSubscriptionDisclaimer(result.cancelSubscriptionRes)
            } else {
                ComposeSecondaryBoschButton(result.manageInWebBtnRes) {
                    interaction.manageSubscription()
                }
                Spacer(Modifier.height(8.dp))
            }
        } else {
            ComposeExpiresOn(result.primaryCard.expiresOn)
            ComposeCancelSubscriptionRow(result.cancelSubscriptionBtnRes, interaction)
            ComposeCancelSubscriptionDisclaimer(result.cancelSubscriptionRes)
        }
    } else {
        // For an inactive card, the upgrade button appears only if cloud is supported and a
        // secondary card exists; otherwise nothing follows the card, and the bottom button still
        // leads to plans.
        if (result.isCloudSupported && isSecondaryCardAvailable) {
            ComposeSecondaryBoschButton(result.upgradeToProBtnRes) {
                interaction.toSubscriptionPlans()
            }
        }
    }
}

@Composable
fun ComposeSecondarySection(
    card: SubscriptionStatusCard,
    result: SubscriptionDetailsUiItem,
    interaction: SubscriptionDetailsInteraction,
) {
    ComposeBoschSectionHeader(result.appSubscriptionRes)
    AdaptiveWidthView { ComposeStatusCardSection(card, interaction) }

    if (card.isActiveSubscription) {
        // The expiry is read from the item's secondary card rather than from card, and is empty
        // text when that card is absent.
        ComposeExpiresOn(result.secondaryCard?.expiresOn ?: "")
        ComposeCancelSubscriptionRow(result.cancelSubscriptionBtnRes, interaction)
        ComposeCancelSubscriptionDisclaimer(result.cancelSubscriptionRes)
    }
}

@Composable
private fun ComposeStatusCardSection(
    card: SubscriptionStatusCard,
    interaction: SubscriptionDetailsInteraction
) {
    // A CompositionLocal can only be read during composition, so the clipboard manager is captured
    // here and handed to the interaction when the card is clicked.
    val clipboardManager = LocalClipboardManager.current
    ComposeSubscriptionStatusCard(card, card.isMultiLicenseOwner) {
        interaction.copyToClipboard(clipboardManager)
    }
}

@Composable
private fun ComposeCancelSubscriptionRow(
    @StringRes
    cancelSubscriptionBtnRes: Int,
    interaction: SubscriptionDetailsInteraction
) {
    ComposeTertiaryBoschButton(cancelSubscriptionBtnRes) {
        interaction.cancelSubscription()
    }
}

/**
 * The text is shown exactly as given, so the expiry string must already be formatted.
 */
@Composable
private fun ComposeExpiresOn(text: String) {
    val boschTypography = LocalBoschTypography.current
    Text(
        text,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
        style = boschTypography.labelS
    )
}

/**
 * Resolves the resource id during composition, so a changed locale or configuration is picked up
 * on recomposition.
 */
@Composable
private fun ComposeCancelSubscriptionDisclaimer(@StringRes cancelSubscriptionRes: Int) {
    val text = stringResource(cancelSubscriptionRes)
    val boschTypography = LocalBoschTypography.current
    Text(
        text,
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
        style = boschTypography.labelS
    )
}
