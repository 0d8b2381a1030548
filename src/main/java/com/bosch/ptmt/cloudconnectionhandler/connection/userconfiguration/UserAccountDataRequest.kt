/*
 * The user's account data as sent to the cloud.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

/**
 * The company profile sits under the key "companyProfileRequest". The response class uses
 * "companyProfileResponse", so the same JSON does not fill both classes.
 */
@JsonClass(generateAdapter = true)
data class UserAccountDataRequest(
    @SerializedName("userLegalAcceptance") var userLegalAcceptance: UserLegalAcceptance? = null,
    @SerializedName("companyProfileRequest") var companyProfileRequest: CompanyProfileRequest? = null,
    @SerializedName("userRole") var userRole: UserRole? = null,
    @SerializedName("userProfile") var userProfile: UserProfile? = null
)
