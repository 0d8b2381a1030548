/*
 * Builds the pro-export card for the subscription overview from the license flag, the user's
 * stored subscription type and the two highest-priority store products for the requested product
 * ID. The recommended product drives the trial, discount and price labels through the shared
 * subscription helpers. The year and month products, picked by payment duration, feed the
 * payment-period dialog. Perks and legal text depend on whether cloud is supported. Every call
 * reads fresh data, keeps no state between calls and suspends only on the repository lookups.
 */
package com.bosch.ptmt.cysano.functionality.subscription.world

import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.repository.user.UserRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.subscription.prepareLabelColorRes
import com.bosch.ptmt.cysano.functionality.subscription.prepareLabelRes
import com.bosch.ptmt.cysano.functionality.subscription.prepareNewFeatureBadges
import com.bosch.ptmt.cysano.functionality.subscription.prepareStartingPrice
import com.bosch.ptmt.cysano.functionality.subscription.prepareTryForFreeOrStrikeLabel
import com.bosch.ptmt.cysano.functionality.subscription.provideWorldLegalDisclaimer
import com.bosch.ptmt.cysano.functionality.subscription.dialog.CreateProExportDialogAction
import com.bosch.ptmt.cysano.ui.subscription.overview.ActionPayload
import com.bosch.ptmt.cysano.ui.subscription.overview.DialogPayload
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionCard
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionPerk
import com.bosch.ptmt.cysano.utils.TextResolver
import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.PaymentDuration
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.RegularProductRepository
import com.github.michaelbull.result.get

import javax.inject.Inject

import okhttp3.internal.toImmutableList

