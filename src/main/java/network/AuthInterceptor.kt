package network

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the stored access token, the JSON accept header and the app info to every request of the
 * clients AppComponent builds. A 401 asks the connection for a fresh token once and sends the
 * request again with it. refreshToken is the connection's token refresh
 * (ConnectionLiveData.refreshToken), which stores the new token in appPrefs.
 */
class AuthInterceptor(
    private val appPrefs: AppSharedPreference,
    private val refreshToken: suspend () -> Unit
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(authorized(request))
        if (response.code != NOT_AUTHORIZED_ERROR) return response
        // A successful refresh stores the new token in appPrefs before it resumes.
        val oldToken = appPrefs.token
        runBlocking { refreshToken() }
        if (appPrefs.token == oldToken) return response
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
