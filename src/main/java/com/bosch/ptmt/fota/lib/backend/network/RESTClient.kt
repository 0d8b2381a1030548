/*
 * Builds OkHttp GET calls from a base URL plus query parameters. All calls share one client held
 * in the companion object, with 30-second connect and read timeouts. getRequestCall only prepares
 * the Call, and the caller must execute or enqueue it and handle the response. A failure while
 * building, such as a malformed URL, is logged and turned into a null return.
 */
package com.bosch.ptmt.fota.lib.backend.network

import com.bosch.ptmt.fota.lib.util.log.Logger
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * REST client class for handling network requests
 */
internal class RESTClient {
    companion object {
        var TAG = RESTClient::class.simpleName.toString()

        /**
         * One client for all calls lets OkHttp reuse its connection pool and threads across
         * requests.
         */
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Create a Call object for sending an HTTP request.
     * @param url The URL to make the request to.
     * @param queryParams Query parameters for the request.
     * @return Call corresponding to the HTTP request.
     */
    fun getRequestCall(url: String, queryParams: Map<String, String> = mapOf()): Call? {
        try {
            // toHttpUrl throws IllegalArgumentException for a string that is not a valid http or
            // https URL, and the catch below turns that into null.
            val urlBuilder = url.toHttpUrl().newBuilder()
            queryParams.forEach {
                // addQueryParameter percent-encodes the key and the value, so an entry q to "a b"
                // adds ?q=a%20b to the URL.
                urlBuilder.addQueryParameter(it.key, it.value)
            }
            val completeUrl = urlBuilder.build()
            Logger.d(TAG, "Request $completeUrl")

            val request = Request.Builder()
                .url(completeUrl)
                .build()
            return client.newCall(request)
        } catch (e: Exception) {
            Logger.e(TAG, "Error creating request call: ${e.message}")
            e.printStackTrace()
        }
        return null
    }
}
