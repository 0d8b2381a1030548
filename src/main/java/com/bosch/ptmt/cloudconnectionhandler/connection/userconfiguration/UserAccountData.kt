/*
 * Groups four account sections. Each is nullable and defaults to null, so an instance can be built
 * empty and any section absent from the input stays null.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class UserAccountData(
    @SerializedName("userLegalAcceptance") var userLegalAcceptance: UserLegalAcceptance? = null,
    @SerializedName("companyProfile") var companyProfile: CompanyProfile? = null,
    @SerializedName("userRole") var userRole: UserRole? = null,
    @SerializedName("userProfile") var userProfile: UserProfile? = null
)
