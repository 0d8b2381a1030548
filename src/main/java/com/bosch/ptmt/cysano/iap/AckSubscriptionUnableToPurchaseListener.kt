/*
 * Told when a subscription purchase could not be completed, with Play's response code and message.
 */
package com.bosch.ptmt.cysano.iap

interface AckSubscriptionUnableToPurchaseListener {
    fun onAckSubscriptionUnableToPurchase(responseCode: Int, debugMessage: String)
}
