/*
 * OkHttp interceptor that adds authentication headers to outgoing cloud requests and retries once
 * after a token refresh. It answers unauthenticated calls itself with a local 401 and turns
 * network exceptions into a local 500. Authorization state, the access token and the
 * refresh-in-progress flag are shared through AuthPreferences. Control passes from intercept to
 * createRequest, then possibly through refreshToken and createRequest again. Each step is written
 * to LogRepository.
 */
package com.bosch.ptmt.cloudconnectionhandler.di.module

import com.bosch.ptmt.cloudconnectionhandler.auth.AuthRepository
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AuthPreferences
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Environment

import java.net.HttpURLConnection

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Every call shares one instance, and all state between calls lives in the injected preference
 * objects rather than in fields.
 */
@Singleton
class AuthInterceptor @Inject constructor(
    private val authPrefs: AuthPreferences,
    private val appPrefs: AppSharedPreference,
    private val authRepository: AuthRepository,
    private val logRepository: LogRepository
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()

        // Returns the local 401 without touching the network only when all three hold: not
        // authorized, not the config endpoint and no app token. This lets the config call through
        // before login.
        if (!authPrefs.isAuthorized() && request.url.encodedPath != ENCODED_PATH_CONFIG && appPrefs.token.isEmpty()) {
            return emptyResponse(request)
        } else if (!authPrefs.isTokenRefreshInProgress()) {
            var originalResponse = createRequest(chain, request)
            saveLogToDB("{ AuthInterceptor prepare request: ${originalResponse.code}}")
            // Refresh on 401, or on 200 without a stored access token for any path but the config endpoint
            if (NOT_AUTHORIZED_ERROR == originalResponse.code || (originalResponse.code == HttpURLConnection.HTTP_OK && (authPrefs.getAccessToken().isNullOrEmpty() && request.url.encodedPath != ENCODED_PATH_CONFIG))) {
                saveLogToDB(
                    action = "TOKEN_REFRESHED",
                    message = "{ AuthInterceptor NOT_AUTHORIZED_ERROR: ${originalResponse.code} }"
                )
                // Checks the flag again, because a refresh may have started since the check above.
                // refreshToken blocks this network thread until the repository call finishes.
                if (!authPrefs.isTokenRefreshInProgress() && refreshToken()) {
                    // Closes the first response before sending again, which frees its connection.
                    // The retry happens once, and its result is returned even if it is another
                    // 401.
                    originalResponse.close()
                    return createRequest(chain, request)
                }
            }
            // Reached when no refresh was needed or the refresh returned false.
            return originalResponse
        } else {
            // While a refresh runs, the request goes out unchanged, with no Authorization, Accept
            // or User-Agent header.
            return chain.proceed(request)
        }
    }

    /**
     * Builds a 401 with an empty body, so callers handle a missing token like a server rejection.
     */
    private fun emptyResponse(request: Request): Response {
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(NOT_AUTHORIZED_ERROR)
            .message(EMPTY_TOKEN_MSG)
            .body("".toResponseBody(null))
            .build()
    }

    private fun backendNotAccessibleResponse(request: Request): Response {
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(INTERNAL_SERVER_ERROR)
            .message(EMPTY_TOKEN_MSG)
            .body("".toResponseBody(null))
            .build()
    }

    /**
     * Reads the access token on every call, so the retry after a refresh sends the new token. For
     * example, token "abc" is sent as "Bearer abc".
     */
    private fun createRequest(chain: Interceptor.Chain, request: Request): Response {
        return try {
            chain.proceed(
                request.newBuilder()
                    .addHeader("Authorization", String.format("Bearer %s", authPrefs.getAccessToken()))
                    .addHeader("Accept", "application/json")
                    .addHeader("User-Agent", appPrefs.getAppInfo())
                    .build()
            )
        } catch (e: Exception) {
            // Any exception from proceed becomes the local 500 response, so intercept does not
            // throw for an unreachable server.
            saveLogToDB("Cloud server not accessible with error: ${e.localizedMessage}")
            backendNotAccessibleResponse(request)
        }
    }

    private fun refreshToken(): Boolean = runBlocking { authRepository.refreshToken() }

    /**
     * Every entry gets the same environment, and the message defaults to empty.
     */
    private fun saveLogToDB(action: String, message: String = "") {
        logRepository.saveLogData(
            LogData(
                environment = Environment.SINGLE_KEY_ID.environment,
                action = action,
                details = message
            )
        )
    }

    companion object {
        private const val NOT_AUTHORIZED_ERROR = 401
        private const val INTERNAL_SERVER_ERROR = 500
        private const val EMPTY_TOKEN_MSG = "Token is empty"
        /**
         * This path is exempt from the local 401 and from refresh on a 200 with no token.
         */
        private const val ENCODED_PATH_CONFIG = "/gateway/v1/config"
    }
}
