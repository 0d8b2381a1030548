/*
 * Sends the local user configuration to the cloud with two changes. The notification-permission
 * flag comes from the input, and the terms-and-conditions acceptance is freshly stamped with
 * today's date and the current locale. If no local configuration can be read, nothing is sent. On
 * success, the profile returned by the server replaces the local one and is saved. On failure, the
 * error is only logged.
 */
package com.bosch.ptmt.cysano.functionality.user

import android.content.Context

import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserAccountDataResponse
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserLegalAcceptance
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.toUserConfigurationRequest
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.toUserConfigurationResponse
import com.bosch.ptmt.cloudconnectionhandler.core.user.UserRepository as RemoteUserRepository
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.data.repository.user.UserRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.language.LocaleManager
import com.bosch.ptmt.cysano.utils.Logger
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get

import dagger.hilt.android.qualifiers.ApplicationContext

import java.time.LocalDate

import javax.inject.Inject

class UpdateRemoteUserConfigurationForNonMEONUser @Inject constructor(
    @ApplicationContext private val context: Context,
    private val localUserRepository: UserRepository,
    private val remoteUserRepository: RemoteUserRepository,
) : SuspendAction<Boolean, Unit> {
    override suspend fun invoke(input: Boolean) {
        // get() turns a failed read into null, so an error and a missing configuration both end
        // the call before any request is made.
        val localUserResponse = localUserRepository.getLocalUserConfiguration().get()?.toUserConfigurationResponse() ?: return
        // Missing account data is replaced by a new default object, so the legal acceptance can
        // still be attached to it.
        val userAccountData = localUserResponse.userAccountDataResponse ?: UserAccountDataResponse()
        // The flag is applied only when a profile already exists; a null profile stays null. For
        // example, input false with a profile present gives a copy whose isNotificationsPermitted
        // is false.
        userAccountData.userProfile =
            userAccountData.userProfile?.copy(isNotificationsPermitted = input)
        val userLegalAcceptance = userAccountData.userLegalAcceptance ?: UserLegalAcceptance()
        userLegalAcceptance.textName = "measureon.terms_and_conditions"
        // Each call restamps the acceptance with today's date, even when an acceptance was already
        // stored.
        userLegalAcceptance.acceptDate = DateUtils.toLocalDateString(LocalDate.now())
        userLegalAcceptance.textVersion = "1.0"
        userLegalAcceptance.localCode = LocaleManager.getLocalCode(context)
        userAccountData.userLegalAcceptance = userLegalAcceptance
        localUserResponse.userAccountDataResponse = userAccountData

        val updateRequest = localUserResponse.toUserConfigurationRequest()
        when (val result = remoteUserRepository.updateUserConfiguration(updateRequest)) {
            is Ok -> {
                // A response with a null body sets the local profile to null before the
                // configuration is saved.
                localUserResponse.userAccountDataResponse?.userProfile =
                    result.value.body()?.userProfile
                localUserRepository.saveLocalUserConfiguration(localUserResponse)
            }
            is Err -> {
                // On this path nothing is saved, so the in-memory edits above never reach local
                // storage.
                Logger.i("Failed to update remove user config with: ${result.error.localizedMessage}")
            }
        }
    }
}
