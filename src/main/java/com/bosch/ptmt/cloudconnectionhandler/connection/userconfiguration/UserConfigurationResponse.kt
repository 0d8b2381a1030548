/*
 * The user's configuration as the cloud returns it; toUserConfigurationRequest gives the form to send back.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

/**
 * The account block is read from "userAccountDataResponse". A request writes it under
 * "userAccountDataRequest" instead, so a response object cannot be sent as it stands.
 */
@JsonClass(generateAdapter = true)
data class UserConfigurationResponse(
    @SerializedName("userMeasData") var userMeasData: UserMeasData? = null,
    @SerializedName("userAccountDataResponse") var userAccountDataResponse: UserAccountDataResponse? = null,
    @SerializedName("userSubscriptionData") var userSubscriptionData: UserSubscriptionData? = null
)

/**
 * The same configuration in the form the cloud accepts: the company profile without the VAT id.
 */
fun UserConfigurationResponse.toUserConfigurationRequest() = UserConfigurationRequest(
    userMeasData = userMeasData,
    userAccountDataRequest = userAccountDataResponse?.let { account ->
        UserAccountDataRequest(
            userLegalAcceptance = account.userLegalAcceptance,
            companyProfileRequest = account.companyProfileResponse?.let {
                // Every field except vatID is copied. A profile with a VAT id therefore reaches
                // the cloud without it, while all its other fields go unchanged.
                CompanyProfileRequest(
                    address = it.address,
                    country = it.country,
                    companyID = it.companyID,
                    creationTime = it.creationTime,
                    trade = it.trade,
                    updateTime = it.updateTime,
                    email = it.email,
                    version = it.version,
                    invoiceAddress = it.invoiceAddress,
                    name = it.name
                )
            },
            userRole = account.userRole,
            userProfile = account.userProfile
        )
    },
    userSubscriptionData = userSubscriptionData
)
