/*
 * Holds one subscription record. Every field is a nullable var, so an object missing any key still
 * builds. Gson maps the keys through SerializedName, and SubscriptionJsonAdapter reads and writes
 * the same eight keys.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class Subscription(
    @SerializedName("status") var status: String?,
    @SerializedName("billing") var billing: String?,
    @SerializedName("expirationDate") var expirationDate: String?,
    @SerializedName("id") var id: String?,
    @SerializedName("params") var params: UserResUsage?,
    @SerializedName("startingDate") var startingDate: String?,
    @SerializedName("renewalFrequency") var renewalFrequency: String?,
    @SerializedName("type") var type: String?,
)
