/*
 * Brings the server's user configuration and local state into line. After refreshing feature
 * conditions, it fills a missing measurement block from the local copy and pushes it back to the
 * server. It then hands the response to logo processing, preference updates and local storage. The
 * input response is mutated in place, so every later step sees the filled-in data, and the final
 * save stores the fully processed response.
 */
package com.bosch.ptmt.cysano.functionality.user

import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.CompanyLogo
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfigurationResponse
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.toUserConfigurationRequest
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserMeasData
import com.bosch.ptmt.cloudconnectionhandler.core.user.UserRepository as CloudUserRepository
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.repository.app.AppRepository
import com.bosch.ptmt.cysano.data.repository.user.UserRepository
import com.bosch.ptmt.cysano.feature_manager.FeatureManager
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.logo.ProcessCompanyLogoAction
import com.bosch.ptmt.cysano.language.LocaleManager
import com.bosch.ptmt.cysano.utils.ensureLanguageFormat
import com.github.michaelbull.result.get

import javax.inject.Inject

class UpdateUserConfigurationAndConditions @Inject constructor(
        private val featureManager: FeatureManager,
        private val appRepository: AppRepository,
        private val processCompanyLogoAction: ProcessCompanyLogoAction,
        private val updateAppPreferencesBasedOnLatestUserConfigAction: UpdateAppPreferencesBasedOnLatestUserConfigAction,
        private val localUserRepository: UserRepository,
        private val remoteUserRepository: CloudUserRepository
) : SuspendAction<UserConfigurationResponse, Unit> {
    override suspend operator fun invoke(input: UserConfigurationResponse) {
        // Runs before anything else, so conditions are refreshed even when the server already
        // holds measurement data.
        featureManager.updateConditions()
        val existingLocalUserConfig = localUserRepository.getLocalUserConfiguration().get()
        // A response without measurement data is the cue to push the local copy up instead of
        // taking the server's.
        val pushLocalUserConfigToServer = input.userMeasData == null
        if (pushLocalUserConfigToServer) {
            val appConfiguration = appRepository.loadAppConfiguration().get()
            // Prefers the stored local block. Only when there is none is a fresh one built, with
            // the region type taken from the app configuration or from the fixed fallback.
            val userMeasData = existingLocalUserConfig?.userMeasData ?: UserMeasData().apply {
                userRegionType = appConfiguration?.configType ?: "type2"
                val logo = existingLocalUserConfig?.userMeasData?.companyLogo ?: CompanyLogo()
                companyLogo = logo
            }
            input.userMeasData = userMeasData

            // When pushing to the server, normalize the preferred language format
            input.userAccountDataResponse?.userProfile?.apply {
                preferableLanguage = preferableLanguage?.ensureLanguageFormat() ?: LocaleManager.getLocalCode(Measr.getContext())
            }

            val updateUserConfigReq = input.toUserConfigurationRequest()
            remoteUserRepository.updateUserConfiguration(updateUserConfigReq)
        }

        processCompanyLogoAction.invoke(input)

        updateAppPreferencesBasedOnLatestUserConfigAction.invoke(input)

        localUserRepository.saveLocalUserConfiguration(input)
    }
}
