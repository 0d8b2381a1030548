package app.billing

import app.tracking.TrackingHelper
import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.bosch.ptmt.cysano.exception.InAppPurchaseException
import com.bosch.ptmt.cysano.ui.UserSubscriptionFlowManager

/**
 * Creates the billing client and starts connecting if it isn't ready. Any of the listeners may be
 * null.
 */
class SubscriptionBillingManager(
    context: Context,
    purchaseResultListener: UserSubscriptionFlowManager<*>?,
    responseCodeListener: UserSubscriptionFlowManager<*>?,
    purchasesUpdatedListener: UserSubscriptionFlowManager<*>?,
    productDetailsListener: UserSubscriptionFlowManager<*>?,
    subscriptionSKUList: List<String>
) {
    val context: Context

    var purchaseResultListener: PurchaseResultListener? = null
    var responseCodeListener: ResponseCodeListener? = null

    var purchasesUpdatedListener: PurchasesUpdatedListener? = null
    var productDetailsListener: ProductDetailsListener? = null
    val subscriptionSkus: List<String>
    /**
     * Does nothing unless the client is ready and productDetails is non-null. isCurrentPlan is
     * passed as isYearly, so true selects the one-year offer. Any exception is rethrown as
     * InAppPurchaseException.
     */
    @Throws(InAppPurchaseException::class)
     fun launchPurchase(
    activity: AppCompatActivity,
    productDetails: ProductDetails?,
    purchases: List<Purchase>,
    isCurrentPlan: Boolean
)
    {
        try {
            if (billingClient.isReady() && productDetails != null) {
                val offers = productDetails.subscriptionOfferDetails
                if (offers != null) {
                    for (offer in offers) {
                        val offerDetails = offer as ProductDetails.SubscriptionOfferDetails
                        val offerLog = "TOF ${offerDetails.offerId} ${offerDetails.basePlanId}"
                        println(offerLog)
                    }
                }
                // The id and token come from the first purchase only. With no purchases both stay
                // empty, and launchBillingFlow then adds no replacement parameters.
                val productId = if (purchases.size > 0) purchases[0].products[0] as String else ""
                var token = ""
                val pr = buildProductDetailsParams(productDetails, isCurrentPlan)
                if (purchases.size > 0) token = purchases[0].purchaseToken
                this.launchBillingFlow(productId, pr, token, activity)
            }
        } catch (e: Exception) {
            throw InAppPurchaseException(e.message, e)
        }
    }
    /**
     * Declared before billingClientLazy, so it is already set when init first builds the client.
     */
    val purchasesListener = com.android.billingclient.api.PurchasesUpdatedListener { billingResult, purchases ->
        // Each purchase of a successful flow goes to the result listener; any other code goes to
        // the response code listener.
        if (billingResult.responseCode == 0 && purchases != null) {
            for (purchase in purchases) {
                this@SubscriptionBillingManager.purchaseResultListener?.onPurchaseResult(billingResult, purchase)
            }
        } else {
            this@SubscriptionBillingManager.responseCodeListener?.onResponseCode(billingResult.responseCode)
        }
    }

    /**
     * Replacement parameters are added only for a non-empty productId. The mode is 5 for the two
     * listed product ids and 4 for any other.
     */
    fun launchBillingFlow(
        productId: String, subscriptionProductDetailsParamsList: List<BillingFlowParams.ProductDetailsParams>,
        oldToken: String, activity: AppCompatActivity
    ) {
        val flowParamsBuilder = BillingFlowParams.newBuilder()
        flowParamsBuilder.setProductDetailsParamsList(ArrayList(subscriptionProductDetailsParamsList))

        if (productId.length > 0) {
            val paramsBuilder = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
            paramsBuilder.setOldPurchaseToken(oldToken)

            // Replacement mode depends on the purchased product
            paramsBuilder.setSubscriptionReplacementMode(if (productId == "com.bosch.ptmt.cysano.pro" || productId == "com.bosch.ptmt.cysano.pro.export") 5 else 4)
            val param = paramsBuilder.build()

            // setSubscriptionUpdateParams keeps a copy of the token and replacement mode.
            flowParamsBuilder.setSubscriptionUpdateParams(param)
        }

        TrackingHelper.trackData("System IAP Screen", hashMapOf())

        val billingClient = billingClient
        // build() checks that product details are given, that none is null, and that all share one
        // product type and package name (except "play_pass_subs"); a failed check throws
        // IllegalArgumentException.
        val flowParams = flowParamsBuilder.build()

        // Launch the billing flow
        billingClient.launchBillingFlow(activity, flowParams)
    }

    /**
     * Every read goes through the lazy, so the client is built once, on first access.
     */
    val billingClient: BillingClient
        get() = billingClientLazy.value

    /**
     * Reads this.context when first run, so it must not run before init assigns context. The
     * listener and pending-purchases checks pass because both are set just above.
     */
    val billingClientLazy: Lazy<BillingClient> = lazy<BillingClient> {
        // Builds the billing client with pending purchases enabled and the purchases listener
        val context = this.context
        val builder = BillingClient.newBuilder(context)
        builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        builder.setListener(purchasesListener)
        // build() throws IllegalArgumentException without a context, a purchases listener or
        // pending purchases for one-time products.
        builder.build()
    }

    init {
        // Must come before the first billingClient read below, since building the client needs
        // context.
        this.context = context
        this.purchaseResultListener = purchaseResultListener
        this.responseCodeListener = responseCodeListener
        this.purchasesUpdatedListener = purchasesUpdatedListener
        this.productDetailsListener = productDetailsListener
        this.subscriptionSkus = subscriptionSKUList
        // The setup listener queries purchases and product details once the connection succeeds.
        if (!billingClient.isReady()) {
            Log.d("f", "BillingClient: Start connection...")
            billingClient.startConnection(BillingSetupListener(this))
        }
    }

    companion object {
        const val DEFAULT_CODE: Int = 0

        /**
         * Returns a one-entry list. The token is the first offer whose id ends with
         * "-1year" when isYearly and "-1month" otherwise, or "" if none matches.
         */
        @JvmStatic
        fun buildProductDetailsParams(
            productDetails: ProductDetails,
            isYearly: Boolean
        ): kotlin.collections.List<BillingFlowParams.ProductDetailsParams > {
            val productInfo1 = BillingFlowParams.ProductDetailsParams.newBuilder()
            // setProductDetails also takes the one-time offer's token as the initial offer token
            productInfo1.setProductDetails(productDetails)
            var dt: String?
            if (productDetails.subscriptionOfferDetails != null) {
                val suffix = if (isYearly) "-1year" else "-1month"
                val obj = productDetails.subscriptionOfferDetails!!
                    .firstOrNull { (it as ProductDetails.SubscriptionOfferDetails).basePlanId.endsWith(suffix) } as ProductDetails.SubscriptionOfferDetails?
                dt = obj?.offerToken
                if (dt == null) dt = ""
            } else {
                dt = ""
            }

            // Always replaces the one-time offer token set above.
            productInfo1.setOfferToken(dt)
            // build() throws NullPointerException when no ProductDetails was set.
            return listOf(productInfo1.build())
        }
    }
}
