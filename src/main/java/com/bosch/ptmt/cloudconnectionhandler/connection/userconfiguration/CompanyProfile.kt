/*
 * Holds a company's profile fields as optional mutable properties, null by default, including two
 * Address values, address and invoiceAddress. Each Gson key equals the property name, and Moshi,
 * which derives keys from property names, reads the same names.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class CompanyProfile(
    @SerializedName("address") var address: Address? = null,
    @SerializedName("country") var country: String? = null,
    @SerializedName("companyID") var companyID: String? = null,
    @SerializedName("creationTime") var creationTime: String? = null,
    @SerializedName("trade") var trade: String? = null,
    @SerializedName("updateTime") var updateTime: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("version") var version: String? = null,
    @SerializedName("vatID") var vatID: String? = null,
    @SerializedName("invoiceAddress") var invoiceAddress: Address? = null,
    @SerializedName("name") var name: String? = null
)
