/*
 * Sends RBBoschRequest objects through one shared OkHttp client and reports each result to that
 * request's own responseObserver on the Android main thread. request() rewrites WebSocket schemes,
 * then adds headers, method and body before the call is enqueued asynchronously. Bodies are JSON
 * unless the encoding is exactly the form type, in which case the body entries become form fields.
 * On success, the status and body text are written into the request's networkResponse, which is
 * then emitted to the observer; transport or body-read failures go to onError instead.
 */
package com.bosch.ciamsdk.networklayer

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.bosch.ciamsdk.networklayer.models.RBBoschRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import okhttp3.Cache
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.EMPTY_REQUEST
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The private constructor means no instances are made outside the class, so callers use only the
 * companion members.
 */
internal class HTTPProxy private constructor() {
    companion object {
        @JvmField
        var TAG: String = "HTTPProxy"

        val JSON: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()

        /**
         * 10 * 1024 * 1024 = 10,485,760 bytes of disk space for the response cache.
         */
        private const val CACHE_SIZE = 10 * 1024 * 1024
        private const val CACHE_DIRECTORY = "okhttp_cache"

        const val JSON_ENCODING = "application/json"
        const val FORM_ENCODING = "application/x-www-form-urlencoded"

        /**
         * Every request shares this one client, so the connection pool and the cache are reused,
         * and connects and reads each time out after 20 seconds.
         */
        private val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .cache(Cache(File(CACHE_DIRECTORY), CACHE_SIZE.toLong()))
            .build()

        fun request(request: RBBoschRequest) {
            val builder: Request.Builder = Request.Builder()
            var endPoint = request.url
            if (endPoint.startsWith("ws:", true)) {
                endPoint = "http:" + endPoint.substring(3)
            } else if (endPoint.startsWith("wss:", true)) {
                endPoint = "https:" + endPoint.substring(4)
            }
            // A malformed URL makes toHttpUrl throw here, before anything is enqueued, so the
            // observer receives no callback.
            builder.url(endPoint.toHttpUrl())
            addHeaders(builder, request.headers)
            applyMethod(request, builder)
            executeRequest(builder.build(), request)
        }

        private fun addHeaders(builder: Request.Builder, headers: Map<String, String>?) {
            if (headers != null) {
                for (key in headers.keys) {
                    // addHeader appends rather than replaces, and the value is looked up with a
                    // key taken from the same map.
                    builder.addHeader(key, headers[key]!!)
                }
            }
        }

        private fun applyMethod(request: RBBoschRequest, builder: Request.Builder) {
            // For a method outside these five, the builder keeps its default, which is GET.
            when (request.method) {
                "GET" -> {
                    builder.method(request.method, null)
                }
                "PUT" -> {
                    builder.method(request.method, buildBody(request))
                }
                "POST" -> {
                    builder.method(request.method, buildBody(request))
                }
                "PATCH" -> {
                    builder.method(request.method, buildBody(request))
                }
                "DELETE" -> {
                    // With an empty body map, DELETE sends a zero-length body instead of none.
                    if (request.body.isNotEmpty()) {
                        builder.method(request.method, buildBody(request))
                    } else {
                        builder.method(request.method, EMPTY_REQUEST)
                    }
                }
            }
        }

        private fun buildBody(request: RBBoschRequest): RequestBody {
            var body: RequestBody
            val jsonObject = JSONObject(request.body)
            // Only an exact match with FORM_ENCODING selects a form body; null, empty,
            // JSON_ENCODING or any other value gives JSON.
            if (!TextUtils.isEmpty(request.encoding) && request.encoding == FORM_ENCODING) {
                body = buildFormEncodedBody(request)
            } else {
                // For example, a body map of a to 1 is sent as {"a":1} with the JSON media type.
                body = jsonObject.toString().toRequestBody(JSON)
            }
            return body
        }

        private fun buildFormEncodedBody(request: RBBoschRequest): RequestBody {
            val formBuilder = FormBody.Builder()
            for (key in request.body.keys) {
                // Every value must be a String, or the cast throws; for example, a to "x" becomes
                // a=x.
                formBuilder.add(key, request.body[key] as String)
            }
            return formBuilder.build()
        }

        private fun executeRequest(
            request: Request,
            boschRequest: RBBoschRequest
        ) {
            // enqueue runs the callbacks on OkHttp worker threads, which is why both paths hop to
            // the main thread before they touch the observer.
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e(TAG, "onFailure executeRequest", e)
                    Handler(Looper.getMainLooper()).post(object : Runnable {
                        override fun run() {
                            boschRequest.responseObserver.onError(e)
                        }
                    })
                }

                override fun onResponse(call: Call, response: Response) {
                    // The status is set before the body is read, so it is already filled in even
                    // when the read fails and onError follows.
                    boschRequest.networkResponse.status = response.code
                    boschRequest.networkResponse.body = try {
                        response.body!!.string()
                    } catch (e: IOException) {
                        // A body-read failure takes the same main-thread onError path, and the
                        // return stops any emission.
                        onFailure(call, e)
                        return
                    }
                    // just emits the shared networkResponse once and then completes, so the
                    // observer sees onNext followed by onComplete.
                    Observable.just(boschRequest.networkResponse)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(boschRequest.responseObserver)
                }
            })
        }

    }
}
