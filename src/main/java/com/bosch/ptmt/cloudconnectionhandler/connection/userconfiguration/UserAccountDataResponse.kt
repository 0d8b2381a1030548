/*
 * The user's account data as the cloud returns it.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

/**
 * The company profile is read from the key "companyProfileResponse". When it is absent,
 * companyProfileResponse stays null.
 */
@JsonClass(generateAdapter = true)
data class UserAccountDataResponse(
    @SerializedName("userLegalAcceptance") var userLegalAcceptance: UserLegalAcceptance? = null,
    @SerializedName("companyProfileResponse") var companyProfileResponse: CompanyProfileResponse? = null,
    @SerializedName("userRole") var userRole: UserRole? = null,
    @SerializedName("userProfile") var userProfile: UserProfile? = null
)
