/*
 * Declares a single asynchronous fetch of the app configuration, with the result passed to a
 * Retrofit callback.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.app.repository

import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration
import retrofit2.Callback

/**
 * Remote app configuration access; see [AppRepositoryImpl].
 */
interface AppRepository {
    fun getAppConfig(appConfigurationCallback: Callback<AppConfiguration>?)
}
