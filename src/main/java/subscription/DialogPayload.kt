package subscription

import com.android.billingclient.api.ProductDetails

/**
 *  Payload for the subscription dialog: the product and its trial or
 *  discount offers.
 */
data class DialogPayload(
	val productDetails: ProductDetails? = null,
	val isTrialOfferAvailable: Boolean = false,
	val isMonthlyDiscount: Boolean = false
)
