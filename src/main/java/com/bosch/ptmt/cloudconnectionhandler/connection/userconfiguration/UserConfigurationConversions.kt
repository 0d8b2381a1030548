/*
 * Converts between the stored form and the cloud's response form. Only the account block and its
 * company profile are rebuilt. Measurement and subscription data are passed on as the same
 * references. A null account or a null company profile stays null.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

/*
 * The local store keeps a UserConfiguration (account block "userAccountData"); the cloud answers
 * with a UserConfigurationResponse (account block "userAccountDataResponse"). Both carry the same
 * fields, so these copy one into the other.
 */

fun UserConfiguration.toUserConfigurationResponse() = UserConfigurationResponse(
    userMeasData = userMeasData,
    userAccountDataResponse = userAccountData?.let { account ->
        UserAccountDataResponse(
            userLegalAcceptance = account.userLegalAcceptance,
            companyProfileResponse = account.companyProfile?.let {
                // All eleven fields are copied, including vatID.
                CompanyProfileResponse(
                    address = it.address,
                    country = it.country,
                    companyID = it.companyID,
                    creationTime = it.creationTime,
                    trade = it.trade,
                    updateTime = it.updateTime,
                    email = it.email,
                    version = it.version,
                    vatID = it.vatID,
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

/**
 * Mirrors toUserConfigurationResponse, so converting there and back keeps every field, including
 * vatID.
 */
fun UserConfigurationResponse.toUserConfiguration() = UserConfiguration(
    userMeasData = userMeasData,
    userAccountData = userAccountDataResponse?.let { account ->
        UserAccountData(
            userLegalAcceptance = account.userLegalAcceptance,
            companyProfile = account.companyProfileResponse?.let {
                // Copies all eleven fields, vatID included.
                CompanyProfile(
                    address = it.address,
                    country = it.country,
                    companyID = it.companyID,
                    creationTime = it.creationTime,
                    trade = it.trade,
                    updateTime = it.updateTime,
                    email = it.email,
                    version = it.version,
                    vatID = it.vatID,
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
