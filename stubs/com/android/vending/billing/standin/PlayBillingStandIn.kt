/*
 * STAND-IN for the host "Google Play's billing service" (the Play Store app's in-app billing service, which is not
 * on this machine). The served Play Billing library (com.android.billingclient:billing 7.1.1, which stays in the
 * build) binds the service of package com.android.vending for the action
 * com.android.vending.billing.InAppBillingService.BIND and calls it through the binder interface
 * com.android.vending.billing.IInAppBillingService. This class is that binder: it answers the transactions the
 * library sends, as Play answers a user who has bought nothing:
 *   1 / 10  isBillingSupported(ExtraParams): OK for "subs" and "inapp";
 *   901     getSkuDetailsExtraParams: the asked-for products that its catalogue PlayBillingStandIn.json (beside
 *           this file) holds, with their titles, base plans and prices; other ids are left out;
 *   11      getPurchasesExtraParams: no purchases;
 *   8       getBuyIntentExtraParams: a buy intent opening Play's purchase sheet for the chosen offer;
 *   902     acknowledgePurchaseExtraParams: ITEM_NOT_OWNED (it knows no purchase).
 * The purchase sheet's answer (purchaseSheetResult) is always "closed without paying", so every purchase flow ends
 * unpaid. It never answers paid; nothing here can be set to paid.
 * Use: the host's part (the tests and the start command, through Hosts) registers it as the service that answers
 * the library's bind intent (bindIntent), and hands Play's sheet answer back to the library's proxy activity.
 */
