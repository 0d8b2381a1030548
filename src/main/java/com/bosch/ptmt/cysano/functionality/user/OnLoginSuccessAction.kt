/*
 * Runs after a successful login: it fetches the user configuration from the remote repository and
 * writes each outcome to the local log database. With a non-null configuration, it first compares
 * remote and local emails to set the switch-dialog flags. It then hands the configuration to
 * updateUserConfigurationAndConditions and derives whether legal terms were accepted. Because the
 * email check comes first, it sees the local configuration as it stood before that update.
 */
package com.bosch.ptmt.cysano.functionality.user

import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfigurationResponse
import com.bosch.ptmt.cloudconnectionhandler.core.user.UserRepository
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference
import com.bosch.ptmt.cysano.functionality.SuspendResultAction
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get

import javax.inject.Inject

class OnLoginSuccessAction @Inject constructor(
    private val remoteUserRepository: UserRepository,
    private val localUserRepository: com.bosch.ptmt.cysano.data.repository.user.UserRepository,
    private val saveLogToLocalDbAction: SaveLogToLocalDbAction,
    private val updateUserConfigurationAndConditions: UpdateUserConfigurationAndConditions,
    private val encryptedSharedPreference: EncryptedSharedPreference,
    private val appSharedPreference: AppSharedPreference
) : SuspendResultAction<Result<OnLoginSuccessOutput, Exception>> {

    /**
     * Returns Err only when the remote request fails. A null configuration still yields Ok, with
     * hasAcceptedLegalTerms false and the response code kept.
     */
    override suspend operator fun invoke(): Result<OnLoginSuccessOutput, Exception> {
        val responseResult = remoteUserRepository.getUserConfigurationWithResponseCode()
        val (responseCode, userConfig) = when (responseResult) {
            is Ok -> responseResult.value
            is Err -> {
                // The failure is written to both Logger and the local log database, then the
                // original exception is returned unchanged.
                val message = "OnLoginSuccessAction - Failed to get remote user config: ${responseResult.error.localizedMessage}"
                Logger.e(message)
                saveLogToDB(message)
                return Err(responseResult.error)
            }
        }

        if (userConfig == null) {
            saveLogToDB("OnLoginSuccessAction - User configuration is null")
            return Ok(OnLoginSuccessOutput(null, false, responseCode))
        }
        decideVisibilityOfSwitchDialog(userConfig)
        updateUserConfigurationAndConditions(userConfig)
        // Any non-null userLegalAcceptance counts as accepted. Missing account data counts as not
        // accepted.
        val hasAcceptedLegalTerms = userConfig.userAccountDataResponse?.userLegalAcceptance != null
        saveLogToDB("OnLoginSuccessAction - User has accepted legal terms: $hasAcceptedLegalTerms")

        return Ok(OnLoginSuccessOutput(userConfig, hasAcceptedLegalTerms, responseCode))
    }

    /**
     * Only ever sets the flag to true and stores both emails. It never clears the flag when the
     * emails match, so an earlier true stays.
     */
    private fun decideVisibilityOfSwitchDialog(userConfigurationResponse: UserConfigurationResponse) {
        // A failed local read becomes null here and is then treated as an empty local email.
        val localUserConfig = localUserRepository.getLocalUserConfiguration().get()
        val remoteEmail = userConfigurationResponse.userAccountDataResponse
            ?.userProfile?.email.orEmpty()
        val localEmail = localUserConfig?.userAccountData
            ?.userProfile?.email.orEmpty()
        // If either email is empty, for example when no local configuration exists yet, nothing is
        // written. Only two non-empty, differing emails mark a switch.
        if (remoteEmail.isNotEmpty() && localEmail.isNotEmpty() && remoteEmail != localEmail) {
            appSharedPreference.areEmailsDifferent = true
            encryptedSharedPreference.localUserEmail = localEmail
            encryptedSharedPreference.remoteUserEmail = remoteEmail
        }
    }

    /**
     * Every entry shares the same event id and event, so only the details distinguish them.
     */
    private suspend fun saveLogToDB(details: String) {
        saveLogToLocalDbAction(
            LogData(
                environment = "USER_CONFIGURATION_STATUS",
                action = "USER_CONFIGURATION",
                details = details
            )
        )
    }
}
