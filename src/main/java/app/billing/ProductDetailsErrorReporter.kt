/*
 * Stores each product of an OK product details response in the shared map under its product id,
 * then passes the whole map to the manager's productDetailsListener; any other response code
 * produces no callback.
 */
package app.billing

// Handles product details responses: stores them by product id and hands them to the listener
class ProductDetailsErrorReporter(
    val receiver: Any,
    val productDetailsMap: HashMap<String, Any>

) : com.android.billingclient.api.ProductDetailsResponseListener {
    @Suppress("UNCHECKED_CAST")
    override fun onProductDetailsResponse(billingResult: com.android.billingclient.api.BillingResult, productDetailsList: List<com.android.billingclient.api.ProductDetails>) {
        // receiver must be a SubscriptionBillingManager, otherwise this cast throws
        // ClassCastException.
        val outerThis = receiver as SubscriptionBillingManager
        val productDetailsMap = productDetailsMap
        val responseCode: Int = billingResult.responseCode
        if (responseCode == 0) {
            for (productDetails in productDetailsList) {
                val key: String = productDetails.productId
                // A repeated id replaces its entry; entries from earlier responses stay in the
                // map.
                productDetailsMap.put(key, productDetails)
            }
            outerThis.productDetailsListener?.onProductDetailsReceived(productDetailsMap as Map<String, com.android.billingclient.api.ProductDetails>)
        }
    }
}
