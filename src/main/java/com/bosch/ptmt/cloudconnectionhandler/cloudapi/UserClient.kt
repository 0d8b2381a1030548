/*
 * The cloud's user settings endpoints, relative to the gateway base URL.
 */
package com.bosch.ptmt.cloudconnectionhandler.cloudapi

import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.GSPUserResponse
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.SubscriptionDataRequest
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfigurationRequest
import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.UserConfigurationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * Retrofit turns each suspend function into an HTTP request against the paths below and returns
 * the raw Response. A non-2xx status therefore does not throw, and callers check isSuccessful and
 * the body themselves.
 */
interface UserClient {
    @GET("usersettings")
    suspend fun getUserConfig(): Response<UserConfigurationResponse>

    @POST("usersettings")
    suspend fun postUserConfiguration(@Body userConfigurationRequest: UserConfigurationRequest): Response<UserConfigurationResponse>

    /**
     * Same path as the POST, but the answer body is parsed as GSPUserResponse.
     */
    @PUT("usersettings")
    suspend fun updateUserConfig(@Body userConfigurationRequest: UserConfigurationRequest): Response<GSPUserResponse>

    /**
     * The Unit body type ignores any answer content; only the status matters.
     */
    @POST("subscription")
    suspend fun postSubscription(@Body subscriptionDataRequest: SubscriptionDataRequest): Response<Unit>
}
