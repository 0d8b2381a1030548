/*
 * Retrofit service for user settings and subscriptions; every method suspends and returns the raw
 * Response, so callers must check the status and body themselves, and paths resolve against the
 * Retrofit base URL.
 */
package app.config2

import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.GSPUserResponse
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.SubscriptionDataRequest
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfiguration
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

interface UserConfigApi {

    @GET("usersettings")
    suspend fun getUserSettings(): Response<UserConfiguration>

    @POST("usersettings")
    suspend fun postUserSettings(@Body userConfigurationUpdate: UserConfiguration): Response<UserConfiguration>

    /**
     * Same path as the POST above, but the reply parses as GSPUserResponse rather than
     * UserConfiguration.
     */
    @PUT("usersettings")
    suspend fun putUserSettings(@Body userConfigurationUpdate: UserConfiguration): Response<GSPUserResponse>

    @POST("subscription")
    suspend fun postSubscription(@Body subscriptionDataRequest: SubscriptionDataRequest): Response<Unit>

}
