/*
 * Turns one Play Billing subscription offer into a RegularProduct record and stores it through
 * RegularProductRepository. invoke reads every field from the input's SubscriptionOfferDetails.
 * The private helpers choose which billing period to query by matching the base plan id against
 * fixed names: the yearly ids use "P1Y", "pro-1week" uses "P1W" for the original price only, and
 * any other id falls back to "P1M". The action keeps no state, so each call builds and saves
 * exactly one product.
 */
package com.bosch.ptmt.cysano.functionality.subscription.playstoreFeed

import com.android.billingclient.api.ProductDetails
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.subscription.calculateDiscountPercentage
import com.bosch.ptmt.cysano.functionality.subscription.getCurrencyCode
import com.bosch.ptmt.cysano.functionality.subscription.getDiscountedPriceForBillingPeriodInMicros
import com.bosch.ptmt.cysano.functionality.subscription.getFormattedDiscountedPriceForBillingPeriod
import com.bosch.ptmt.cysano.functionality.subscription.getFormattedOriginalPriceForBillingPeriod
import com.bosch.ptmt.cysano.functionality.subscription.getOriginalPriceForBillingPeriodInMicros
import com.bosch.ptmt.cysano.functionality.subscription.hasDiscount
import com.bosch.ptmt.cysano.functionality.subscription.hasFreeTrial
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.PaymentDuration
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.RegularProduct
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.RegularProductRepository
import javax.inject.Inject

