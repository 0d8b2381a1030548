/*
 * Callbacks for the subscription screen: loaded products, card and dialog option selection,
 * restore and cancel.
 */
package subscription

import com.android.billingclient.api.ProductDetails as AppContext

/**
 *  Subscription listener.
 */
interface SubscriptionListener {
	/**
	 * Both arguments may be null; map values are billing product details under the alias
	 * AppContext.
	 */
	fun onProductsLoaded(
		productDetails: Map<String, AppContext>?,
		payload: SubscriptionCard?
	)

	fun onCardSelected(
		card: SubscriptionCard,
		isSelected: Boolean
	)

	fun onOptionSelected(
		option: SubscriptionDialogOption,
		position: Int
	)

	fun restoreExistingSubscription()

	fun cancel()
}
