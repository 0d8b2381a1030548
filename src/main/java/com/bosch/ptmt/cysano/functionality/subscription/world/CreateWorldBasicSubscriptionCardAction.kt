/*
 * Builds the SubscriptionCard for the free basic tier from the cloud-support flag in the
 * ActionPayload and from stored account and login state. invoke first assembles the perk list and
 * the legal disclaimer, both of which depend on isCloudSupported. It then derives button text,
 * button state, label and tick from EncryptedSharedPreference and AuthPreferences flags.
 * Preferences are only read and never written, so repeated calls give the same card while those
 * flags stay unchanged.
 */
package com.bosch.ptmt.cysano.functionality.subscription.world

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AuthPreferences
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.subscription.prepareLabelColorRes
import com.bosch.ptmt.cysano.functionality.subscription.prepareLabelRes
import com.bosch.ptmt.cysano.functionality.subscription.prepareNewFeatureBadges
import com.bosch.ptmt.cysano.functionality.subscription.provideWorldLegalDisclaimer
import com.bosch.ptmt.cysano.ui.subscription.overview.ActionPayload
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionCard
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionPerk
import com.bosch.ptmt.cysano.utils.TextResolver
import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper
import javax.inject.Inject
import okhttp3.internal.toImmutableList

class CreateWorldBasicSubscriptionCardAction @Inject constructor(
    private val textResolver: TextResolver,
    private val encryptedPrefs: EncryptedSharedPreference,
    private val authPrefs: AuthPreferences,
    private val buildConfigWrapper: BuildConfigWrapper,
) : SuspendAction<ActionPayload, SubscriptionCard> {
    /**
     * Perks are added in a fixed order. The web-app perk comes first and is added only when cloud
     * is supported, so the list has seven or eight entries. Every perk uses perk_unavailable
     * except the last two, which use perk_available.
     */
    private fun prepareSubscriptionPerks(isCloudSupported: Boolean): List<SubscriptionPerk> {
        val perks = buildList {
            if (isCloudSupported) {
                add(
                    SubscriptionPerk(
                        textResolver.getString(R.string.bullet_accessToProWebApp),
                        R.drawable.perk_unavailable,
                    ),
                )
            }

            // This is the only perk that carries badges, built by prepareNewFeatureBadges from
            // "2.2" and buildConfigWrapper.
            add(
                SubscriptionPerk(
                    textResolver.getString(R.string.feature_addAndEditObjects),
                    R.drawable.perk_unavailable,
                    prepareNewFeatureBadges("2.2", buildConfigWrapper),
                ),
            )

            add(
                SubscriptionPerk(
                    textResolver.getString(R.string.subscription_automaticGroupingOfToolMeasurements),
                    R.drawable.perk_unavailable,
                ),
            )
            add(
                SubscriptionPerk(
                    textResolver.getString(R.string.title_diagonalMeasurements),
                    R.drawable.perk_unavailable,
                ),
            )
            add(
                SubscriptionPerk(
                    textResolver.getString(R.string.title_slopedWalls),
                    R.drawable.perk_unavailable,
                ),
            )
            add(
                SubscriptionPerk(
                    textResolver.getString(R.string.subscription_exportPDFandDXF),
                    R.drawable.perk_unavailable,
                ),
            )
            add(
                SubscriptionPerk(
                    textResolver.getString(R.string.subscription_exportSketchesPhotoNotes),
                    R.drawable.perk_available,
                ),
            )
            add(
                SubscriptionPerk(
                    textResolver.getString(R.string.subscription_unlimitedProjectsAndWorkspaces),
                    R.drawable.perk_available,
                ),
            )
        }
        // The list is returned as an immutable copy, so the card's perks cannot be changed after
        // they are built.
        return perks.toImmutableList()
    }

    /**
     * With cloud support, the disclaimer comes from provideWorldLegalDisclaimer with "0.2".
     * Otherwise it is the service-provider sentence with the World legal entity name filled into
     * its placeholder.
     */
    private fun prepareLegalDisclaimer(isCloudSupported: Boolean) =
        if (isCloudSupported) {
            provideWorldLegalDisclaimer(textResolver, "0.2")
        } else {
            textResolver.getString(
                R.string.subscription_infoServiceProviderX,
                textResolver.getString(R.string.legalEntity_world_name),
            )
        }

    override suspend fun invoke(input: ActionPayload): SubscriptionCard {
        val perks = prepareSubscriptionPerks(input.isCloudSupported)
        val legalDisclaimer = prepareLegalDisclaimer(input.isCloudSupported)
        // The SingleKeyID text is chosen only when cloud is supported and the user is not yet
        // authorized. isSingleKeyIdButton below repeats the same condition, so the button text and
        // the button style always agree.
        val buttonText = if (!authPrefs.isAuthorized() && input.isCloudSupported) {
            R.string.SingleKeyID_ContinueWithSingleKeyID
        } else {
            R.string.getStarted
        }

        val isSingleKeyIdButton = input.isCloudSupported && !authPrefs.isAuthorized()

        // The buy button is enabled only when the user has neither cloud nor local access. For
        // example, isCloudOrLocalAccess() returning false gives enableBuyButton true.
        val isCurrentSubscription = !encryptedPrefs.isCloudOrLocalAccess

        // Set the label based on whether it's a PRO account or not
        val labelRes = prepareLabelRes(
            !encryptedPrefs.isProAccount,
            textResolver,
            false,
            "",
        )
        // Determine the appropriate label color based on the account type
        val labelColorRes =
            prepareLabelColorRes(!encryptedPrefs.isProAccount)

        // The tick is shown when any one of three access flags is set: cloud or local access, pro
        // export, or the multi-license SKU. For this card, price is always the no-charge string
        // and hasDiscount is always false.
        return SubscriptionCard(
            drawableRes = R.drawable.basic_subscription_card,
            label = labelRes,
            labelColorRes = labelColorRes,
            shouldHideLabel = encryptedPrefs.isCloudOrLocalAccess || encryptedPrefs.isProExport || encryptedPrefs.isProCloudMultiLicenseSku,
            tryForFreeOrStrikeLabel = textResolver.getString(R.string.pricing_noCharge),
            isTryForFreeOrStrikeLabelVisible = true,
            isCurrentSubscription = isCurrentSubscription,
            titleRes = R.string.subscription_basicV2,
            isDiscountOfferAvailable = false,
            legalDisclaimer = legalDisclaimer,
            perks = perks,
            btnRes = buttonText,
            isBtnEnabled = isSingleKeyIdButton,
        )
    }
}
