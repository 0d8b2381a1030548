/*
 * Declares local storage of the user configuration, with each operation reporting failure as an
 * Err holding the exception instead of throwing.
 */
package com.bosch.ptmt.cysano.data.repository.user

import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfiguration
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfigurationResponse
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.toUserConfiguration
import com.github.michaelbull.result.Result

interface UserRepository {
    fun getLocalUserConfiguration(): Result<UserConfiguration, Exception>

    /**
     * The response overload below converts with toUserConfiguration and delegates here, so an
     * implementation only has to store a UserConfiguration.
     */
    fun saveLocalUserConfiguration(userConfiguration: UserConfiguration): Result<UserConfiguration, Exception>

    fun deleteLocalUserConfiguration(): Result<Unit, Exception>

    // Stores a configuration as received from the cloud.
    fun saveLocalUserConfiguration(userConfigurationResponse: UserConfigurationResponse): Result<UserConfiguration, Exception> =
        saveLocalUserConfiguration(userConfigurationResponse.toUserConfiguration())
}
