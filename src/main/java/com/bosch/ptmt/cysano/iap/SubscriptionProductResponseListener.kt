/*
 * Receives the subscription products Play offers, by product id.
 */
package com.bosch.ptmt.cysano.iap

import com.android.billingclient.api.ProductDetails

interface SubscriptionProductResponseListener {
    fun onSubscriptionProductListResponse(productDetailsHashMap: Map<String, ProductDetails>?)
}
