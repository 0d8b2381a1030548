/*
 * The user's company profile as sent to the cloud (the VAT id is not sent).
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter from its properties. The Gson keys use the same names, so
 * both libraries read and write the same JSON. Unlike CompanyProfileResponse, this class has no
 * vatID, so no VAT id can be sent.
 */
@JsonClass(generateAdapter = true)
data class CompanyProfileRequest(
    @SerializedName("address") var address: Address? = null,
    @SerializedName("country") var country: String? = null,
    @SerializedName("companyID") var companyID: String? = null,
    @SerializedName("creationTime") var creationTime: String? = null,
    @SerializedName("trade") var trade: String? = null,
    @SerializedName("updateTime") var updateTime: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("version") var version: String? = null,
    @SerializedName("invoiceAddress") var invoiceAddress: Address? = null,
    @SerializedName("name") var name: String? = null
)
