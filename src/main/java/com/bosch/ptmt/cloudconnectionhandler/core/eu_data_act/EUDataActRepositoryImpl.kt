/*
 * Posts a JSON string to an endpoint stored in encrypted preferences, using a client built from
 * the stored token, and reports the outcome as a Kotlin Result. If either the endpoint or the
 * token is missing or empty, nothing is sent and the result is still a success.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.eu_data_act

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class EUDataActRepositoryImpl @Inject constructor(
    private val clientFactory: EUDataActClientFactory,
    private val encryptedSharedPreference: EncryptedSharedPreference
) : EUDataActRepository {
    override fun sendJson(json: String): Result<Unit> =
        runCatching {
            val euDataActURI = encryptedSharedPreference.getEUDataActURI()
            val euDataActToken = encryptedSharedPreference.getEUDataActToken()

            // Nothing is sent unless both the endpoint and the token are configured
            if (euDataActURI.isNullOrEmpty().not() && euDataActToken.isNullOrEmpty().not()) {
                val requestBody = json.toRequestBody(
                    "application/json".toMediaTypeOrNull()
                )
                // The `?: ""` fallbacks only satisfy nullability, since the guard above already
                // ensures both values are non-empty.
                val client = clientFactory.create(euDataActToken ?: "")
                // runBlocking bridges to the suspending client call and blocks the calling thread
                // until it finishes.
                val response = runBlocking {
                    client.sendJsonToUrl(euDataActURI ?: "", requestBody)
                }
                if (response.isSuccessful.not()) {
                    // runCatching catches this Throwable and returns it as a failure, carrying the
                    // error body text or "Unknown error" when there is none.
                    throw response.errorBody()?.string()?.let { Throwable(it) } ?: Throwable("Unknown error")
                }
            }
        }
}
