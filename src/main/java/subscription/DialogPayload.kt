package subscription

import app.measure.AppContext

/**
 *  Payload for the subscription dialog: the product and its trial or
 *  discount offers.
 */
data class DialogPayload(
	val productDetails: AppContext? = null,
	val isTrialOfferAvailable: Boolean = false,
	val isMonthlyDiscount: Boolean = false
)
