/*
 * Postal address with four required strings and an optional region that defaults to null; Gson
 * names match the property names, and AddressJsonAdapter handles Moshi.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class Address (
    @SerializedName("street")
    var street: String,
    @SerializedName("postalCode")
    var postalCode: String,
    @SerializedName("city")
    var city: String,
    @SerializedName("country")
    var country: String,
    @SerializedName("region")
    var region: String? = null
    )
