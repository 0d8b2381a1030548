/*
 * Implements RemoteUserRepository by wrapping each UserConfigApi call in try/catch. Any exception
 * the call throws becomes an Err. A returned Response becomes Ok, even one with an HTTP error
 * status.
 */
package remoteuser

import app.config2.UserConfigApi
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.GSPUserResponse
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfiguration
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import remote.RemoteUserRepository
import retrofit2.Response

/**
 * RemoteUserRepository over the "usersettings" REST calls: get reads, upload creates (POST),
 * update replaces (PUT).
 */
class UserRemoteDataSource(private val userConfigApi: UserConfigApi) : RemoteUserRepository {

    override suspend fun getUserConfiguration(): Result<Response<UserConfiguration>, Exception> =
        try {
            // Ok only means a response arrived, so callers still check its status.
            Ok(userConfigApi.getUserSettings())
        } catch (e: Exception) {
            // The exception is returned instead of propagating to the caller.
            Err(e)
        }

    override suspend fun uploadUserConfiguration(userConfiguration: UserConfiguration): Result<Response<UserConfiguration>, Exception> =
        try {
            // POST creates the settings and answers with a UserConfiguration.
            Ok(userConfigApi.postUserSettings(userConfiguration))
        } catch (e: Exception) {
            Err(e)
        }

    override suspend fun updateUserConfiguration(userConfiguration: UserConfiguration): Result<Response<GSPUserResponse>, Exception> =
        try {
            // PUT replaces the settings and answers with a GSPUserResponse instead of the
            // configuration.
            Ok(userConfigApi.putUserSettings(userConfiguration))
        } catch (e: Exception) {
            Err(e)
        }
}
