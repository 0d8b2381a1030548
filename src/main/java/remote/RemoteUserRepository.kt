package remote

import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.GSPUserResponse
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfiguration
import com.github.michaelbull.result.Result
import retrofit2.Response

/**
 * The user configuration ("usersettings") on the cloud. Errors come back as the Exception side of
 * the Result instead of being thrown; an HTTP error status still arrives as a Response.
 */
interface RemoteUserRepository {

    suspend fun getUserConfiguration(): Result<Response<UserConfiguration>, Exception>

    suspend fun uploadUserConfiguration(userConfiguration: UserConfiguration): Result<Response<UserConfiguration>, Exception>

    suspend fun updateUserConfiguration(userConfiguration: UserConfiguration): Result<Response<GSPUserResponse>, Exception>
}
