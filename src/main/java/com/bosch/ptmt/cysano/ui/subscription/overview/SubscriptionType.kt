/*
 * Resolves a plan type's store product ID through the period extensions; a null period or a type
 * other than the three handled gives an empty string.
 */
package com.bosch.ptmt.cysano.ui.subscription.overview

import subscription.SubscriptionPeriod

fun SubscriptionType.getSku(
    subscriptionPeriod: SubscriptionPeriod?,
    licenseAmount: Int = 0
): String {
    return when (this) {
        SubscriptionType.PRO_EXPORT -> {
            subscriptionPeriod?.skuForProExport ?: ""
        }

        SubscriptionType.PRO_CLOUD -> {
            subscriptionPeriod?.skuForProCloud ?: ""
        }

        SubscriptionType.PRO_MULTI_LICENSE -> {
            subscriptionPeriod?.getSkuForMultiLicense(licenseAmount) ?: ""
        }

        else -> ""
    }
}

enum class SubscriptionType {
    PRO_CLOUD,
    PRO_EXPORT,
    BASIC,
    AFFILIATED,
    DEMO,
    PRO_MULTI_LICENSE
}
