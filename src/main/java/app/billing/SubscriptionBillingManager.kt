package app.billing

import app.tracking.TrackingHelper
import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.Purchase
import com.bosch.ptmt.cysano.exception.InAppPurchaseException
import com.bosch.ptmt.cysano.ui.UserSubscriptionFlowManager

/**
 * Creates the billing client and starts connecting if it isn't ready. Any of the listeners may be
 * null.
 */
class SubscriptionBillingManager(
    context: Context,
    purchaseResultListener: UserSubscriptionFlowManager?,
    responseCodeListener: UserSubscriptionFlowManager?,
    purchasesUpdatedListener: UserSubscriptionFlowManager?,
    productDetailsListener: UserSubscriptionFlowManager?,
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
    productDetails: h.f_2?,
    purchases: List<Purchase>,
    isCurrentPlan: Boolean
)
    {
        try {
            if (billingClient.c() && productDetails != null) {
                val offers = productDetails.h
                if (offers != null) {
                    for (offer in offers) {
                        val offerDetails = offer as h.f_2.d_2
                        val offerLog = "TOF ${offerDetails.b} ${offerDetails.a}"
                        println(offerLog)
                    }
                }
                // The id and token come from the first purchase only. With no purchases both stay
                // empty, and launchBillingFlow then adds no replacement parameters.
                val productId = if (purchases.size > 0) purchases[0].b()[0] as String else ""
                var token = ""
                val pr = buildProductDetailsParams(productDetails, isCurrentPlan)
                if (purchases.size > 0) token = purchases[0].a()
                this.launchBillingFlow(productId, pr, token, activity)
            }
        } catch (e: Exception) {
            throw InAppPurchaseException(e.message, e)
        }
    }
    /**
     * Declared before billingClientLazy, so it is already set when init first builds the client.
     */
    val purchasesListener = androidx.compose.ui.graphics.colorspace.d_2(this, 5)

    /**
     * Replacement parameters are added only for a non-empty productId. The mode is 5 for the two
     * listed product ids and 4 for any other.
     */
    fun launchBillingFlow(
        productId: String, subscriptionProductDetailsParamsList: List<h.e_2.b_2>,
        oldToken: String, activity: AppCompatActivity
    ) {
        val flowParamsBuilder = h.e_2.a_2()
        flowParamsBuilder.a = ArrayList(subscriptionProductDetailsParamsList)

        if (productId.length > 0) {
            val paramsBuilder = h.e_2.c.a_2()
            paramsBuilder.a = oldToken

            // Replacement mode depends on the purchased product
            paramsBuilder.d = if (productId == "com.bosch.ptmt.cysano.pro" || productId == "com.bosch.ptmt.cysano.pro.export") 5 else 4
            val param = paramsBuilder.a()

            val updateParamsBuilder = h.e_2.c.a_2()
            updateParamsBuilder.a = param.a
            updateParamsBuilder.d = param.c
            updateParamsBuilder.e = param.d
            updateParamsBuilder.b = param.b
            flowParamsBuilder.b = updateParamsBuilder
        }

        TrackingHelper.trackData("System IAP Screen",null)

        val billingClient = billingClient
        // Validates the product details parameters before building the flow parameters
        val productDetailsParamsList = flowParamsBuilder.a
        // An empty or null product list throws before the flow is built.
        val hasProducts = productDetailsParamsList != null && !productDetailsParamsList.isEmpty()
        if (!hasProducts) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        val firstParams = flowParamsBuilder.a[0] as h.e_2.b_2
        // Every entry after the first must match the first entry's product type, unless it is
        // "play_pass_subs".
        for (index in 0 until flowParamsBuilder.a.size) {
            val params = flowParamsBuilder.a[index] as h.e_2.b_2?
            if (params == null) {
                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            }
            if (index != 0) {
                val details = params.a
                if (details.d != firstParams.a.d && details.d != "play_pass_subs") {
                    throw IllegalArgumentException("All products should have same ProductType.")
                }
            }
        }
        // The package names must match unless either entry is "play_pass_subs".
        val packageName = firstParams.a.b.optString("packageName")
        for (item in flowParamsBuilder.a) {
            val params = item as h.e_2.b_2
            if (firstParams.a.d != "play_pass_subs" && params.a.d != "play_pass_subs"
                && packageName != params.a.b.optString("packageName")
            ) {
                throw IllegalArgumentException("All products must have the same package name.")
            }
        }
        val flowParams = h.e_2()
        // hasProducts is always true here, so this is true exactly when the first entry has a
        // non-empty packageName.
        flowParams.a = if (!hasProducts || (flowParamsBuilder.a[0] as h.e_2.b_2).a.b.optString("packageName").isEmpty()) false else true
        flowParams.b = null
        flowParams.c = null
        flowParams.d = flowParamsBuilder.b.a()
        flowParams.f = ArrayList()
        flowParams.g = false
        val paramsList = flowParamsBuilder.a
        val productDetailsParams: com.google.android.gms.internal.play_billing.g_2
        if (paramsList != null) {
            productDetailsParams = com.google.android.gms.internal.play_billing.g_2.v(paramsList)
        } else {
            com.google.android.gms.internal.play_billing.g_2.b
            productDetailsParams = com.google.android.gms.internal.play_billing.m_2.j
        }
        flowParams.e = productDetailsParams

        // Launch the billing flow
        billingClient.d(activity, flowParams)
    }

    /**
     * Every read goes through the lazy, so the client is built once, on first access.
     */
    val billingClient: h.b_2
        get() = billingClientLazy.value

    /**
     * Reads this.context when first run, so it must not run before init assigns context. The
     * listener and pending-purchases checks pass because both are set just above.
     */
    val billingClientLazy: Lazy<h.b_2> = lazy<h.b_2> {
        // Builds the billing client with pending purchases enabled and the purchases listener
        val context = this.context
        val builder = h.b_2.a_2(context)
        builder.a = h.a0_2(0)
        builder.b = purchasesListener
        if (context == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        if (builder.b == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        if (builder.a == null) {
            throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
        }
        if (builder.b != null) h.c(context, builder.b) else h.c(context)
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
        if (!billingClient.c()) {
            Log.d("f", "BillingClient: Start connection...")
            billingClient.g(BillingSetupListener(this))
        }
    }

    companion object {
        const val DEFAULT_CODE: Int = 0

        /**
         * Returns a one-entry list. The token is the first offer accepted by ah.q_2.S with
         * "-1year" when isYearly and "-1month" otherwise, or "" if none matches.
         */
        @JvmStatic
        fun buildProductDetailsParams(
            productDetails: h.f_2,
            isYearly: Boolean
        ): kotlin.collections.List<h.e_2.b_2 > {
            val productInfo1 = h.e_2.b_2.a_2()
            productInfo1.a = productDetails
            // The one-time offer supplies the initial offer token
            if (productDetails.a() != null) {
                val oneTimeOfferToken = productDetails.a().a
                if (oneTimeOfferToken != null) {
                    productInfo1.b = oneTimeOfferToken
                }
            }
            var dt: String?
            if (productDetails.h != null) {
                val suffix = if (isYearly) "-1year" else "-1month"
                val obj = productDetails.h
                    .firstOrNull { ah.q_2.S((it as h.f_2.d_2).a, suffix) } as h.f_2.d_2?
                dt = obj?.c
                if (dt == null) dt = ""
            } else {
                dt = ""
            }

            // Always replaces the one-time offer token set above.
            productInfo1.b = dt
            val details = productInfo1.a
                ?: throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
            details.h
            return listOf(h.e_2.b_2(productInfo1))
        }
    }
}
