/*
 * Builds the client for the user's EU Data Act endpoint, sending the given token as a bearer
 * token with every request.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.eu_data_act

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class EUDataActClientFactory @Inject constructor() {
    fun create(token: String): EUDataActClient {
        val httpClient = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .addHeader("Authorization", "Bearer $token")
                        .build()
                )
            }
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
        // The base URL is never used: every call passes its full URL.
        return Retrofit.Builder()
            .baseUrl("http://localhost/")
            .client(httpClient)
            .build()
            .create(EUDataActClient::class.java)
    }

    private companion object {
        const val TIMEOUT_SECONDS = 30L
    }
}
