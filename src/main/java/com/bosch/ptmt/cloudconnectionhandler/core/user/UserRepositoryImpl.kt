/*
 * Implements the user configuration repository on top of UserClient, turning each call's outcome
 * into Ok or Err. The two read methods share one flow: call the client, read the error body once,
 * write a status entry to the local log database, then map a successful response to its body. The
 * update and create methods only catch exceptions and pass the Response through as it is, so HTTP
 * failure statuses on them arrive as Ok.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.user

import com.bosch.ptmt.cloudconnectionhandler.cloudapi.UserClient
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.GSPUserResponse
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfigurationRequest
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfigurationResponse
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Environment
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.orhanobut.logger.Logger
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response

@Singleton
class UserRepositoryImpl @Inject constructor(
    private val userClient: UserClient,
    private val logToLocalDbAction: SaveLogToLocalDbAction
) : UserRepository {

    /**
     * Returns Ok with a possibly null body on any 2xx status, such as 200 or 204; any other status
     * becomes Err whose message ends with the error body text, or the word null when there is
     * none.
     */
    override suspend fun getUserConfiguration(): Result<UserConfigurationResponse?, Exception> {
        // Only the network call itself is guarded; logging and mapping run outside
        val response = try {
            userClient.getUserConfig()
        } catch (e: Throwable) {
            // Throwable is caught here, so even errors that are not Exceptions are wrapped into an
            // Exception.
            return Err(Exception(e))
        }
        // The error body can be read only once
        val errorBodyText = response.errorBody()?.string()
        val data = LogData(
            environment = Environment.USER_CONFIGURATION_STATUS.environment,
            action = "USER_CONFIGURATION",
            details = "UserRepositoryImpl - response: ${response.isSuccessful} ${response.code()} $errorBodyText"
        )
        // Logged for both outcomes before mapping, so every completed call leaves a trace.
        logToLocalDbAction.invoke(data)
        return if (response.isSuccessful) {
            Ok(response.body())
        } else {
            Err(Exception("Response is not successful$errorBodyText"))
        }
    }

    /**
     * Same flow as getUserConfiguration, but the success value pairs the HTTP code with the body,
     * letting callers tell 200 from 204, for example.
     */
    override suspend fun getUserConfigurationWithResponseCode(): Result<Pair<Int, UserConfigurationResponse?>, Exception> {
        // Only the network call itself is guarded; logging and mapping run outside
        val response = try {
            userClient.getUserConfig()
        } catch (e: Throwable) {
            return Err(Exception(e))
        }
        // The error body can be read only once
        val errorBodyText = response.errorBody()?.string()
        val data = LogData(
            environment = Environment.USER_CONFIGURATION_STATUS.environment,
            action = "USER_CONFIGURATION",
            details = "UserRepositoryImpl - response: ${response.isSuccessful} ${response.code()} $errorBodyText"
        )
        logToLocalDbAction.invoke(data)
        return if (response.isSuccessful) {
            Ok(Pair(response.code(), response.body()))
        } else {
            Err(Exception("Response is not successful$errorBodyText"))
        }
    }

    override suspend fun updateUserConfiguration(userConfigurationRequest: UserConfigurationRequest): Result<Response<GSPUserResponse>, Exception> =
        try {
            val response = userClient.updateUserConfig(userConfigurationRequest)
            Ok(response)
        } catch (e: Exception) {
            Logger.d("Error updating remote user configuration :${e.message}")
            Err(e)
        }

    override suspend fun createUserConfiguration(userConfigurationRequest: UserConfigurationRequest): Result<Response<UserConfigurationResponse>, Exception> =
        try {
            val response = userClient.postUserConfiguration(userConfigurationRequest)
            Ok(response)
        } catch (e: Exception) {
            Logger.d("Error creating remote user configuration :${e.message}")
            Err(e)
        }
}
