package app.billing

import c8.j_2

// Handles product details responses and also records dropped events for invalid payloads
class ProductDetailsErrorReporter(
    val receiver: Any,
    val productDetailsMap: HashMap<String, Any>

) : e8.a_2.a_3 {
    /**
     * Each map value must be an Int or the cast throws. Every entry is reported as an invalid
     * payload under its key.
     */
    override fun execute(): Any? {
        val outerThis = receiver as j_2
        for ((key, value1) in productDetailsMap.entries) {
            val productId = key
            val errorCode = (value1 as Int).toLong()
            outerThis.i.g(
                errorCode,
                z7.c.b_2.INVALID_PAYLOD,
                productId
            )
        }
        return null
    }

    /**
     * Only response code 0 stores the returned details and notifies the listener. Other codes are
     * dropped without a callback.
     */
    @Suppress("UNCHECKED_CAST")
    fun onProductDetailsResponse(billingResult: com.android.billingclient.api.BillingResult, productDetailsList: List<com.android.billingclient.api.ProductDetails>) {
        val outerThis = receiver as SubscriptionBillingManager
        val productDetailsMap = productDetailsMap
        val responseCode: Int = billingResult.responseCode
        if (responseCode == 0) {
            for (productDetails in productDetailsList) {
                val key: String = productDetails.productId
                // A repeated key overwrites the earlier details.
                productDetailsMap.put(key, productDetails)
            }
            outerThis.productDetailsListener?.onProductDetailsReceived(productDetailsMap as Map<String, com.android.billingclient.api.ProductDetails>)
        }
    }
}
