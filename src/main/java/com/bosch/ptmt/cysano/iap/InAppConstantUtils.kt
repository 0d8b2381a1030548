/*
 * Central string constants for the in-app subscription code: product ids, base plan ids, intent
 * and price keys and store links, plus small lookups over the product id sets. availableSkus
 * gathers every product id that can be queried, and the multi-license and affiliated-offer sets
 * back the lookups here and the replacement-mode choice in the purchase class.
 */
package com.bosch.ptmt.cysano.iap

object InAppConstantUtils {
    const val P1W = "P1W"
    const val P1M = "P1M"
    const val P1Y = "P1Y"

    const val TRIAL_DAYS = "14"

    const val PAYMENT_PERIOD_MONTHLY = "-1month"
    const val PAYMENT_PERIOD_ANNUAL = "-1year"

    const val BASE_PLAN_ID_DEMO = "pro-1week"
    /**
     * Base plan ids are built by appending a payment period, so this resolves to "pro-1month"; the
     * affiliated ids below resolve to exactly the same strings as these pro cloud ones.
     */
    const val BASE_PLAN_ID_PRO_CLOUD_MONTHLY = "pro${PAYMENT_PERIOD_MONTHLY}"
    const val BASE_PLAN_ID_PRO_CLOUD_ANNUALLY = "pro${PAYMENT_PERIOD_ANNUAL}"
    const val BASE_PLAN_ID_PRO_EXPORT_MONTHLY = "pro-export${PAYMENT_PERIOD_MONTHLY}"
    const val BASE_PLAN_ID_PRO_EXPORT_ANNUALLY = "pro-export${PAYMENT_PERIOD_ANNUAL}"
    const val BASE_PLAN_ID_MONTHLY_AFFILIATED = "pro${PAYMENT_PERIOD_MONTHLY}"
    const val BASE_PLAN_ID_ANNUALLY_AFFILIATED = "pro${PAYMENT_PERIOD_ANNUAL}"

    const val MONTHLY_PRICE = "monthly_price"
    const val ANNUAL_PRICE = "annual_price"

    const val NEW_TAG = "new"
    const val UPGRADE_TAG = "upgrade"

    const val SUBSCRIPTION_TYPE_SKU_EXTRA_KEY = "subscription_type_sku_extra_key"

    const val GOOGLE_PLAY_STORE_SUBSCRIPTION_URL =
        "https://play.google.com/store/account/subscriptions"
    const val MULTI_LICENSE_MANAGE_URL =
        "https://account.vendor.example/user-account"

    @JvmField
    val skuProCloud = "com.bosch.ptmt.cysano.pro"
    @JvmField
    val skuProExport = "com.bosch.ptmt.cysano.pro.export"
    @JvmField
    val skuMultiLicense3 = "com.bosch.ptmt.cysano.pro.group.3lic"
    @JvmField
    val skuMultiLicense5 = "com.bosch.ptmt.cysano.pro.group.5lic"
    @JvmField
    val skuMultiLicense10 = "com.bosch.ptmt.cysano.pro.group.10lic"
    @JvmField
    val skuMultiLicense15 = "com.bosch.ptmt.cysano.pro.group.15lic"
    @JvmField
    val skuMultiLicense20 = "com.bosch.ptmt.cysano.pro.group.20lic"
    @JvmField
    val skuMultiLicenseGroup = "com.bosch.ptmt.cysano.pro.group"
    @JvmField
    val skuMultiLicenseSet = setOf(skuMultiLicense3, skuMultiLicense5, skuMultiLicense10, skuMultiLicense15, skuMultiLicense20)

    @JvmField
    val skuAffiliatedDebug = "sls.com.bosch.ptmt.cysano.pro"
    @JvmField
    val skuDemoDebug = "demo.com.bosch.ptmt.cysano"

    private val skuProCloudAffiliatedOffers = setOf("com.bosch.ptmt.cysano.pro.offer1", "com.bosch.ptmt.cysano.pro.offer2", "com.bosch.ptmt.cysano.pro.offer3")

    private val skuAffiliatedOffers = skuProCloudAffiliatedOffers

    /**
     * Joins four single ids, the five multi-license ids and the three affiliated offers, giving
     * twelve entries in that order.
     */
    @JvmField
    val availableSkus = listOf(skuProCloud, skuAffiliatedDebug, skuDemoDebug, skuProExport) + skuMultiLicenseSet + skuAffiliatedOffers

    /**
     * Returns the first multi-license id in the order of products, or null when the list is empty
     * or holds none; a list of the pro id then the 5-license id yields the 5-license id.
     */
    @JvmStatic
    fun findMatchingMultiLicenseSku(products: List<String>): String? {
        for (sku in products) {
            if (skuMultiLicenseSet.contains(sku)) {
                return sku
            }
        }
        return null
    }

    fun isAffiliatedPurchaseOffer(productId: String) = skuProCloudAffiliatedOffers.contains(productId)

    /**
     * Any affiliated offer id maps to skuProCloud; a null or any other id gives null.
     */
    fun getRelatedProductId(affiliatedProductId: String?): String? {
        if (skuProCloudAffiliatedOffers.contains(affiliatedProductId))
            return skuProCloud
        return null
    }

}