class CreateWorldProExportSubscriptionCardAction @Inject constructor(
    private val textResolver: TextResolver,
    private val encryptedPrefs: EncryptedSharedPreference,
    private val createProExportDialogAction: CreateProExportDialogAction,
    private val regularProductRepository: RegularProductRepository,
    private val localUserRepository: UserRepository,
    private val buildConfigWrapper: BuildConfigWrapper
) : SuspendAction<ActionPayload, SubscriptionCard> {

    /**
     * Each lookup is unwrapped with the result library's get, which gives null on an error result,
     * so a failed lookup leaves the product null instead of throwing. Every flag derived from it
     * then falls back to false.
     */
    override suspend fun invoke(input: ActionPayload): SubscriptionCard {
        val isSingleLicenseProExport = encryptedPrefs.isSingleLicenseProExport
        val cloudConfig = localUserRepository.getLocalUserConfiguration().get()
        val subscription = cloudConfig?.userSubscriptionData?.subscription
        val subscriptionType = SubscriptionType.from(subscription?.type)
        val isProMultiLicenseAssignee = subscriptionType.isProMultiLicenseAssignee

        val recommendedProduct =
            regularProductRepository.getRegularProductByIdWithPriority(input.productId, "").get()
        // This lookup takes the recommended product's base plan ID, so it can only run after the
        // first lookup has finished.
        val secondaryProduct =
            regularProductRepository.getRegularProductIdWithSecondHighestPriority(
                input.productId,
                recommendedProduct?.basePlanId.orEmpty()
            )
                .get()

        // Comparing with true makes a null product count as having neither a trial nor a discount.
        val hasTrial = recommendedProduct?.hasAnnualTrial == true
                || recommendedProduct?.hasMonthlyTrial == true
        val hasDiscount = recommendedProduct?.hasAnnualDiscount == true
                || recommendedProduct?.hasMonthlyDiscount == true

        // associateBy keeps the last element for each key. If both products share a duration, the
        // secondary one wins and the other duration stays empty. A null product is keyed under
        // null, so it is never returned as the year or month product.
        val productsByDuration = listOf(recommendedProduct, secondaryProduct)
            .associateBy { regularProduct -> regularProduct?.paymentDuration }
        val yearProduct = productsByDuration[PaymentDuration.YEAR]
        val monthProduct = productsByDuration[PaymentDuration.MONTH]

        val subscriptionPerks = prepareSubscriptionPerks(input.isCloudSupported)
        val legalDisclaimer = prepareLegalDisclaimer(input.isCloudSupported)


        val discount = prepareLabelRes(
            isSingleLicenseProExport,
            textResolver,
            hasDiscount,
            recommendedProduct?.discountPercentage.orEmpty()
        )
        val discountColor = prepareLabelColorRes(isSingleLicenseProExport)
        // Example: without a single license, trial or discount, the original price is struck
        // through. A trial or a discount clears the strike.
        val originalPriceStriked =
            !isSingleLicenseProExport && !hasTrial && !hasDiscount
        val originalPrice = prepareTryForFreeOrStrikeLabel(recommendedProduct, textResolver)
        // A discount alone makes the price visible even with a single license. A trial does so
        // only without one. Example: single license, trial and no discount gives false.
        val priceVisible = (!isSingleLicenseProExport && hasTrial) || hasDiscount
        val startingPrice = prepareStartingPrice(
            isSingleLicenseProExport,
            recommendedProduct,
            textResolver
        )
        val type = com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionType.PRO_EXPORT
        // Both durations go to the dialog even when one is missing. The dialog action then
        // receives null for that duration.
        val dialogData = createProExportDialogAction(
            DialogPayload(yearProduct, monthProduct, hasTrial)
        )
        // A multi-license assignee is treated like a purchase from another store, and either one
        // hides the payment-period section through sectionVisible.
        val purchaseFromDifferentStore =
            isProMultiLicenseAssignee || input.isPurchaseFromDifferentStore
        return SubscriptionCard(
            drawableRes = R.drawable.pro_export_subscription_card,
            label = discount,
            labelColorRes = discountColor,
            shouldHideLabel = originalPriceStriked,
            tryForFreeOrStrikeLabel = originalPrice,
            isTryForFreeOrStrikeLabelVisible = priceVisible,
            isCurrentSubscription = isSingleLicenseProExport,
            isTrialOfferAvailable = hasTrial,
            isDiscountOfferAvailable = hasDiscount,
            titleRes = R.string.subscription_proExport,
            startingPrice = startingPrice,
            legalDisclaimer = legalDisclaimer,
            perks = subscriptionPerks,
            type = type,
            btnRes = R.string.subscription_selectPaymentPeriod,
            isBtnEnabled = !purchaseFromDifferentStore,
            subscriptionDialogData = dialogData
        )
    }

    /**
     * With cloud support, the shared world disclaimer helper supplies the text. Without it, the
     * service-provider string is formatted with the legal entity name. Both branches resolve
     * through textResolver, so the result follows its current language.
     */
    private fun prepareLegalDisclaimer(isCloudSupported: Boolean): String {
        return with(textResolver) {
            if (isCloudSupported) {
                provideWorldLegalDisclaimer(textResolver, "0.2")
            } else {
                getString(
                    R.string.subscription_infoServiceProviderX,
                    getString(R.string.legalEntity_world_name)
                )
            }
        }
    }

    /**
     * List order is display order. The web-app perk is only prepended when cloud is supported, so
     * the list holds eight entries with cloud support and seven without it.
     */
    private fun prepareSubscriptionPerks(isCloudSupported: Boolean): List<SubscriptionPerk> {
        val perks = mutableListOf<SubscriptionPerk>()

        if (isCloudSupported) {
            perks.add(
                SubscriptionPerk(
                    text = textResolver.getString(R.string.bullet_accessToProWebApp),
                    drawableRes = R.drawable.perk_unavailable
                )
            )
        }

        // Only this perk carries badges, which the shared helper derives from the build
        // configuration.
        perks.add(
            SubscriptionPerk(
                text = textResolver.getString(R.string.feature_addAndEditObjects),
                drawableRes = R.drawable.perk_available,
                badges = prepareNewFeatureBadges("2.2", buildConfigWrapper)
            )
        )
        perks.add(
            SubscriptionPerk(
                text = textResolver.getString(R.string.subscription_automaticGroupingOfToolMeasurements),
                drawableRes = R.drawable.perk_available
            )
        )
        perks.add(
            SubscriptionPerk(
                text = textResolver.getString(R.string.title_diagonalMeasurements),
                drawableRes = R.drawable.perk_available
            )
        )
        perks.add(
            SubscriptionPerk(
                text = textResolver.getString(R.string.title_slopedWalls),
                drawableRes = R.drawable.perk_available
            )
        )
        perks.add(
            SubscriptionPerk(
                text = textResolver.getString(R.string.subscription_exportPDFandDXF),
                drawableRes = R.drawable.perk_available
            )
        )
        perks.add(
            SubscriptionPerk(
                text = textResolver.getString(R.string.subscription_exportSketchesPhotoNotes),
                drawableRes = R.drawable.perk_available
            )
        )
        perks.add(
            SubscriptionPerk(
                text = textResolver.getString(R.string.subscription_unlimitedProjectsAndWorkspaces),
                drawableRes = R.drawable.perk_available
            )
        )

        // The perks are returned as a read-only list, so the card cannot change them after
        // building.
        return perks.toImmutableList()
    }
}
