/*
 * Derives a per-seat monthly price for a multi-license subscription and stores it as a
 * MultiLicenseProduct. The seat count is read from the number in the product ID, and the monthly
 * original price is divided by it. The result is then written into the store-formatted price
 * string.
 */
package com.bosch.ptmt.cysano.functionality.subscription.playstoreFeed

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
        val numberOfLicensesIncluded = input.productId.extractNumberFromString()?.toInt() ?: 0
        // Example: 5 seats and a monthly original price that converts to 49.95 give 9.99 per seat.
        val originalPriceInMicrosPerLicense =
            NumberUtil.amountInMicrosToOriginalPrice(
                input.subscriptionOfferDetails.getOriginalPriceForBillingPeriodInMicros(
                    "P1M"
                )
            ) / numberOfLicensesIncluded
        // String.format uses the default locale, so the decimal separator follows the device, e.g.
        // "9.99" or "9,99".
        val originalPricePerLicensePerMonthInDecimal = "%.2f".format(originalPriceInMicrosPerLicense)
        val originalPriceForOneSeatPerUserPerMonthInCurrency =
            input.subscriptionOfferDetails.getFormattedOriginalPriceForBillingPeriod(
                "P1M"
            ).replacePrice(originalPricePerLicensePerMonthInDecimal)
        multiLicenseProductRepository.saveMultiLicenseProduct(
            MultiLicenseProduct(
                productKey = "${input.productId}${input.basePlanId}",
                productId = input.productId,
                basePlanId = input.basePlanId,
                numberOfLicensesIncluded = numberOfLicensesIncluded,
                originalPriceForOneSeatPerUserPerMonthInDecimal = originalPriceForOneSeatPerUserPerMonthInCurrency,
                originalPriceForOneSeatPerUserPerMonthInCurrency = input.subscriptionOfferDetails.getFormattedOriginalPriceForBillingPeriod(
                    "P1M"
                ),
                offerToken = input.subscriptionOfferDetails.offerToken,
            )
        )
    }
}
