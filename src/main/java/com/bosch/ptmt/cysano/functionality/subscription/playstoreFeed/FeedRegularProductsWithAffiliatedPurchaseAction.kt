/*
 * Stores one annual subscription offer, such as an affiliated purchase offer, as a RegularProduct
 * in RegularProductRepository. The input pairs a ProductDetails with one specific
 * SubscriptionOfferDetails. The record is keyed by product, base plan and offer id through
 * BillingKey. Price, currency, discount and annual trial fields are all read from the P1Y billing
 * period. The monthly trial flag is the only field checked against P1M.
 */
package com.bosch.ptmt.cysano.functionality.subscription.playstoreFeed

import com.android.billingclient.api.ProductDetails
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.subscription.calculateDiscountPercentage
import com.bosch.ptmt.cysano.functionality.subscription.getCurrencyCode
import com.bosch.ptmt.cysano.functionality.subscription.getDiscountedPriceForBillingPeriodInMicros
import com.bosch.ptmt.cysano.functionality.subscription.getFormattedDiscountedPriceForBillingPeriod
import com.bosch.ptmt.cysano.functionality.subscription.getFormattedOriginalPriceForBillingPeriod
import com.bosch.ptmt.cysano.functionality.subscription.getFreeTrialPeriod
import com.bosch.ptmt.cysano.functionality.subscription.getOriginalPriceForBillingPeriodInMicros
import com.bosch.ptmt.cysano.functionality.subscription.hasDiscount
import com.bosch.ptmt.cysano.functionality.subscription.hasFreeTrial
import com.bosch.ptmt.cysano.iap.BillingKey
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.PaymentDuration
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.RegularProduct
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.RegularProductRepository

import javax.inject.Inject

class FeedRegularProductsWithAffiliatedPurchaseAction @Inject constructor(
    private val regularProductRepository: RegularProductRepository
) : SuspendAction<FeedRegularProductsWithAffiliatedPurchaseAction.Input, Unit> {

    /**
     * Builds the whole record from the input in one pass and saves it. No base plan id lookup is
     * involved.
     */
    override suspend fun invoke(input: Input) {
        val productId = input.productDetails.productId
        // The base plan id is read from the offer, not from the product details.
        val basePlanId = input.subscriptionOfferDetails.basePlanId
        // A base plan without an extra offer has a null offerId. BillingKey receives it as is.
        val offerId = input.subscriptionOfferDetails.offerId

        // Including the offer id gives each offer of the same base plan its own key.
        val billingKey = BillingKey(
            productId = productId,
            basePlanId = basePlanId,
            offerId = offerId
        ).toString()

        // A null offer id is stored as an empty string, and paymentDuration is always YEAR,
        // whatever the base plan.
        val affiliatedOffer = RegularProduct(
            id = billingKey,
            productId = productId,
            basePlanId = basePlanId,
            offerId = offerId ?: "",
            originalPrice = getFormattedOriginalPriceForBillingPeriod(input.subscriptionOfferDetails, "P1Y"),
            hasMonthlyTrial = hasFreeTrial(input.subscriptionOfferDetails, "P1M"),
            hasAnnualTrial = hasFreeTrial(input.subscriptionOfferDetails, "P1Y"),
            hasAnnualDiscount = hasDiscount(input.subscriptionOfferDetails, "P1Y"),
            currencyCode = getCurrencyCode(input.subscriptionOfferDetails, "P1Y"),
            discountPercentage = calculateDiscountPercentage(input.subscriptionOfferDetails),
            paymentDuration = PaymentDuration.YEAR,
            token = input.subscriptionOfferDetails.offerToken,
            discountedAnnualPrice = getFormattedDiscountedPriceForBillingPeriod(input.subscriptionOfferDetails, "P1Y"),
            freeTrialPeriod = getFreeTrialPeriod(input.subscriptionOfferDetails)
        )

        regularProductRepository.saveRegularProduct(affiliatedOffer)
    }

    /**
     * Compares the original and discounted P1Y prices in micros and renders the result for
     * display.
     */
    private fun calculateDiscountPercentage(offer: ProductDetails.SubscriptionOfferDetails): String {
        val originalPriceInMicros = getOriginalPriceForBillingPeriodInMicros(offer, "P1Y")
        val discountedPriceInMicros = getDiscountedPriceForBillingPeriodInMicros(offer, "P1Y")
        // This resolves to a same-named overload taking the two micro values, not to this method.
        val discountPercentage = calculateDiscountPercentage(originalPriceInMicros, discountedPriceInMicros)
        // A positive result such as 20 becomes "20%". Zero or a negative result gives an empty
        // string.
        return if (discountPercentage > 0) "$discountPercentage%" else ""
    }

    /**
     * Carries the product used for the product id together with the single offer being stored.
     */
    data class Input(
        val productDetails: ProductDetails,
        val subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails
    )

}
