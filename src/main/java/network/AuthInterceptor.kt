package network

import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.github.michaelbull.result.Ok
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the stored access token, the JSON accept header and the app info to every request of the
 * clients AppComponent builds. A 401 asks the connection for a fresh token once and sends the
 * request again with it. The connection's refreshToken stores the new token in appPrefs before it
 * reports success.
 */
class AuthInterceptor(
    private val appPrefs: AppSharedPreference,
    private val connectionLiveData: ConnectionLiveData
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(authorized(request))
        if (response.code != NOT_AUTHORIZED_ERROR) return response
        if (runBlocking { connectionLiveData.refreshToken() } !is Ok) return response
        response.close()
        return chain.proceed(authorized(request))
    }

    private fun authorized(request: okhttp3.Request) = request.newBuilder()
        .header("Authorization", String.format("Bearer %s", appPrefs.token))
        .header("Accept", "application/json")
        .header("User-Agent", appPrefs.getAppInfo())
        .build()

    companion object {
        private const val NOT_AUTHORIZED_ERROR = 401
    }
}
