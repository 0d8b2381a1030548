package app.billing

import android.util.Log

/**
 * Starts the purchase and product details queries once billing setup reports success.
 */
class BillingSetupListener(val manager: SubscriptionBillingManager) : h.d_2 {
    override fun a(billingResult: com.android.billingclient.api.a_2) {
        androidx.collection.f_2.b("onBillingSetupFinished: ", billingResult.a, "f")
        // Code 0 is success. Any other code runs neither query, and nothing here retries.
        if (billingResult.a == 0) {
            getSubscriptionPurchases(manager)
            queryProductDetails(manager)
        }
    }

    private fun getSubscriptionPurchases(manager: SubscriptionBillingManager) {
        val billingClient = manager.billingClient
        val queryPurchasesParamsBuilder = h.h_2.a_2()
        // "subs" limits the query to subscription purchases.
        queryPurchasesParamsBuilder.a = "subs"
        billingClient.f(
            h.h_2(queryPurchasesParamsBuilder),
            androidx.compose.ui.graphics.colorspace.f_2(manager, 3)
        )
    }

    private fun queryProductDetails(manager: SubscriptionBillingManager) {
        val subscriptionSKUList = manager.subscriptionSkus
        val productList = ArrayList<h.g_2.b_2>()
        val productRelatedApps = HashMap<String, Any>()
        // Every SKU becomes a "subs" product. A null SKU throws before any query is sent.
        for (subscriptionSKU in subscriptionSKUList) {
            val productBuilder = h.g_2.b_2.a_2()
            productBuilder.a = subscriptionSKU
            productBuilder.b = "subs"
            if (subscriptionSKU == null) {
                throw IllegalArgumentException("Product id must be provided.")
            }
            productList.add(h.g_2.b_2(productBuilder))
        }
        val queryProductDetailsParamsBuilder = h.g_2.a_2()
        // An empty SKU list throws here, so no query is made.
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        // All products except play pass subscriptions must share one product type
        val productTypes = HashSet<String>()
        // Every product built above is "subs", so this check passes for this list.
        for (product in productList) {
            if ("play_pass_subs" != product.b) {
                productTypes.add(product.b)
            }
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        queryProductDetailsParamsBuilder.a = com.google.android.gms.internal.play_billing.g_2.v(productList)
        val queryProductDetailsParams = h.g_2(queryProductDetailsParamsBuilder)
        val billingClient = manager.billingClient

        // Starts with an empty map that the response fills.
        val productDetailsResponseListener = ProductDetailsErrorReporter(manager, productRelatedApps)


        billingClient.e(
            queryProductDetailsParams,
            productDetailsResponseListener
        )
    }

    /**
     * A disconnect is only logged. No reconnect is attempted here.
     */
    override fun b() {
        Log.d("f", "onBillingServiceDisconnected: ")
    }
}
