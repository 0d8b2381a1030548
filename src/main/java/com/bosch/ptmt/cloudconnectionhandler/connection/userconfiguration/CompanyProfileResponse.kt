/*
 * The user's company profile as the cloud returns it.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

/**
 * Carries vatID, which CompanyProfileRequest lacks. toUserConfigurationRequest leaves it out,
 * while the conversions to and from CompanyProfile copy it.
 */
@JsonClass(generateAdapter = true)
data class CompanyProfileResponse(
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
