/*
 * Maps subscription periods and license counts to store product IDs from InAppConstantUtils;
 * monthly and annual periods of one plan share the same ID, and any unmatched case yields an empty
 * string.
 */
package com.bosch.ptmt.cysano.ui.subscription.overview

import com.bosch.ptmt.cysano.iap.InAppConstantUtils
import subscription.SubscriptionPeriod

val SubscriptionPeriod.skuForProExport: String
    get() {
        return when (this) {
            SubscriptionPeriod.PRO_EXPORT_MONTHLY -> InAppConstantUtils.skuProExport
            SubscriptionPeriod.PRO_EXPORT_ANNUALLY -> InAppConstantUtils.skuProExport
            else -> ""
        }
    }

val SubscriptionPeriod.skuForProCloud: String
    get() {
        return when (this) {
            SubscriptionPeriod.PRO_CLOUD_MONTHLY -> InAppConstantUtils.skuProCloud
            SubscriptionPeriod.PRO_CLOUD_ANNUALLY -> InAppConstantUtils.skuProCloud
            else -> ""
        }
    }

/**
 * The receiver is never read; only licenseAmount picks the ID, so 3, 5, 10, 15 or 20 match and,
 * say, 4 returns "".
 */
fun SubscriptionPeriod.getSkuForMultiLicense(licenseAmount: Int): String {
    return when (licenseAmount) {
        3 -> InAppConstantUtils.skuMultiLicense3
        5 -> InAppConstantUtils.skuMultiLicense5
        10 -> InAppConstantUtils.skuMultiLicense10
        15 -> InAppConstantUtils.skuMultiLicense15
        20 -> InAppConstantUtils.skuMultiLicense20
        else -> ""
    }
}