package com.android.vending.billing.standin

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import org.json.JSONArray
import org.json.JSONObject
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class PlayBillingStandIn(private val context: Context) : Binder() {

    companion object {
        const val PLAY_PACKAGE = "com.android.vending"
        const val BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND"
        const val DESCRIPTOR = "com.android.vending.billing.IInAppBillingService"
        /** The service's component in Play's package, as a device's package manager resolves it. */
        val SERVICE = ComponentName(PLAY_PACKAGE, "com.android.vending.billing.InAppBillingService")
        /** Action of the intent that opens Play's purchase sheet (the buy intent's target). */
        const val PURCHASE_SHEET_ACTION = "com.android.vending.billing.PURCHASE"

        private const val IS_BILLING_SUPPORTED = 1
        private const val GET_BUY_INTENT_EXTRA_PARAMS = 8
        private const val IS_BILLING_SUPPORTED_EXTRA_PARAMS = 10
        private const val GET_PURCHASES_EXTRA_PARAMS = 11
        private const val GET_SKU_DETAILS_EXTRA_PARAMS = 901
        private const val ACKNOWLEDGE_PURCHASE_EXTRA_PARAMS = 902

        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ITEM_NOT_OWNED = 8

        /** The bind intent the library builds once the package manager has resolved the service. */
        fun bindIntent(): Intent = Intent(BIND_ACTION).setPackage(PLAY_PACKAGE).setComponent(SERVICE)
    }

    /** Products by id, read once from the catalogue beside this class. */
    private val catalogue: Map<String, JSONObject> by lazy {
        val text = PlayBillingStandIn::class.java.getResourceAsStream("PlayBillingStandIn.json")!!
            .bufferedReader().use { it.readText() }
        val json = JSONObject(text)
        val currency = json.getString("currency")
        val products = json.getJSONArray("products")
        (0 until products.length()).map { products.getJSONObject(it).put("currency", currency) }
            .associateBy { it.getString("productId") }
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code !in setOf(IS_BILLING_SUPPORTED, GET_BUY_INTENT_EXTRA_PARAMS, IS_BILLING_SUPPORTED_EXTRA_PARAMS,
                GET_PURCHASES_EXTRA_PARAMS, GET_SKU_DETAILS_EXTRA_PARAMS, ACKNOWLEDGE_PURCHASE_EXTRA_PARAMS)) {
            return super.onTransact(code, data, reply, flags)
        }
        data.enforceInterface(DESCRIPTOR)
        data.readInt() // API version
        val packageName = data.readString().orEmpty()
        reply!!.writeNoException()
        when (code) {
            IS_BILLING_SUPPORTED, IS_BILLING_SUPPORTED_EXTRA_PARAMS -> {
                val type = data.readString()
                reply.writeInt(if (type == "subs" || type == "inapp") OK else DEVELOPER_ERROR)
            }
            GET_SKU_DETAILS_EXTRA_PARAMS -> {
                data.readString() // product type
                val asked = readBundle(data)?.getStringArrayList("ITEM_ID_LIST").orEmpty()
                writeBundle(reply, productDetails(asked, packageName))
            }
            GET_PURCHASES_EXTRA_PARAMS -> writeBundle(reply, ownedPurchases())
            GET_BUY_INTENT_EXTRA_PARAMS -> {
                val productId = data.readString().orEmpty()
                data.readString() // product type
                data.readString() // developer payload
                val offerTokens = readBundle(data)?.getStringArrayList("SKU_OFFER_ID_TOKEN_LIST").orEmpty()
                writeBundle(reply, buyIntent(productId, offerTokens.firstOrNull().orEmpty()))
            }
            ACKNOWLEDGE_PURCHASE_EXTRA_PARAMS -> writeBundle(reply, response(ITEM_NOT_OWNED, "Unknown purchase token."))
        }
        return true
    }

    /**
     * Play's purchase sheet's answer to the buy intent [sheet]: the user leaves it without paying. The result code
     * and data go back to the activity that started the sheet.
     */
    fun purchaseSheetResult(sheet: Intent): Pair<Int, Intent> =
        Activity.RESULT_CANCELED to Intent().putExtra("RESPONSE_CODE", USER_CANCELED)
            .putExtra("DEBUG_MESSAGE", "Purchase of ${sheet.getStringExtra("productId")} closed without payment.")

    private fun productDetails(asked: List<String>, packageName: String): Bundle {
        val details = ArrayList(asked.mapNotNull { catalogue[it] }.map { productJson(it, packageName).toString() })
        return response(OK, "").apply { putStringArrayList("DETAILS_LIST", details) }
    }

    /** A product in the form Play hands to the library: each base plan is one offer with one pricing phase. */
    private fun productJson(product: JSONObject, packageName: String): JSONObject {
        val productId = product.getString("productId")
        val currency = product.getString("currency")
        val format = NumberFormat.getCurrencyInstance(Locale.US).apply { this.currency = Currency.getInstance(currency) }
        val offers = JSONArray()
        val plans = product.getJSONArray("plans")
        for (i in 0 until plans.length()) {
            val plan = plans.getJSONObject(i)
            val price = plan.getString("price").toBigDecimal()
            val phase = JSONObject()
                .put("formattedPrice", format.format(price))
                .put("priceAmountMicros", price.movePointRight(6).toLong())
                .put("priceCurrencyCode", currency)
                .put("billingPeriod", plan.getString("billingPeriod"))
                .put("billingCycleCount", 0)
                .put("recurrenceMode", 1)
            offers.put(JSONObject()
                .put("basePlanId", plan.getString("basePlanId"))
                .put("offerIdToken", offerToken(productId, plan.getString("basePlanId")))
                .put("offerTags", JSONArray())
                .put("pricingPhases", JSONArray().put(phase)))
        }
        return JSONObject()
            .put("productId", productId)
            .put("type", "subs")
            .put("title", product.getString("title"))
            .put("name", product.getString("title"))
            .put("description", "")
            .put("packageName", packageName)
            .put("skuDetailsToken", "details:$productId")
            .put("subscriptionOfferDetails", offers)
    }

    private fun offerToken(productId: String, basePlanId: String) = "offer:$productId:$basePlanId"

    private fun ownedPurchases(): Bundle = response(OK, "").apply {
        putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ArrayList())
        putStringArrayList("INAPP_PURCHASE_DATA_LIST", ArrayList())
        putStringArrayList("INAPP_DATA_SIGNATURE_LIST", ArrayList())
    }

    /** Refuses products it doesn't offer and offer tokens of another product; else the intent for the sheet. */
    private fun buyIntent(productId: String, offerToken: String): Bundle {
        if (catalogue[productId] == null) return response(ITEM_UNAVAILABLE, "Unknown product $productId.")
        if (!offerToken.startsWith("offer:$productId:")) return response(DEVELOPER_ERROR, "Offer token of another product.")
        val sheet = Intent(PURCHASE_SHEET_ACTION).setPackage(PLAY_PACKAGE)
            .putExtra("productId", productId).putExtra("offerToken", offerToken)
        val pending = PendingIntent.getActivity(context, productId.hashCode(), sheet, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        return response(OK, "").apply { putParcelable("BUY_INTENT", pending) }
    }

    private fun response(code: Int, message: String) = Bundle().apply {
        putInt("RESPONSE_CODE", code)
        putString("DEBUG_MESSAGE", message)
    }

    private fun readBundle(data: Parcel): Bundle? =
        if (data.readInt() != 0) Bundle.CREATOR.createFromParcel(data) else null

    private fun writeBundle(reply: Parcel, bundle: Bundle) {
        reply.writeInt(1)
        bundle.writeToParcel(reply, 0)
    }
}
