/*
 * Builds the subscription overview card for the cloud-and-export tier, using the user's current
 * subscription and the stored product offers. invoke reads the local user configuration, derives a
 * purchase type from it, and looks up the highest-priority product plus a second product sharing
 * its base plan. Those two products are sorted by payment duration into an annual and a monthly
 * slot, which feed the dialog action. Trial and discount flags from the first product, plus
 * whether the user already holds a cloud licence, decide the chip, the strike price and the button
 * styling. The perk list is fixed and built on each call.
 */
package com.bosch.ptmt.cysano.functionality.subscription.world

import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.repository.user.UserRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.subscription.dialog.CreateProCloudDialogAction
import com.bosch.ptmt.cysano.functionality.subscription.prepareLabelColorRes
import com.bosch.ptmt.cysano.functionality.subscription.prepareLabelRes
import com.bosch.ptmt.cysano.functionality.subscription.prepareNewFeatureBadges
import com.bosch.ptmt.cysano.functionality.subscription.prepareStartingPrice
import com.bosch.ptmt.cysano.functionality.subscription.prepareTryForFreeOrStrikeLabel
import com.bosch.ptmt.cysano.functionality.subscription.provideWorldLegalDisclaimer
import com.bosch.ptmt.cysano.ui.subscription.overview.ActionPayload
import com.bosch.ptmt.cysano.ui.subscription.overview.DialogPayload
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionCard
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionPerk
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionType as SubscriptionCardType
import com.bosch.ptmt.cysano.utils.TextResolver
import com.bosch.ptmt.cysano.utils.wrapper.BuildConfigWrapper
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.PaymentDuration
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.RegularProduct
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.RegularProductRepository
import com.github.michaelbull.result.get
import javax.inject.Inject

/**
 * Creates a subscription card of the type PRO_CLOUD presented to a user in world tariff.
 */