class FeedRegularProductsWithDiscountAction @Inject constructor(
    private val regularProductRepository: RegularProductRepository,
) : SuspendAction<FeedRegularProductsWithDiscountInput, Unit> {

    /**
     * Discount flags and formatted discounted prices are read for both the monthly and the yearly
     * period whatever the base plan. Trial flags, discount percentage, currency and payment
     * duration go through the plan-aware helpers below. The product is saved only after every
     * field has been computed.
     */
    override suspend fun invoke(input: FeedRegularProductsWithDiscountInput) {
        // The key joins the product, base plan and offer ids with no separator. Because offerId is
        // nullable, a missing offer adds the text "null" to the key, while the offerId field
        // itself stores an empty string.
        val product = RegularProduct(
            id = input.productId + input.basePlanId + input.offerId,
            productId = input.productId,
            basePlanId = input.basePlanId,
            offerId = input.offerId ?: "",
            originalPrice = getOriginalPrice(input.basePlanId, input.subscriptionOfferDetails),
            hasMonthlyDiscount = hasDiscount(input.subscriptionOfferDetails, "P1M"),
            hasAnnualDiscount = hasDiscount(input.subscriptionOfferDetails, "P1Y"),
            hasMonthlyTrial = hasMonthlyTrial(
                input.basePlanId,
                input.subscriptionOfferDetails,
            ),
            hasAnnualTrial = hasAnnualTrial(input.basePlanId, input.subscriptionOfferDetails),
            discountedMonthlyPrice = getFormattedDiscountedPriceForBillingPeriod(
                input.subscriptionOfferDetails,
                "P1M",
            ),
            discountedAnnualPrice = getFormattedDiscountedPriceForBillingPeriod(
                input.subscriptionOfferDetails,
                "P1Y",
            ),
            currencyCode = getCurrencyCode(input.basePlanId, input.subscriptionOfferDetails),
            discountPercentage = calculateDiscountPercentage(
                input.basePlanId,
                input.subscriptionOfferDetails,
            ),
            paymentDuration = getPaymentDuration(input.basePlanId),
            token = input.subscriptionOfferDetails.offerToken,
            tag = input.subscriptionOfferDetails.offerTags.firstOrNull() ?: "",
        )

        // Saving is the only side effect, and nothing is returned to the caller.
        regularProductRepository.saveRegularProduct(product)
    }

    /**
     * Picks the billing period whose formatted original price is stored. For example,
     * "pro-export-1year" uses "P1Y", "pro-1week" uses "P1W", and "pro-1month", which has no branch
     * of its own, falls through to "P1M".
     */
    private fun getOriginalPrice(
        basePlan: String,
        subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails,
    ): String {
        return when (basePlan) {
            "pro-1year" -> getFormattedOriginalPriceForBillingPeriod(
                subscriptionOfferDetails,
                "P1Y",
            )
            "pro-1week" -> getFormattedOriginalPriceForBillingPeriod(
                subscriptionOfferDetails,
                "P1W",
            )
            "pro-export-1year" -> getFormattedOriginalPriceForBillingPeriod(
                subscriptionOfferDetails,
                "P1Y",
            )
            else -> getFormattedOriginalPriceForBillingPeriod(subscriptionOfferDetails, "P1M")
        }
    }

    /**
     * Trial flags are plan-specific. Only the two monthly ids query a "P1M" free trial, and every
     * other plan, weekly and yearly included, reports false. hasAnnualTrial below mirrors this for
     * the two yearly ids and "P1Y".
     */
    private fun hasMonthlyTrial(
        basePlan: String,
        subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails,
    ): Boolean {
        return when (basePlan) {
            "pro-1month",
            "pro-export-1month",
            ->
                hasFreeTrial(subscriptionOfferDetails, "P1M")
            else -> false
        }
    }

    private fun hasAnnualTrial(
        basePlan: String,
        subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails,
    ): Boolean {
        return when (basePlan) {
            "pro-export-1year",
            "pro-1year",
            ->
                hasFreeTrial(subscriptionOfferDetails, "P1Y")
            else -> false
        }
    }

    /**
     * For the four monthly and yearly ids, this passes the plan period's original and discounted
     * prices in micros to the two-argument overload and appends "%". Any other id, such as
     * "pro-1week", gets an empty string rather than a percentage.
     */
    private fun calculateDiscountPercentage(
        basePlan: String,
        subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails,
    ): String {
        return when (basePlan) {
            "pro-export-1year",
            "pro-1year",
            ->
                calculateDiscountPercentage(
                    originalPriceInMicros = getOriginalPriceForBillingPeriodInMicros(
                        subscriptionOfferDetails,
                        "P1Y",
                    ),
                    discountedPriceInMicros = getDiscountedPriceForBillingPeriodInMicros(
                        subscriptionOfferDetails,
                        "P1Y",
                    ),
                ).toString() + "%"

            "pro-1month",
            "pro-export-1month",
            ->
                calculateDiscountPercentage(
                    originalPriceInMicros = getOriginalPriceForBillingPeriodInMicros(
                        subscriptionOfferDetails,
                        "P1M",
                    ),
                    discountedPriceInMicros = getDiscountedPriceForBillingPeriodInMicros(
                        subscriptionOfferDetails,
                        "P1M",
                    ),
                ).toString() + "%"
            else -> ""
        }
    }

    /**
     * Only the two yearly ids map to YEAR, and every other id, weekly included, is treated as
     * MONTH.
     */
    private fun getPaymentDuration(basePlan: String): PaymentDuration {
        return when (basePlan) {
            "pro-export-1year",
            "pro-1year",
            ->
                PaymentDuration.YEAR

            else -> PaymentDuration.MONTH
        }
    }

    /**
     * This helper takes the plan id first. The inner calls pass the offer details first, so they
     * resolve to the imported getCurrencyCode and do not recurse into this function.
     */
    private fun getCurrencyCode(
        basePlan: String,
        subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails,
    ): String {
        return when (basePlan) {
            "pro-export-1year",
            "pro-1year",
            ->
                getCurrencyCode(subscriptionOfferDetails, "P1Y")

            else -> getCurrencyCode(subscriptionOfferDetails, "P1M")
        }
    }
}

/**
 * One offer on a base plan (offerId set), with the offer details the Play Store returned for it.
 */
data class FeedRegularProductsWithDiscountInput(
    val productId: String,
    val basePlanId: String,
    val offerId: String?,
    val subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails
)
