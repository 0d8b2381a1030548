/*
 * Turns one subscription base plan from the Play Billing library into a RegularProduct record and
 * saves it through RegularProductRepository. invoke takes the product id, base plan id and offer
 * details from the input. Each price, currency and trial field comes from a private helper that
 * maps the base plan id to an ISO 8601 billing period, such as P1M or P1Y, and passes that period
 * to the shared subscription helpers. Base plan ids that a helper does not list fall back to the
 * monthly period, or to false.
 */
package com.bosch.ptmt.cysano.functionality.subscription.playstoreFeed

import com.android.billingclient.api.ProductDetails
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.subscription.getCurrencyCode
import com.bosch.ptmt.cysano.functionality.subscription.getFormattedOriginalPriceForBillingPeriod
import com.bosch.ptmt.cysano.functionality.subscription.hasFreeTrial
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.PaymentDuration
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.RegularProduct
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.RegularProductRepository

import javax.inject.Inject

class FeedRegularProductsAction @Inject constructor(
    private val regularProductRepository: RegularProductRepository
) : SuspendAction<FeedRegularProductsInput, Unit> {

    /**
     * Runs one repository save per call. Every derived field is computed from the same base plan
     * id, so all of them describe one billing period.
     */
    override suspend fun invoke(input: FeedRegularProductsInput) {
        // The billing key of a regular product is the product id followed by the base plan id.
        val billingKey = input.productId + input.basePlanId

        regularProductRepository.saveRegularProduct(
            RegularProduct(
                id = billingKey,
                productId = input.productId,
                basePlanId = input.basePlanId,
                originalPrice = getOriginalPrice(input.basePlanId, input.subscriptionOfferDetails),
                hasMonthlyTrial = hasMonthlyTrial(input.basePlanId, input.subscriptionOfferDetails),
                hasAnnualTrial = hasAnnualTrial(input.basePlanId, input.subscriptionOfferDetails),
                currencyCode = getCurrencyCode(input.basePlanId, input.subscriptionOfferDetails),
                paymentDuration = getPaymentDuration(input.basePlanId),
                token = input.subscriptionOfferDetails.offerToken
            )
        )
    }

    /**
     * Only the two yearly ids map to YEAR. Every other id, "pro-1week" included, maps to MONTH.
     */
    private fun getPaymentDuration(basePlanId: String) =
        when (basePlanId) {
            "pro-1year",
            "pro-export-1year" -> PaymentDuration.YEAR

            else -> PaymentDuration.MONTH
        }

    /**
     * This overload takes the base plan id first and dispatches to the imported getCurrencyCode,
     * which takes the offer details and a period string. The differing parameter order is what
     * lets Kotlin tell the two apart. Ids that are not listed read the currency from the P1M
     * phase.
     */
    private fun getCurrencyCode(basePlanId: String, subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails): String =
        when (basePlanId) {
            "pro-1month",
            "pro-export-1month" -> getCurrencyCode(subscriptionOfferDetails, "P1M")

            "pro-1year",
            "pro-export-1year" -> getCurrencyCode(subscriptionOfferDetails, "P1Y")

            else -> getCurrencyCode(subscriptionOfferDetails, "P1M")
        }

    /**
     * The weekly period P1W appears only here, so a "pro-1week" plan gets a weekly price while its
     * currency is read from P1M.
     */
    private fun getOriginalPrice(basePlanId: String, subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails) =
        when (basePlanId) {
            "pro-1month",
            "pro-export-1month" -> getFormattedOriginalPriceForBillingPeriod(subscriptionOfferDetails, "P1M")

            "pro-1week" -> getFormattedOriginalPriceForBillingPeriod(subscriptionOfferDetails, "P1W")

            "pro-1year",
            "pro-export-1year" -> getFormattedOriginalPriceForBillingPeriod(subscriptionOfferDetails, "P1Y")

            else -> getFormattedOriginalPriceForBillingPeriod(subscriptionOfferDetails, "P1M")
        }

    /**
     * A monthly trial is looked up only for monthly plans. Every other plan reports false without
     * reading the offer.
     */
    private fun hasMonthlyTrial(basePlanId: String, subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails) =
        when (basePlanId) {
            "pro-1month",
            "pro-export-1month" -> hasFreeTrial(subscriptionOfferDetails, "P1M")

            else -> false
        }

    /**
     * This mirrors hasMonthlyTrial for the yearly plans, so for any single base plan at most one
     * of the two trial flags can be true.
     */
    private fun hasAnnualTrial(basePlanId: String, subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails) =
        when (basePlanId) {
            "pro-1year",
            "pro-export-1year" -> hasFreeTrial(subscriptionOfferDetails, "P1Y")

            else -> false
        }
}

/**
 * One base plan of a product, with the offer details the Play Store returned for it.
 */
data class FeedRegularProductsInput(
    val productId: String,
    val basePlanId: String,
    val subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails
)