class CreateWorldProCloudAndExportSubscriptionCardAction @Inject constructor(
    private val textResolver: TextResolver,
    private val encryptedPrefs: EncryptedSharedPreference,
    private val createProCloudDialogAction: CreateProCloudDialogAction,
    private val localUserRepository: UserRepository,
    private val regularProductRepository: RegularProductRepository,
    private val buildConfigWrapper: BuildConfigWrapper
) : SuspendAction<ActionPayload, SubscriptionCard> {

    /**
     * The result depends on the local configuration and two repository lookups, so each call
     * reflects the current stored state; any lookup that fails simply yields null and the card
     * still builds.
     */
    override suspend fun invoke(input: ActionPayload): SubscriptionCard {

        val purchaseType: String

        // The result library's get returns null on an error result, so a missing configuration
        // leaves subscriptionType derived from a null type.
        val configuration = localUserRepository.getLocalUserConfiguration().get()
        val subscriptionType = SubscriptionType.from(configuration?.userSubscriptionData?.subscription?.type)


        val isProCloud = subscriptionType.isProCloudLicense
        // Only an existing monthly cloud subscription asks the repository for "upgrade" products;
        // every other state, including no subscription, asks for "new" ones.
        purchaseType = if(subscriptionType == SubscriptionType.PRO_CLOUD_MONTHLY) {
            "upgrade"
        } else {
            "new"
        }
        val serProduct = regularProductRepository.getRegularProductByIdWithPriority(input.productId, purchaseType).get()
        // With no first product the second lookup receives an empty base plan id.
        val basePlanId = serProduct?.basePlanId ?: ""
        val secondHighestProduct = regularProductRepository.getRegularProductIdWithSecondHighestPriority(input.productId, basePlanId).get()
        // Both offer flags are false when no first product was found, and only the first product's
        // trial and discount fields are consulted.
        val hasIntroductoryOffer = serProduct != null && (serProduct.hasAnnualTrial || serProduct.hasMonthlyTrial)
        val hasDiscountedOffer = serProduct != null && (serProduct.hasAnnualDiscount || serProduct.hasMonthlyDiscount)

        // Keys may be null when a product is missing; the cast is unchecked, so such a null key
        // stays in the map but is never found by the YEAR or MONTH lookups below. If both products
        // share a duration, the later pair overwrites the earlier one, so only
        // secondHighestProduct remains under that key. Example: first YEAR, second MONTH gives
        // {YEAR: [first], MONTH: [second]}.
        @Suppress("USELESS_CAST")
        val regularProductGroups = mutableMapOf(
            serProduct?.paymentDuration to serProduct,
            secondHighestProduct?.paymentDuration to secondHighestProduct
        ).entries.groupBy({ it.key }) { it.value } as Map<PaymentDuration, List<RegularProduct>>

        // Because map keys are unique, each list holds at most one product, hence getOrNull(0)
        // when building the dialog payload.
        val annualSubProducts = regularProductGroups[PaymentDuration.YEAR]
        val monthlySubProducts = regularProductGroups[PaymentDuration.MONTH]

        // The chip appears only for a user without a cloud licence and with neither a trial nor a
        // discount. A discount forces the strike price even for cloud holders, while a trial
        // forces it only for non-holders.
        return SubscriptionCard(
            drawableRes = R.drawable.pro_cloud_and_export_subscription_card,
            label = prepareLabelRes(isProCloud, textResolver, hasDiscountedOffer, serProduct?.discountPercentage ?: ""),
            labelColorRes = prepareLabelColorRes(isProCloud),
            shouldHideLabel = !isProCloud && !hasIntroductoryOffer && !hasDiscountedOffer,
            tryForFreeOrStrikeLabel = prepareTryForFreeOrStrikeLabel(serProduct, textResolver),
            isTryForFreeOrStrikeLabelVisible = (!isProCloud && hasIntroductoryOffer) || hasDiscountedOffer,
            isCurrentSubscription = isProCloud,
            isTrialOfferAvailable = hasIntroductoryOffer,
            isDiscountOfferAvailable = hasDiscountedOffer,
            titleRes = R.string.subscription_proCloudAndExport,
            startingPrice = prepareStartingPrice(isProCloud, serProduct, textResolver),
            legalDisclaimer = provideWorldLegalDisclaimer(textResolver, "5"),
            perks = prepareSubscriptionPerks(),
            type = SubscriptionCardType.PRO_CLOUD,
            btnRes = R.string.subscription_selectPaymentPeriod,
            isBtnEnabled = !subscriptionType.isProMultiLicenseAssignee && !input.isPurchaseFromDifferentStore,
            subscriptionDialogData = createProCloudDialogAction.invoke(DialogPayload(
                annualRegularProduct = annualSubProducts?.getOrNull(0),
                monthlyRegularProduct = monthlySubProducts?.getOrNull(0),
                isTrialAvailable = hasIntroductoryOffer
            ))
        )
    }

    /**
     * Returns the eight perks in display order, all marked available; only the object-editing perk
     * carries a new-feature badge, computed from the build config.
     */
    private fun prepareSubscriptionPerks(): List<SubscriptionPerk> {
        val subscriptionPerks = mutableListOf<SubscriptionPerk>()
        subscriptionPerks.add(SubscriptionPerk(textResolver.getString(R.string.bullet_accessToProWebApp), R.drawable.perk_available))
        subscriptionPerks.add(SubscriptionPerk(textResolver.getString(R.string.feature_addAndEditObjects), R.drawable.perk_available, prepareNewFeatureBadges("2.2", buildConfigWrapper)))
        subscriptionPerks.add(SubscriptionPerk(textResolver.getString(R.string.subscription_automaticGroupingOfToolMeasurements), R.drawable.perk_available))
        subscriptionPerks.add(SubscriptionPerk(textResolver.getString(R.string.title_diagonalMeasurements), R.drawable.perk_available))
        subscriptionPerks.add(SubscriptionPerk(textResolver.getString(R.string.title_slopedWalls), R.drawable.perk_available))
        subscriptionPerks.add(SubscriptionPerk(textResolver.getString(R.string.subscription_exportPDFandDXF), R.drawable.perk_available))
        subscriptionPerks.add(SubscriptionPerk(textResolver.getString(R.string.subscription_exportSketchesPhotoNotes), R.drawable.perk_available))
        subscriptionPerks.add(SubscriptionPerk(textResolver.getString(R.string.subscription_unlimitedProjectsAndWorkspaces), R.drawable.perk_available))
        return subscriptionPerks
    }
}
