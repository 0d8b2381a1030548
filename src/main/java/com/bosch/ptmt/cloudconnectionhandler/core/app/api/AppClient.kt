package com.bosch.ptmt.cloudconnectionhandler.core.app.api

import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration
import retrofit2.Call
import retrofit2.http.GET

/**
 * Retrofit service for the app configuration (same endpoint as app.config2.ConfigApi).
 */
interface AppClient {
    @GET("config")
    fun getAppConfiguration(): Call<AppConfiguration>
}
