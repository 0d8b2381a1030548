/*
 * What the cloud is told about a Play Store purchase: the product sku, the payment period
 * ("-1month"/"-1year" suffix of the plan), the purchase and the voucher used, if any.
 */
package com.bosch.ptmt.cysano.functionality.subscription.confirmation

import com.android.billingclient.api.Purchase

data class SendSubscriptionNotificationToCloudInput(
    val sku: String,
    val paymentPeriod: String,
    val purchase: Purchase,
    val voucherId: String?
)
