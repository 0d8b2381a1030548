/*
 * Carries an optional billing product and a cloud-support flag, defaulting to none and false.
 */
package subscription

import com.android.billingclient.api.ProductDetails

data class ActionPayload(
	val productDetails: ProductDetails? = null,
	val isCloudSupported: Boolean = false
)
