/*
 * Input of InitSubscriptionCardsWithCloud: the store products by product id and whether the
 * user's subscription was bought in another store.
 */
package com.bosch.ptmt.cysano.ui.subscription.overview.utils

import com.android.billingclient.api.ProductDetails

data class InitSubscriptionCardsWithCloudInput(
    val productDetails: Map<String, ProductDetails>,
    val isSubscriptionFromDifferentStore: Boolean
)
