/*
 * Reacts to the end of the Play Billing connection that SubscriptionBillingManager's init starts.
 * On an OK setup it starts two queries on the manager's billingClient. One asks for the
 * subscriptions the store already holds, and its result goes straight to the manager's listeners.
 * The other asks for the details of every id in manager.subscriptionSkus, and its result goes
 * through a ProductDetailsErrorReporter. A failed setup or a disconnect is only logged.
 */
package app.billing

import android.util.Log
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

class BillingSetupListener(val manager: SubscriptionBillingManager) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d("f", "onBillingSetupFinished: " + billingResult.responseCode)
        // 0 is BillingResponseCode.OK; on any other code no query runs and no listener is told.
        if (billingResult.responseCode == 0) {
            getSubscriptionPurchases(manager)
            queryProductDetails(manager)
        }
    }

    private fun getSubscriptionPurchases(manager: SubscriptionBillingManager) {
        val billingClient = manager.billingClient
        val queryPurchasesParamsBuilder = QueryPurchasesParams.newBuilder()
        queryPurchasesParamsBuilder.setProductType("subs")
        billingClient.queryPurchasesAsync(
            queryPurchasesParamsBuilder.build(),
            PurchasesResponseListener { result, purchases ->
                // The purchases the store already holds go to the same listeners as new ones.
                if (result.responseCode == 0) {
                    // purchasesUpdatedListener and responseCodeListener are read when the result
                    // arrives, and a null one drops the result.
                    manager.purchasesUpdatedListener?.onPurchasesUpdated(purchases)
                } else {
                    manager.responseCodeListener?.onResponseCode(result.responseCode)
                }
            }
        )
    }

    private fun queryProductDetails(manager: SubscriptionBillingManager) {
        val subscriptionSKUList = manager.subscriptionSkus
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        // Starts empty on each setup; the reporter fills it by product id and hands it to
        // productDetailsListener.
        val productRelatedApps = HashMap<String, Any>()
        for (subscriptionSKU in subscriptionSKUList) {
            val productBuilder = QueryProductDetailsParams.Product.newBuilder()
            productBuilder.setProductType("subs")
            if (subscriptionSKU == null) {
                throw IllegalArgumentException("Product id must be provided.")
            }
            productList.add(productBuilder.setProductId(subscriptionSKU).build())
        }
        val queryProductDetailsParamsBuilder = QueryProductDetailsParams.newBuilder()
        // An empty subscriptionSkus throws IllegalArgumentException here, out of
        // onBillingSetupFinished, after the purchases query has already been sent.
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        // setProductList checks that all products except play pass subscriptions share one
        // product type; every product built above is "subs", so the check passes for this list.
        queryProductDetailsParamsBuilder.setProductList(productList)
        val queryProductDetailsParams = queryProductDetailsParamsBuilder.build()
        val billingClient = manager.billingClient

        val productDetailsResponseListener = ProductDetailsErrorReporter(manager, productRelatedApps)


        billingClient.queryProductDetailsAsync(
            queryProductDetailsParams,
            productDetailsResponseListener
        )
    }

    /**
     * Only logs; nothing here calls startConnection again.
     */
    override fun onBillingServiceDisconnected() {
        Log.d("f", "onBillingServiceDisconnected: ")
    }
}
