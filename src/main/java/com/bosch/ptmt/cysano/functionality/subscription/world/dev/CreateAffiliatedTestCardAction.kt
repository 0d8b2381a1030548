/*
 * Builds the subscription overview card for the affiliated subscription type from stored product
 * data. invoke looks up a primary product for the given id, then a second product chosen by
 * excluding the primary's base plan. From the primary it derives the trial and discount flags. It
 * then sorts both products by payment duration for the export dialog and fills the card with
 * shared label and price helpers plus a fixed perk list. The class holds no mutable state, so each
 * call depends only on the payload and the repository's current data.
 */
package com.bosch.ptmt.cysano.functionality.subscription.world.dev

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.subscription.prepareLabelColorRes
import com.bosch.ptmt.cysano.functionality.subscription.prepareLabelRes
import com.bosch.ptmt.cysano.functionality.subscription.prepareStartingPrice
import com.bosch.ptmt.cysano.functionality.subscription.prepareTryForFreeOrStrikeLabel
import com.bosch.ptmt.cysano.functionality.subscription.provideWorldLegalDisclaimer
import com.bosch.ptmt.cysano.functionality.subscription.dialog.CreateProExportDialogAction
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
class CreateAffiliatedTestCardAction @Inject constructor(
    private val textResolver: TextResolver,
    private val encryptedPrefs: EncryptedSharedPreference,
    private val createProExportDialogAction: CreateProExportDialogAction,
    private val regularProductRepository: RegularProductRepository,
) : SuspendAction<ActionPayload, SubscriptionCard> {

    /**
     * The primary product drives every label, price and flag on the card. The second product only
     * reaches the dialog, through the duration map.
     */
    override suspend fun invoke(input: ActionPayload): SubscriptionCard {
        val productId = input.productId

        // A failed repository Result becomes null through get(), so a lookup failure gives a card
        // without product pricing rather than an exception.
        val priorProduct: RegularProduct? =
            regularProductRepository.getRegularProductByIdWithPriority(productId, "").get()
        val priorBasePlanId = priorProduct?.basePlanId
        // The second lookup depends on the first: the primary's base plan id is passed along, or
        // an empty string when no primary product was found.
        val postProduct: RegularProduct? =
            regularProductRepository.getRegularProductIdWithSecondHighestPriority(
                productId,
                priorBasePlanId.orEmpty()
            ).get()

        // A missing primary product counts as no trial.
        val isFreeTrial = priorProduct?.let { it.hasAnnualTrial || it.hasMonthlyTrial } ?: false
        // This stays nullable when the primary is missing. Every use below compares it with true,
        // so null behaves like false.
        val isDiscount = priorProduct?.let { it.hasAnnualDiscount || it.hasMonthlyDiscount }

        // Keys come from each product's payment duration, and a later entry overwrites an earlier
        // one with the same key. For example, primary YEAR and second MONTH give yearly = primary
        // and monthly = second. If both are YEAR, yearly = second and monthly = null. A missing
        // product lands under the null key and is never read.
        val products = listOf(priorProduct, postProduct).associateBy { it?.paymentDuration }
        val yearlyProduct: RegularProduct? = products[PaymentDuration.YEAR]
        val monthlyProduct: RegularProduct? = products[PaymentDuration.MONTH]

        return SubscriptionCard(
            drawableRes = R.drawable.pro_export_subscription_card,
            label = prepareLabelRes(
                isCurrentSubscription = false,
                textResolver = textResolver,
                isDiscountOfferAvailable = isDiscount == true,
                discountPercentage = priorProduct?.discountPercentage.orEmpty()
            ),
            labelColorRes = prepareLabelColorRes(isCurrentSubscription = false),
            shouldHideLabel = !isFreeTrial && isDiscount != true,
            tryForFreeOrStrikeLabel = prepareTryForFreeOrStrikeLabel(priorProduct, textResolver),
            isTryForFreeOrStrikeLabelVisible = isFreeTrial || isDiscount == true,
            isCurrentSubscription = false,
            isTrialOfferAvailable = isFreeTrial,
            isDiscountOfferAvailable = isDiscount == true,
            titleRes = R.string.test_data,
            startingPrice = prepareStartingPrice(
                isCurrentSubscription = false,
                priorProduct,
                textResolver
            ),
            legalDisclaimer = provideWorldLegalDisclaimer(textResolver, "0.2"),
            perks = prepareSubscriptionPerks(),
            type = SubscriptionType.AFFILIATED,
            btnRes = R.string.subscription_selectPaymentPeriod,
            subscriptionDialogData = createProExportDialogAction(
                DialogPayload(
                    annualRegularProduct = yearlyProduct,
                    monthlyRegularProduct = monthlyProduct,
                    isTrialAvailable = isFreeTrial
                )
            )
        )
    }

    /**
     * The perks come back in a fixed display order as an immutable copy, and each string is
     * resolved on every call. Only one perk is marked available.
     */
    private fun prepareSubscriptionPerks(): List<SubscriptionPerk> = buildList {
        add(
            SubscriptionPerk(
                text = textResolver.getString(R.string.bullet_accessToProWebApp),
                drawableRes = R.drawable.perk_unavailable,
            )
        )
        add(
            SubscriptionPerk(
                text = textResolver.getString(R.string.feature_addAndEditObjects),
                drawableRes = R.drawable.perk_unavailable,
            )
        )
        add(
            SubscriptionPerk(
                text = textResolver.getString(R.string.title_diagonalMeasurements),
                drawableRes = R.drawable.perk_unavailable,
            )
        )
        add(
            SubscriptionPerk(
                text = textResolver.getString(R.string.title_slopedWalls),
                drawableRes = R.drawable.perk_unavailable,
            )
        )

        // This is the single perk using the available icon; every other entry uses the unavailable
        // icon.
        add(
            SubscriptionPerk(
                text = textResolver.getString(R.string.subscription_customisedExportMeasurementLists),
                drawableRes = R.drawable.perk_available,
            )
        )
        add(
            SubscriptionPerk(
                text = textResolver.getString(R.string.subscription_exportPDFandDXF),
                drawableRes = R.drawable.perk_unavailable,
            )
        )
        add(
            SubscriptionPerk(
                text = textResolver.getString(R.string.subscription_exportSketchesPhotoNotes),
                drawableRes = R.drawable.perk_unavailable,
            )
        )
        add(
            SubscriptionPerk(
                text = textResolver.getString(R.string.subscription_unlimitedProjectsAndWorkspaces),
                drawableRes = R.drawable.perk_unavailable,
            )
        )
    }.toImmutableList()
}
