/*
 * Told when Play has answered the acknowledgement of a purchased subscription.
 */
package com.bosch.ptmt.cysano.iap

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

interface AckSubscriptionListener {
    fun onAckSubscriptionPurchased(billingResult: BillingResult?, purchase: Purchase?)
}
