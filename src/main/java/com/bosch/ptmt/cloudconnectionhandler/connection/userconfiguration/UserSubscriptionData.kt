/*
 * Bundles a user's subscription details: a mutable order list, a region type string, resource
 * usage and a subscription, each nullable, with JSON names given for Gson and Moshi.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class UserSubscriptionData(
    @SerializedName("orders") var orders : MutableList<Order>?,

    @SerializedName("userRegionType") var userRegionType : String?,

    @SerializedName("userResUsage") var userResUsage : UserResUsage?,

    @SerializedName("subscription") var subscription : Subscription?
)
