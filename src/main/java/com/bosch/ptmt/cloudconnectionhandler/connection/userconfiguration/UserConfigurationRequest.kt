/*
 * The user's configuration as sent to the cloud.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

/**
 * Sends the account block under "userAccountDataRequest". It is usually built from a response by
 * toUserConfigurationRequest.
 */
@JsonClass(generateAdapter = true)
data class UserConfigurationRequest(
    @SerializedName("userMeasData") var userMeasData: UserMeasData? = null,
    @SerializedName("userAccountDataRequest") var userAccountDataRequest: UserAccountDataRequest? = null,
    @SerializedName("userSubscriptionData") var userSubscriptionData: UserSubscriptionData? = null
)
