/*
 * Declares suspending operations to read, create and update the remote user configuration, each
 * returning a Result whose failure side is an Exception instead of throwing.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.user

import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.GSPUserResponse
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfigurationRequest
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfigurationResponse
import com.github.michaelbull.result.Result
import retrofit2.Response

interface UserRepository {
    suspend fun getUserConfiguration(): Result<UserConfigurationResponse?, Exception>

    suspend fun getUserConfigurationWithResponseCode(): Result<Pair<Int, UserConfigurationResponse?>, Exception>

    /**
     * Update and create hand back the raw Retrofit Response, so callers must check its status code
     * themselves.
     */
    suspend fun updateUserConfiguration(userConfigurationRequest: UserConfigurationRequest):
            Result<Response<GSPUserResponse>, Exception>

    suspend fun createUserConfiguration(userConfigurationRequest: UserConfigurationRequest):
            Result<Response<UserConfigurationResponse>, Exception>
}
