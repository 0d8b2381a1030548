/*
 * Derives a per-seat monthly price for a multi-license subscription and stores it as a
 * MultiLicenseProduct. The seat count is read from the number in the product ID, and the monthly
 * original price is divided by it. The result is then written into the store-formatted price
 * string.
 */
package com.bosch.ptmt.cysano.functionality.subscription.playstoreFeed

import com.android.billingclient.api.ProductDetails
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.subscription.getFormattedOriginalPriceForBillingPeriod
import com.bosch.ptmt.cysano.functionality.subscription.getOriginalPriceForBillingPeriodInMicros
import com.bosch.ptmt.cysano.utils.NumberUtil
import com.bosch.ptmt.cysano.utils.extractNumberFromString
import com.bosch.ptmt.cysano.utils.replacePrice
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.MultiLicenseProduct
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.MultiLicenseProductRepository
import javax.inject.Inject

class FeedMultiLicenseProductsAction @Inject constructor(
    private val multiLicenseProductRepository: MultiLicenseProductRepository,
) : SuspendAction<FeedMultiLicenseProductsInput, Unit> {

    override suspend operator fun invoke(input: FeedMultiLicenseProductsInput) {
        // A product ID with no number gives 0 seats.
        val numberOfLicensesIncluded = input.productId.extractNumberFromString() ?: 0
        // Example: 5 seats and a monthly original price that converts to 49.95 give 9.99 per seat.
        val originalPriceInMicrosPerLicense =
            with(NumberUtil) {
                getOriginalPriceForBillingPeriodInMicros(input.subscriptionOfferDetails, "P1M").amountInMicrosToOriginalPrice()
            } / numberOfLicensesIncluded
        // String.format uses the default locale, so the decimal separator follows the device, e.g.
        // "9.99" or "9,99".
        val originalPricePerLicensePerMonthInDecimal = "%.2f".format(originalPriceInMicrosPerLicense)
        val originalPriceForOneSeatPerUserPerMonthInCurrency =
            getFormattedOriginalPriceForBillingPeriod(input.subscriptionOfferDetails, "P1M").replacePrice(originalPricePerLicensePerMonthInDecimal)
        multiLicenseProductRepository.saveMultiLicenseProduct(
            MultiLicenseProduct(
                id = "${input.productId}${input.basePlanId}",
                productId = input.productId,
                basePlanId = input.basePlanId,
                licenseAmount = numberOfLicensesIncluded,
                pricePerLicense = originalPriceForOneSeatPerUserPerMonthInCurrency,
                totalPrice = getFormattedOriginalPriceForBillingPeriod(input.subscriptionOfferDetails, "P1M"),
                token = input.subscriptionOfferDetails.offerToken,
            )
        )
    }
}

/**
 * One base plan of a multi-license product, with the offer details the Play Store returned for it.
 */
data class FeedMultiLicenseProductsInput(
    val productId: String,
    val basePlanId: String,
    val subscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails
)
