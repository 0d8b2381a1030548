/*
 * Wraps a user's role type as one required string named "type" in JSON.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class UserRole(
    @SerializedName("type") var type: String
)
