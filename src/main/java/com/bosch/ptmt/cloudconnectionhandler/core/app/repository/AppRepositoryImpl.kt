/*
 * Fetches the app configuration through AppClient and hands the asynchronous result to the
 * caller's Retrofit callback. If building or enqueuing the call throws, a debug toast with a
 * localized error message is shown instead.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.app.repository

import android.content.Context
import com.bosch.ptmt.cloudconnectionhandler.R
import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration
import com.bosch.ptmt.cloudconnectionhandler.core.app.api.AppClient
import com.bosch.ptmt.cloudconnectionhandler.utils.CustomToast
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Callback

/**
 * Implementation of [AppRepository] class
 */
@Singleton
class AppRepositoryImpl @Inject constructor(
    @ApplicationContext val context: Context,
    private val appClient: AppClient
) : AppRepository {
    override fun getAppConfig(appConfigurationCallback: Callback<AppConfiguration>?) {
        try {
            val request = appClient.getAppConfiguration()
            // When the callback is null the request is created but never enqueued, so no network
            // call is made.
            appConfigurationCallback?.let { request.enqueue(it) }
        } catch (e: Exception) {
            CustomToast.showDebugToast(
                context,
                context.getString(R.string.cloud_config_init_error)
            )
        }
    }
}
