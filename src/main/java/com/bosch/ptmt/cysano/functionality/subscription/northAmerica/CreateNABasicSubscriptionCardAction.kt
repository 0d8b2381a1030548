/*
 * Builds the display model for the basic subscription card from the incoming payload and from
 * flags read fresh on each call out of the encrypted and auth preferences, so the class holds no
 * state between calls. `invoke` builds the perk list, the legal disclaimer, the label and its
 * colour, and then chooses the button text, height adjustment and enabled state before putting
 * everything into one `SubscriptionCard`. The payload's cloud-support flag does two jobs: it adds
 * a leading web-app perk, and, together with the login state, it picks the button text. The price
 * text is always the no-charge string and is shown only when one of three stored access flags is
 * set.
 */
package com.bosch.ptmt.cysano.functionality.subscription.northAmerica

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AuthPreferences
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.subscription.prepareLabelColorRes
import com.bosch.ptmt.cysano.functionality.subscription.prepareLabelRes
import com.bosch.ptmt.cysano.functionality.subscription.prepareNewFeatureBadges
import com.bosch.ptmt.cysano.functionality.subscription.provideNALegalDisclaimer
import com.bosch.ptmt.cysano.ui.subscription.overview.ActionPayload
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionCard
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionPerk
import com.bosch.ptmt.cysano.utils.TextResolver
import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper
import okhttp3.internal.toImmutableList
import javax.inject.Inject

class CreateNABasicSubscriptionCardAction @Inject constructor(
    private val textResolver: TextResolver,
    private val encryptedPrefs: EncryptedSharedPreference,
    private val authPrefs: AuthPreferences,
    private val buildConfigWrapper: BuildConfigWrapper
) : SuspendAction<ActionPayload, SubscriptionCard> {

    /**
     * Every preference read happens inside this call, so a card built after login or an access
     * change already shows the new state.
     */
    override suspend operator fun invoke(input: ActionPayload): SubscriptionCard {
        val perks: List<SubscriptionPerk> = prepareSubscriptionPerks(input.isCloudSupported)
        val legalDisclaimerText = provideNALegalDisclaimer(
            textResolver = textResolver,
            availableStorage = "0.2"
        )
        // Example: when the user is not authorized and cloud is supported, the SingleKey ID text
        // is chosen; when the user is authorized or cloud is not supported, the getStarted text is
        // used.
        val actionButtonText =
            if (!authPrefs.isAuthorized && input.isCloudSupported) R.string.SingleKeyID_ContinueWithSingleKeyID else R.string.getStarted
        // This is the same condition that chose the button text, so the height adjustment is on
        // exactly when the SingleKey ID text is shown.
        val enableBtnBasedOnCloud = input.isCloudSupported && !authPrefs.isAuthorized
        // The button is enabled only while the stored cloud-or-local-access flag is false.
        val actionBtnBasedOnLogin = !encryptedPrefs.isCloudOrLocalAccess
        // The negated pro-account flag drives the label; the discount argument is false and the
        // percentage is empty because this card never passes discount data.
        val labelText: String = prepareLabelRes(
            !encryptedPrefs.isProAccount,
            textResolver,
            false,
            ""
        )
        val labelColor: Int = prepareLabelColorRes(!encryptedPrefs.isProAccount)
        // When any one of these three stored flags is true, the no-charge price text is shown;
        // when all three are false, it is hidden.
        val exportOption =
            (encryptedPrefs.isCloudOrLocalAccess || encryptedPrefs.isProExport ||
                    encryptedPrefs.isProCloudMultiLicenseSku)

        return SubscriptionCard(
            drawableRes = R.drawable.basic_subscription_card,
            label = labelText,
            labelColorRes = labelColor,
            shouldHideLabel = exportOption,
            tryForFreeOrStrikeLabel = textResolver.getString(R.string.pricing_noCharge),
            isTryForFreeOrStrikeLabelVisible = true,
            isCurrentSubscription = actionBtnBasedOnLogin,
            isTrialOfferAvailable = false,
            titleRes = R.string.subscription_basicV2,
            perks = perks,
            legalDisclaimer = legalDisclaimerText,
            btnRes = actionButtonText,
            isBtnEnabled = enableBtnBasedOnCloud
        )
    }

    /**
     * Produces 8 perks when cloud is supported and 7 when it is not. The first six positions carry
     * the unavailable icon and the last two carry the available icon, and the order here is the
     * order in which they are displayed.
     */
    private fun prepareSubscriptionPerks(isCloudSupported: Boolean): List<SubscriptionPerk> {
        val perks = buildList {
            if (isCloudSupported) {
                add(
                    SubscriptionPerk(
                        text = textResolver.getString(R.string.bullet_accessToProWebApp),
                        drawableRes = R.drawable.perk_unavailable
                    )
                )
            }
            add(
                SubscriptionPerk(
                    text = textResolver.getString(R.string.feature_addAndEditObjects),
                    drawableRes = R.drawable.perk_unavailable,
                    badges = prepareNewFeatureBadges(
                        targetMajorVersion = "2.2",
                        buildConfigWrapper = buildConfigWrapper
                    )
                )
            )
            add(
                SubscriptionPerk(
                    text = textResolver.getString(R.string.subscription_automaticGroupingOfToolMeasurements),
                    drawableRes = R.drawable.perk_unavailable
                )
            )
            add(
                SubscriptionPerk(
                    text = textResolver.getString(R.string.title_diagonalMeasurements),
                    drawableRes = R.drawable.perk_unavailable
                )
            )
            add(
                SubscriptionPerk(
                    text = textResolver.getString(R.string.title_slopedWalls),
                    drawableRes = R.drawable.perk_unavailable
                )
            )
            add(
                SubscriptionPerk(
                    text = textResolver.getString(R.string.subscription_exportPDFandDXF),
                    drawableRes = R.drawable.perk_unavailable
                )
            )
            add(
                SubscriptionPerk(
                    text = textResolver.getString(R.string.subscription_exportSketchesPhotoNotes),
                    drawableRes = R.drawable.perk_available
                )
            )
            add(
                SubscriptionPerk(
                    text = textResolver.getString(R.string.subscription_unlimitedProjectsAndWorkspaces),
                    drawableRes = R.drawable.perk_available
                )
            )
        }
        // Hands back a read-only list, so callers cannot add or remove perks.
        return perks.toImmutableList()
    }
}
