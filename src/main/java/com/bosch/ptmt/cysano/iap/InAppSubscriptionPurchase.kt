/*
 * Wraps the Play Billing client for subscriptions and reports every outcome through the nullable
 * listener callbacks. Building the class creates the client lazily and connects it; once setup
 * succeeds, it queries the subscriptions already owned and the details of the configured product
 * ids. Purchase updates go through one listener: a success acknowledges each purchased item and
 * forwards the list, failures go to the unable-to-purchase callback, and a disconnect reconnects.
 * launchBillingFLow turns a chosen product and offer token into a billing flow, adding upgrade
 * parameters when a subscription is already held. endConnection releases the client when the
 * caller is done.
 */
package com.bosch.ptmt.cysano.iap

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsParams.Product
import com.android.billingclient.api.QueryPurchasesParams
import com.bosch.ptmt.cysano.data.repository.user.UserRepository
import com.bosch.ptmt.cysano.exception.InAppPurchaseException
import com.bosch.ptmt.cysano.tealium.DataLayerImpl
import com.bosch.ptmt.cysano.tealium.TealiumHelper

/**
 * Listeners are mutable and nullable; any that is null when its event fires makes that event be
 * dropped without notice.
 */
class InAppSubscriptionPurchase(
    val context: Context,
    var ackSubscriptionListener: AckSubscriptionListener?,
    var ackSubscriptionUnableToPurchaseListener: AckSubscriptionUnableToPurchaseListener?,
    var purchaseHistoryResponseListener: PurchaseHistoryResponseListener?,
    var subscriptionProductResponseListener: SubscriptionProductResponseListener?,
    val subscriptionSKUList: List<String>,
    val userRepository: UserRepository
) {

    companion object {
        private const val TAG = "InAppSubscriptionPurchase"
    }


    /**
     * Receives every purchase update from the client, including those from flows started by
     * launchBillingFLow.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, list ->
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    list?.let {
                        //for acknowledging subscriptions and others
                        for (purchase in it) {
                            acknowledgeSubscriptionPurchase(purchase)
                        }
                    }
                    // The list is forwarded even when it is null, and right after the acknowledge
                    // calls are started, so acknowledgement callbacks can arrive later than this
                    // one.
                    purchaseHistoryResponseListener?.onPurchaseHistoryResponse(list)
                }
                // Both codes reach the error callback, but only a cancellation is also tracked as
                // an analytics event.
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, BillingClient.BillingResponseCode.USER_CANCELED -> {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                        // Uses the first product of the first purchase; null when the list is null
                        // or empty or that purchase holds no products.
                        val productId = (list?.let {
                            if (it.isNotEmpty() && it[0].products.isNotEmpty()) {
                                it[0].products[0]
                            } else null
                        })
                        val data = DataLayerImpl(
                            "Subscription Canceled",
                            productId, null
                        ).getData()
                        TealiumHelper.trackEvent("IAP", data)
                    }
                    acknowledgeSubscriptionError(
                        billingResult.responseCode,
                        billingResult.debugMessage
                    )
                }

                // Any response code not named in this when is ignored and produces no callback.
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, BillingClient.BillingResponseCode.DEVELOPER_ERROR, BillingClient.BillingResponseCode.ERROR, BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, BillingClient.BillingResponseCode.ITEM_NOT_OWNED, BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE, BillingClient.BillingResponseCode.SERVICE_TIMEOUT ->

                    acknowledgeSubscriptionError(
                        billingResult.responseCode,
                        billingResult.debugMessage
                    )

                // Reconnecting reruns the owned-purchase and product-detail queries once setup
                // succeeds, so those callbacks fire again.
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                    startConnection()
                }
            }
        }

    private fun acknowledgeSubscriptionError(responseCode: Int, debugMessage: String) {
        ackSubscriptionUnableToPurchaseListener?.onAckSubscriptionUnableToPurchase(
            responseCode,
            debugMessage
        )
    }

    /**
     * Only PURCHASED items are acknowledged; pending ones are skipped here. The listener receives
     * the acknowledge result whatever its code, so it must check billingResult itself.
     */
    private fun acknowledgeSubscriptionPurchase(purchase: Purchase) {
        if (purchase.purchaseState == PurchaseState.PURCHASED) {
            val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                Log.d("purchase", "Purchase Acknowledged")
                ackSubscriptionListener?.onAckSubscriptionPurchased(
                    billingResult = billingResult,
                    purchase = purchase
                )
            }
        }

    }

    /**
     * The builder reads purchasesUpdatedListener, so this property and that listener must stay
     * declared above the init block that first touches the client; moved below it, the listener
     * field would still be null when read.
     */
    private val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(context)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .setListener(purchasesUpdatedListener)
            .build()

    }

    init {
        if (billingClient.isReady.not())
        {
            Log.d(TAG, "BillingClient: Start connection...")
            startConnection()
        }
    }

    private fun startConnection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.d(TAG, "onBillingSetupFinished: ${billingResult.responseCode}")
                // Only a successful setup starts the queries; a failed setup produces no listener
                // callback at all.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    fetchAlreadyPurchasedItems()
                    fetchSubscriptionSKUDetails(subscriptionSKUList)
                }
            }

            // Only logs; the connection is restarted solely when a purchase update reports
            // SERVICE_DISCONNECTED.
            override fun onBillingServiceDisconnected() {
                Log.d(TAG, "onBillingServiceDisconnected: ")
            }
        })
    }


    /**
     * Asks for each id as a subscription product and hands the listener a map keyed by product id;
     * ids the store does not return are simply absent, and a non-OK result gives no callback.
     */
    private fun fetchSubscriptionSKUDetails(subscriptionSKUList: List<String>) {
        val productDetailList = mutableListOf<Product>()
        val skuHashMap = HashMap<String, ProductDetails>()

        subscriptionSKUList.forEach {
            productDetailList.add(
                Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        }

        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(productDetailList)
                .build()
        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (item in productDetailsList) {
                    // A repeated productId keeps the last details seen.
                    skuHashMap[item.productId] = item
                }
                subscriptionProductResponseListener?.onSubscriptionProductListResponse(skuHashMap)
            }
        }
    }

    /**
     * Reports the current subscriptions; the listener is called whatever the result code, so a
     * failed query reaches it as well.
     */
    private fun fetchAlreadyPurchasedItems() {
        val params =  QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()

        billingClient.queryPurchasesAsync(
            params
        ) { billingResult, list ->
            purchaseHistoryResponseListener?.onPurchaseHistoryResponse(list)
        }
    }

    /**
     * Does nothing when the client is not ready or productDetails is null; any exception thrown
     * while building or launching is rethrown wrapped in InAppPurchaseException.
     */
    @Throws(InAppPurchaseException::class)
    fun launchBillingFLow(activity: Activity, productDetails: ProductDetails?, purchasesList: List<Purchase>, token: String) {
        try {
            if (billingClient.isReady) {
                productDetails?.let { productDetails ->

                    val currentPurchasedSubscriptionSKU = if (purchasesList.size > 0) {
                        purchasesList[0].products[0]

                    } else {
                        ""
                    }

                    val productDetailsParamsList = buildProductDetailsParamList(productDetails, token)
                    val purchaseToken = if (purchasesList.size > 0) {
                        purchasesList[0].purchaseToken
                    } else {
                        ""
                    }

                    buildAndLaunchBillingFlow(
                        currentPurchasedSubscriptionSKU,
                        productDetailsParamsList,
                        purchaseToken, activity
                    )
                }
            }
        } catch (e: Exception) {
            throw InAppPurchaseException(e.message, e)
        }

    }


    private fun buildAndLaunchBillingFlow(
        sku: String, productDetailsParamsList: List<ProductDetailsParams>, purchaseToken: String, activity: Activity
    ) {
        val builder = BillingFlowParams.newBuilder()
        builder.setProductDetailsParamsList(productDetailsParamsList)
        // Upgrade parameters are added only when a current product exists, replacing it by its
        // purchase token with the mode from getReplacementMode.
        if (sku.isNotEmpty()) {
            builder.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(purchaseToken)
                    .setSubscriptionReplacementMode(getReplacementMode(sku))
                    .build()
            )
        }
        // The analytics view is tracked before the flow launches, so it is recorded even if
        // launching fails.
        TealiumHelper.trackView("System IAP Screen")
        billingClient.launchBillingFlow(activity, builder.build())
    }


    private fun buildProductDetailsParamList(productDetails: ProductDetails, token: String): List<ProductDetailsParams> {
        return listOf(
            ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(token)
                .build()
        )
    }

    /**
     * Nothing public restarts the connection afterwards, so billing again needs a new instance.
     */
    fun endConnection() {
        if (billingClient.isReady)
            billingClient.endConnection()
    }

    /**
     * Held pro cloud, pro export, multi-license or affiliated-offer ids all give
     * CHARGE_FULL_PRICE; for example skuProExport gives CHARGE_FULL_PRICE, while skuDemoDebug or
     * any other id falls through to DEFERRED.
     */
    private fun getReplacementMode(existingSKU: String): Int {
        if (listOf(InAppConstantUtils.skuProCloud, InAppConstantUtils.skuProExport).contains(existingSKU))
            return BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE

        if (InAppConstantUtils.skuMultiLicenseSet.contains(existingSKU))
            return BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE

        if (InAppConstantUtils.isAffiliatedPurchaseOffer(existingSKU))
            return BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE



        return BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.DEFERRED
    }
}
