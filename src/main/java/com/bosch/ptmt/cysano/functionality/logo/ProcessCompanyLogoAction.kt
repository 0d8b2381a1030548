/*
 * Reconciles the company logo between the locally stored user configuration and one just received
 * from the cloud, letting the side with the later modified date win. A newer cloud logo is
 * downloaded into the local file. A newer or cloud-absent local logo is uploaded, and the
 * configuration is pushed back. The passed cloudUserConfig is mutated in place: its companyLogo
 * may be replaced by the local one and its profile language filled in. Callers holding it
 * afterwards see the reconciled state.
 */
package com.bosch.ptmt.cysano.functionality.logo

import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.CompanyLogo
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfigurationResponse
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.toUserConfigurationRequest
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.repository.user.UserRepository
import com.bosch.ptmt.cysano.language.LocaleManager
import com.bosch.ptmt.cysano.utils.ensureLanguageFormat
import com.github.michaelbull.result.get
import javax.inject.Inject

class ProcessCompanyLogoAction @Inject constructor(
    private val localUserRepository: UserRepository,
    private val downloadCompanyLogoFromCloudAction: DownloadCompanyLogoFromCloudAction,
    private val remoteUserRepository: com.bosch.ptmt.cloudconnectionhandler.core.user.UserRepository,
    private val uploadCompanyLogoToCloudAction: UploadCompanyLogoToCloudAction
) {

    suspend operator fun invoke(cloudUserConfig: UserConfigurationResponse) {

        val localCompanyLogo: CompanyLogo? =
            localUserRepository.getLocalUserConfiguration().get()?.userMeasData?.companyLogo
        val cloudCompanyLogo: CompanyLogo? = cloudUserConfig.userMeasData?.companyLogo

        // With both logos present, nothing happens if either date is missing or both dates match.
        // For example, a cloud stamp later than the local one triggers a download, and an earlier
        // one triggers an upload.
        if (cloudCompanyLogo != null && localCompanyLogo != null) {
            val localModifiedDateText = localCompanyLogo.modifiedDate
            val cloudModifiedDateText = cloudCompanyLogo.modifiedDate
            if (localModifiedDateText != null && cloudModifiedDateText != null) {
                val isSameDate = DateUtils.isSame(cloudModifiedDateText, localModifiedDateText)
                if (!isSameDate) {
                    if (DateUtils.after(cloudModifiedDateText, localModifiedDateText)) {
                        saveCompanyLogoLocally(cloudUserConfig, localCompanyLogo)
                    } else {
                        updateCompanyLogo(cloudUserConfig, localCompanyLogo)
                    }
                }
            }
        } else if (cloudCompanyLogo == null && localCompanyLogo != null) {
            // Only a local logo exists, so it is pushed to the cloud.
            updateCompanyLogo(cloudUserConfig, localCompanyLogo)
        } else if (cloudCompanyLogo != null && localCompanyLogo == null) {
            // Only a cloud logo exists; null is passed as the fallback, so a failed download
            // clears the logo in cloudUserConfig.
            saveCompanyLogoLocally(cloudUserConfig, null)
        }
    }

    private suspend fun saveCompanyLogoLocally(
        cloudUserConfig: UserConfigurationResponse,
        localCompanyLogo: CompanyLogo?
    ) {
        val downloaded = downloadCompanyLogoFromCloudAction(
            cloudUserConfig.userAccountDataResponse?.userProfile?.userID,
            cloudUserConfig.userMeasData?.companyLogo?.imageFilename
        )
        // On a failed download, the cloud config is rolled back to the local logo so it matches
        // what is actually stored locally.
        if (!downloaded) {
            cloudUserConfig.userMeasData?.companyLogo = localCompanyLogo
        }
    }

    private suspend fun updateCompanyLogo(
        cloudUserConfig: UserConfigurationResponse,
        localCompanyLogo: CompanyLogo
    ) {
        // Copied first so the imageFilename sent in the upload and the later configuration request
        // are the local ones.
        cloudUserConfig.userMeasData?.companyLogo = localCompanyLogo

        // Make sure the profile carries a preferable language, falling back to the device locale.
        cloudUserConfig.userAccountDataResponse?.userProfile?.let { userProfile ->
            userProfile.preferableLanguage =
                userProfile.preferableLanguage?.ensureLanguageFormat()
                    ?: LocaleManager.getLocalCode(Measr.context)
        }

        // The file upload runs before the configuration update; if it fails the configuration is
        // not sent, though cloudUserConfig keeps the local logo set above.
        val uploaded = uploadCompanyLogoToCloudAction(
            cloudUserConfig.userAccountDataResponse?.userProfile?.userID,
            cloudUserConfig.userMeasData?.companyLogo?.imageFilename
        )
        if (!uploaded) {
            return
        }
        // Built from the mutated cloud config, so it carries the local logo and the filled-in
        // language.
        val mapToUserConfigurationRequest =
            cloudUserConfig.toUserConfigurationRequest()
        remoteUserRepository.updateUserConfiguration(mapToUserConfigurationRequest)
    }
}
