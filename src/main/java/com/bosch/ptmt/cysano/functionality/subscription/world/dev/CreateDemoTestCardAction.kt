/*
 * Builds the demo subscription card for the overview screen from the payload's product id. It
 * loads up to two products from the repository, the second call taking the first product's base
 * plan id, so the two calls must run in that order. Trial and discount flags come from the first
 * product only. Both products are then sorted by payment duration into yearly and monthly slots
 * for the injected dialog action, while shared label, price and disclaimer helpers and a fixed
 * perk list fill the rest of the card.
 */
package com.bosch.ptmt.cysano.functionality.subscription.world.dev

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.subscription.dialog.CreateProExportDialogAction
import com.bosch.ptmt.cysano.functionality.subscription.prepareLabelColorRes
import com.bosch.ptmt.cysano.functionality.subscription.prepareLabelRes
import com.bosch.ptmt.cysano.functionality.subscription.prepareStartingPrice
import com.bosch.ptmt.cysano.functionality.subscription.prepareTryForFreeOrStrikeLabel
import com.bosch.ptmt.cysano.functionality.subscription.provideWorldLegalDisclaimer
import com.bosch.ptmt.cysano.ui.subscription.overview.ActionPayload
import com.bosch.ptmt.cysano.ui.subscription.overview.DialogPayload
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionCard
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionPerk
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionType
import com.bosch.ptmt.cysano.utils.TextResolver
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.PaymentDuration
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.RegularProduct
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.RegularProductRepository
import com.github.michaelbull.result.get
import okhttp3.internal.toImmutableList
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CreateDemoTestCardAction @Inject constructor(
    private val textResolver: TextResolver,
    private val createProExportDialogAction: CreateProExportDialogAction,
    private val regularProductRepository: RegularProductRepository
) : SuspendAction<ActionPayload, SubscriptionCard> {

    /**
     * Either product may be null when the repository call fails, because `get()` returns null for
     * an error result; the card is still built with both flags false.
     */
    override suspend fun invoke(input: ActionPayload): SubscriptionCard {
        val annualProduct: RegularProduct? = regularProductRepository.getRegularProductByIdWithPriority(input.productId, "").get()
        val monthlyProduct: RegularProduct? = regularProductRepository.getRegularProductIdWithSecondHighestPriority(input.productId, annualProduct?.basePlanId ?: "").get()
        // True only if the first product has an annual or monthly trial; the second product's
        // flags are never read, so a trial on it alone leaves this false.
        val isTrialEnabled = annualProduct != null && (annualProduct.hasAnnualTrial || annualProduct.hasMonthlyTrial)
        val hasDiscount = annualProduct != null && (annualProduct.hasAnnualDiscount || annualProduct.hasMonthlyDiscount)

        // `associateBy` keeps the last product for each key. If both are YEAR, the yearly slot
        // gets monthlyProduct and the monthly slot stays null. A null product is stored under a
        // null key, so it fills neither slot.
        val subscribeNowProducts = listOf(annualProduct, monthlyProduct).associateBy { it?.paymentDuration }
        val annualBillingProduct = subscribeNowProducts[PaymentDuration.YEAR]
        val monthlyBillingProduct = subscribeNowProducts[PaymentDuration.MONTH]

        val subscriptionPerks = prepareSubscriptionPerks()
        val legalDisclaimer = provideWorldLegalDisclaimer(textResolver, "0.2")

        // The discount percentage is read from the first product alone, matching how hasDiscount
        // is derived.
        val labelRes = prepareLabelRes(false, textResolver, hasDiscount, annualProduct?.discountPercentage ?: "")
        val labelTextColor = prepareLabelColorRes(false)

        // Exactly one of the starting and try-for-free flags is true, since the card gets this
        // value and its negation; for example a trial or a discount gives false here and true for
        // try-for-free.
        val shouldShowStarting = !isTrialEnabled && !hasDiscount
        val tryForFreeOrStrikeLabel = prepareTryForFreeOrStrikeLabel(annualProduct, textResolver)
        val startingPriceLabel = prepareStartingPrice(false, annualProduct, textResolver)

        val type = SubscriptionType.DEMO

        val dialogData = createProExportDialogAction(
            DialogPayload(
                annualRegularProduct = annualBillingProduct,
                monthlyRegularProduct = monthlyBillingProduct,
                isTrialAvailable = isTrialEnabled
            )
        )

        // The try-for-free or strike label goes into the starting price field and the starting
        // price text into the additional description; strike-through is always off for this card.
        return SubscriptionCard(
            drawableRes = R.drawable.pro_export_subscription_card,
            label = labelRes,
            labelColorRes = labelTextColor,
            shouldHideLabel = shouldShowStarting,
            tryForFreeOrStrikeLabel = tryForFreeOrStrikeLabel,
            isTryForFreeOrStrikeLabelVisible = !shouldShowStarting,
            isCurrentSubscription = false,
            isTrialOfferAvailable = isTrialEnabled,
            isDiscountOfferAvailable = hasDiscount,
            titleRes = R.string.test_demo,
            startingPrice = startingPriceLabel,
            legalDisclaimer = legalDisclaimer,
            perks = subscriptionPerks,
            type = type,
            btnRes = R.string.subscription_selectPaymentPeriod,
            subscriptionDialogData = dialogData
        )
    }

    /**
     * Strings are resolved on each call, in a fixed order, and only the customised export lists
     * perk gets the available icon; the list is returned as an immutable copy.
     */
    private fun prepareSubscriptionPerks(): List<SubscriptionPerk> {
        return buildList {
            add(SubscriptionPerk(textResolver.getString(R.string.bullet_accessToProWebApp), R.drawable.perk_unavailable))
            add(SubscriptionPerk(textResolver.getString(R.string.feature_addAndEditObjects), R.drawable.perk_unavailable))
            add(SubscriptionPerk(textResolver.getString(R.string.title_diagonalMeasurements), R.drawable.perk_unavailable))
            add(SubscriptionPerk(textResolver.getString(R.string.title_slopedWalls), R.drawable.perk_unavailable))
            add(SubscriptionPerk(textResolver.getString(R.string.subscription_customisedExportMeasurementLists), R.drawable.perk_available))
            add(SubscriptionPerk(textResolver.getString(R.string.subscription_exportPDFandDXF), R.drawable.perk_unavailable))
            add(SubscriptionPerk(textResolver.getString(R.string.subscription_exportSketchesPhotoNotes), R.drawable.perk_unavailable))
            add(SubscriptionPerk(textResolver.getString(R.string.subscription_unlimitedProjectsAndWorkspaces), R.drawable.perk_unavailable))
        }.toImmutableList()
    }
}
