/*
 * Receives the subscriptions the user currently holds in Play (null when the query gave none).
 */
package com.bosch.ptmt.cysano.iap

import com.android.billingclient.api.Purchase

interface PurchaseHistoryResponseListener {
    fun onPurchaseHistoryResponse(purchasesList: List<Purchase>?)
}
