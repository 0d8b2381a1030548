/*
 * Carries a subscription change as four nullable strings. Each defaults to null, so callers set
 * only what they have, and toSubscriptionData turns the rest into empty strings.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.google.gson.annotations.SerializedName

data class SubscriptionDataRequest(
    @SerializedName("subscriptionNewType") var subscriptionNewType: String? = null,
    @SerializedName("timeOfStatusChanged") var timeOfStatusChanged: String? = null,
    @SerializedName("billingId") var billingId: String? = null,
    @SerializedName("uniqueSubscriptionStoreId") var uniqueSubscriptionStoreId: String? = null
)
