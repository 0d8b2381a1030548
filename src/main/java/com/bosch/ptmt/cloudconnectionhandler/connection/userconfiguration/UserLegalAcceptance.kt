/*
 * Holds the record of a user's acceptance of a legal text: textName, textVersion, acceptDate and
 * localCode, each an optional string that defaults to null.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserLegalAcceptance(
    @SerializedName("textVersion")
    var textVersion: String? = null,
    @SerializedName("acceptDate")
    var acceptDate: String? = null,
    @SerializedName("localCode")
    var localCode: String? = null,
    @SerializedName("textName")
    var textName: String? = null

)
