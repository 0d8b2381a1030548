/*
 * A subscription bought in the Play Store: the purchase, the plan's period and the product sku.
 */
package com.bosch.ptmt.cysano.functionality.subscription.confirmation

import com.android.billingclient.api.Purchase
import subscription.SubscriptionPeriod

data class ProcessPlaystoreSubscriptionInput(
    val purchase: Purchase?,
    val subscriptionPeriod: SubscriptionPeriod?,
    val productSku: String
)
