/*
 * Talks to the firmware update backend over OkHttp: it asks whether an update exists for given
 * firmware, hardware and registration values, downloads firmware bytes, and fetches update
 * metadata. The update check and the download run asynchronously, retrying by recursion and
 * delivering one Resource through a callback, while the metadata fetch blocks and loops over its
 * attempts itself. All three share the pendingCalls list and the isCancelled flag, so
 * cancelPendingRequests stops in-flight work for any of them. Each public request clears the flag
 * on entry, so a cancel affects only requests already running. JSON bodies become model objects
 * through the two private converters.
 */
package com.bosch.ptmt.fota.lib.backend.scp

import android.net.Uri

import com.bosch.ptmt.fota.lib.FotaErrorReason
import com.bosch.ptmt.fota.lib.backend.FotaBackendConfig
import com.bosch.ptmt.fota.lib.backend.FotaBackendStage
import com.bosch.ptmt.fota.lib.backend.network.RESTClient
import com.bosch.ptmt.fota.lib.backend.network.Resource
import com.bosch.ptmt.fota.lib.exception.CloudTimeoutException
import com.bosch.ptmt.fota.lib.model.FotaUpdateImageUris
import com.bosch.ptmt.fota.lib.model.FotaUpdateMetadata
import com.bosch.ptmt.fota.lib.model.FotaUpdateResponse
import com.bosch.ptmt.fota.lib.model.mapStringToPriority
import com.bosch.ptmt.fota.lib.model.mapStringToUpdateReason
import com.bosch.ptmt.fota.lib.model.MetadataResult
import com.bosch.ptmt.fota.lib.util.log.Logger

import java.io.IOException
import java.net.SocketTimeoutException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

/**
 * Holds an optional backend config that picks the host; with no config, or no stage in it,
 * requests go to the production URL. The config can be supplied later through setFotaBackendConfig
 * and is read each time an update check starts.
 */
class SCPFirmwareAPI(
    private var fotaBackendConfig: FotaBackendConfig? = null
) {
    companion object {
        var TAG = SCPFirmwareAPI::class.simpleName.toString()
        /**
         * Message used when a caught exception carries no message of its own.
         */
        const val UNEXPECTED_ERROR = "Unexpected error"
    }

    // Cancellation flag and tracking of in-flight calls; the flag is read on OkHttp's threads
    @Volatile
    private var isCancelled = false
    /**
     * Calls handed to OkHttp that have not finished yet; the list also serves as the lock under
     * which cancelPendingRequests and reset change isCancelled.
     */
    private val pendingCalls = mutableListOf<Call>()

    /**
     * Marks the instance cancelled and cancels every tracked call. OkHttp reports a cancelled
     * enqueued call through onFailure, which then ends its run with a "Request cancelled" error
     * carrying BACKEND_TIMEOUT_ERROR, so callers cannot tell cancellation from timeout by code
     * alone.
     */
    fun cancelPendingRequests() {
        Logger.d(TAG, "Cancelling all pending requests")
        synchronized(pendingCalls) {
            isCancelled = true
            pendingCalls.forEach { it.cancel() }
            pendingCalls.clear()
        }
    }

    /**
     * A null call is only logged, so it is never tracked and cannot be cancelled later.
     */
    private fun trackCall(call: Call?) {
        if (call == null) {
            Logger.e(TAG, "trackCall: call is null")
            return
        }
        synchronized(pendingCalls) {
            pendingCalls.add(call)
        }
    }

    /**
     * Called as soon as a call completes, whether it succeeded or failed, so the list holds only
     * calls still in flight; a null call is ignored.
     */
    private fun removeCall(call: Call?) {
        synchronized(pendingCalls) {
            call?.let { pendingCalls.remove(it) }
        }
    }

    /**
     * Clears the cancelled flag without touching the list; the request methods also clear it
     * themselves on entry.
     */
    fun reset() {
        synchronized(pendingCalls) {
            isCancelled = false
        }
    }

    fun setFotaBackendConfig(fotaBackendConfig: FotaBackendConfig) {
        this.fotaBackendConfig = fotaBackendConfig
    }

    /**
     * Builds the query from the fixed module id and bootloader version plus the three arguments,
     * picks the base URL from the configured stage, and starts attempt 0 with MAX_RETRIES. Only
     * exceptions thrown before a request is enqueued reach the catch below; later failures arrive
     * on OkHttp threads and are reported by makeUpdateAvailableRequest.
     */
    fun invokeIsFirmwareUpdateAvailableAPI(
        fwVersion: String,
        hwVersion: String,
        regIdentifier: String,
        callback: (Resource<*>) -> Unit
    ) {
        isCancelled = false
        try {
            val queryParams = mapOf(
                "mod" to SCPConstants.MIRX2_MODULE_UUID_SCP,
                "swv" to fwVersion,
                "blv" to SCPConstants.BOOTLOADER_VERSION,
                "reg" to regIdentifier,
                "hwv" to hwVersion
            )

            // TEST prepends the configured test host to BASE_PATH, and a missing host leaves just
            // the path; any other or missing stage falls back to production.
            val firmwareUpdateAvailableRequest = when (fotaBackendConfig?.fotaBackendStage) {
                FotaBackendStage.TEST -> fotaBackendConfig?.fotaBackendTestHost.orEmpty() + SCPConstants.BASE_PATH
                FotaBackendStage.QA   -> SCPConstants.BASE_URL_QA
                FotaBackendStage.PROD -> SCPConstants.BASE_URL_PROD
                else -> SCPConstants.BASE_URL_PROD
            }
            Logger.d(TAG, "firmwareUpdateAvailableRequest: $firmwareUpdateAvailableRequest")
            makeUpdateAvailableRequest(
                firmwareUpdateAvailableRequest,
                queryParams,
                0,
                SCPConstants.MAX_RETRIES,
                callback
            )
        } catch (e: Exception) {
            Logger.e(TAG, "Error: ${e.message}")
            callback(
                Resource.error(
                    e.message ?: UNEXPECTED_ERROR,
                    null,
                    SCPConstants.UNKNOWN_ERROR_CODE
                )
            )
        }
    }

    /**
     * Fetches the whole firmware image at url; on success the callback gets a Resource holding the
     * body as a ByteArray read fully into memory.
     */
    fun downloadFirmware(
        url: String,
        callback: (Resource<*>) -> Unit
    ) {
        isCancelled = false
        makeDownloadRequest(url, 0, SCPConstants.MAX_RETRIES, callback);
    }

    /**
     * One attempt of the update check, retried by calling itself with attempt + 1. With attempt
     * starting at 0 and maxRetries 2, at most three requests are made, attempts 0, 1 and 2, and
     * attempt 3 reports the timeout. The cancel check comes before the retry limit, so a cancelled
     * run reports cancellation rather than a timeout.
     */
    private fun makeUpdateAvailableRequest(
        baseUrl: String,
        queryParams: Map<String, String>,
        attempt: Int,
        maxRetries: Int,
        callback: (Resource<*>) -> Unit
    ) {
        Logger.d(TAG, "makeUpdateAvailableRequest: $baseUrl, attempt: $attempt")

        if (isCancelled) {
            Logger.d(TAG, "Request cancelled, stopping attempts")
            callback.invoke(
                Resource.error(
                    "Request cancelled",
                    null,
                    SCPConstants.BACKEND_TIMEOUT_ERROR
                )
            )
            return
        }

        // Check if we've exhausted all retries
        if (attempt > maxRetries) {
            Logger.e(TAG, "Maximum retries exceeded")
            callback.invoke(
                Resource.error(
                    CloudTimeoutException(FotaErrorReason.BACKEND_TIMEOUT_ERROR.description()).toString(),
                    null,
                    SCPConstants.BACKEND_TIMEOUT_ERROR
                )
            )
            return
        }

        // A null call means no request could be built; it counts as a failed attempt and is
        // retried at once, with no wait.
        val result = RESTClient().getRequestCall(baseUrl, queryParams)
        if (result == null) {
            Logger.e(TAG, "Failed to create request call on attempt $attempt")
            makeUpdateAvailableRequest(baseUrl, queryParams, attempt + 1, maxRetries, callback)
            return
        }

        // Tracked before enqueue so cancelPendingRequests can reach the call while it waits or
        // runs.
        trackCall(result)
        result.enqueue(object : Callback {
            // Network failures are retried after a linear wait of 100 ms times (attempt + 1): 100
            // ms, 200 ms, then 300 ms after attempt 2, after which attempt 3 reports the timeout.
            // The sleep blocks the OkHttp thread that delivers this callback.
            override fun onFailure(call: Call, e: IOException) {
                removeCall(call)
                Logger.e(TAG, "Network error on attempt $attempt: ${e.message}")
                // A call cancelled by cancelPendingRequests ends its run, though a request started
                // since may have cleared isCancelled.
                if (call.isCanceled()) {
                    callback.invoke(Resource.error("Request cancelled", null, SCPConstants.BACKEND_TIMEOUT_ERROR))
                    return
                }
                Thread.sleep(100L * (attempt + 1))
                makeUpdateAvailableRequest(baseUrl, queryParams, attempt + 1, maxRetries, callback)
            }

            override fun onResponse(call: Call, response: Response) {
                removeCall(call)
                // A success is parsed into a FotaUpdateResponse, and a malformed body or a missing
                // required field ends in INVALID_JSON_FORMAT. Only 5xx statuses are retried, and
                // only while attempt < maxRetries, so a 5xx on attempt 2 is reported as it is
                // rather than as a timeout. Every other status reaches the callback with the HTTP
                // code as the error code, which stays apart from the 1000-range codes in
                // SCPConstants.
                when {
                    response.isSuccessful -> {
                        response.body?.let { body ->
                            try {
                                val jsonStringResponse = body.string()
                                val responseObject =
                                    convertJsonStringToObject(jsonStringResponse)
                                callback.invoke(Resource.success(responseObject, null))
                            } catch (e: Exception) {
                                Logger.e(TAG, "Error parsing response: ${e.message}")
                                callback.invoke(
                                    Resource.error(
                                        "Error parsing response",
                                        null,
                                        SCPConstants.INVALID_JSON_FORMAT
                                    )
                                )
                            }
                        } ?: callback.invoke(
                            Resource.error(
                                "Empty response",
                                null,
                                SCPConstants.UNKNOWN_ERROR_CODE
                            )
                        )
                    }

                    response.code >= 500 && attempt < maxRetries -> {
                        // Retry if server error and retries available
                        response.close()
                        Thread.sleep((attempt + 1) * 100L)
                        makeUpdateAvailableRequest(
                            baseUrl,
                            queryParams,
                            attempt + 1,
                            maxRetries,
                            callback
                        )
                    }

                    else -> {
                        response.close()
                        callback.invoke(
                            Resource.error(
                                "Error ${response.message}",
                                null,
                                response.code
                            )
                        )
                    }
                }
            }
        })
    }

    /**
     * Follows the same cancel, retry-limit, wait and 5xx rules as makeUpdateAvailableRequest, but
     * sends no query parameters, and its final timeout message is the plain error description
     * rather than a CloudTimeoutException string.
     */
    private fun makeDownloadRequest(
        url: String,
        attempt: Int,
        maxRetries: Int,
        callback: (Resource<*>) -> Unit
    ) {
        Logger.d(TAG, "makeDownloadRequest: $url, attempt: $attempt")

        // Check if request is cancelled
        if (isCancelled) {
            Logger.d(TAG, "Request cancelled, stopping attempts")
            callback.invoke(
                Resource.error(
                    "Request cancelled",
                    null,
                    SCPConstants.BACKEND_TIMEOUT_ERROR
                )
            )
            return
        }

        // Check if we've exhausted all retries
        if (attempt > maxRetries) {
            Logger.e(TAG, "Maximum retries exceeded")
            callback.invoke(
                Resource.error(
                    FotaErrorReason.BACKEND_TIMEOUT_ERROR.description(),
                    null,
                    SCPConstants.BACKEND_TIMEOUT_ERROR
                )
            )
            return
        }

        val call: Call?  = RESTClient().getRequestCall(url)
        if (call == null) {
            Logger.e(TAG, "Failed to create request call on attempt $attempt")
            makeDownloadRequest(url, attempt + 1, maxRetries, callback)
            return
        }

        trackCall(call)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                removeCall(call)
                Logger.e(TAG, "Network error on attempt $attempt: ${e.message}")
                // As in makeUpdateAvailableRequest, a cancelled call ends its run.
                if (call.isCanceled()) {
                    callback.invoke(Resource.error("Request cancelled", null, SCPConstants.BACKEND_TIMEOUT_ERROR))
                    return
                }
                Thread.sleep(100L * (attempt + 1))
                makeDownloadRequest(url, attempt + 1, maxRetries, callback)
            }

            // A successful body is returned as raw bytes, and a read failure gives
            // UNKNOWN_ERROR_CODE because nothing is parsed here.
            override fun onResponse(call: Call, response: Response) {
                removeCall(call)

                when {
                    response.isSuccessful -> {
                        response.body?.let { body ->
                            try {
                                val bytes = body.bytes()
                                callback.invoke(Resource.success(bytes, null))
                            } catch (e: Exception) {
                                Logger.e(TAG, "Error reading data: ${e.message}")
                                callback.invoke(
                                    Resource.error(
                                        "Error reading data",
                                        null,
                                        SCPConstants.UNKNOWN_ERROR_CODE
                                    )
                                )
                            }
                        } ?: callback.invoke(
                            Resource.error(
                                "Empty response",
                                null,
                                SCPConstants.UNKNOWN_ERROR_CODE
                            )
                        )
                    }

                    response.code >= 500 && attempt < maxRetries -> {
                        // Retry if server error and retries available
                        response.close()
                        Thread.sleep((attempt + 1) * 100L)
                        makeDownloadRequest(url, attempt + 1, maxRetries, callback)
                    }

                    else -> {
                        response.close()
                        callback.invoke(
                            Resource.error(
                                "Error ${response.message}",
                                null,
                                response.code
                            )
                        )
                    }
                }
            }
        })
    }

    /**
     * Fetches metadata synchronously, so the calling thread waits on each request. It loops over
     * attempts 0 through MAX_RETRIES, three in all, with no wait between them, and returns on the
     * first successful response that has a body. Every non-success status is retried, not only
     * 5xx. If all attempts fail, the result has null metadata and the last recorded error code, or
     * BACKEND_TIMEOUT_ERROR when none was recorded, as when no call could be built on any attempt.
     */
    fun invokeMetadataAPI(url : Uri?): MetadataResult {
        isCancelled = false
        Logger.d(TAG, "downloadMetadataRequest: $url")

        var errorStatusCode: Int? = null
        var metadataResponse: FotaUpdateMetadata? = null
        var call : Call? = null

        for (attempt in 0..SCPConstants.MAX_RETRIES) {
            // Checked before each attempt. A cancel during execute makes it throw, which is caught
            // below as UNKNOWN_ERROR_CODE, and the next pass then returns BACKEND_TIMEOUT_ERROR
            // unless that was the last attempt; the cancelled call counts even when a request
            // started since has cleared isCancelled.
            if (isCancelled || call?.isCanceled() == true) {
                Logger.d(TAG, "Request cancelled, stopping metadata retry attempts")
                return MetadataResult(
                    null,
                    SCPConstants.BACKEND_TIMEOUT_ERROR
                )
            }

            try {
                val clientCall : Call? = RESTClient().getRequestCall(url.toString());
                // Kept outside the try so the catch blocks can untrack the call that threw.
                call = clientCall // Update outer call variable
                if (clientCall == null) {
                    Logger.e(TAG, "Failed to create request call on attempt $attempt")
                    continue
                }

                trackCall(clientCall)
                val response = clientCall.execute()
                removeCall(clientCall)

                if (response.isSuccessful) {
                    // A JSON error raised while converting leaves this block and is caught below,
                    // so a malformed body is retried and, if it never parses, is reported as
                    // UNKNOWN_ERROR_CODE.
                    response.body?.let {body ->
                        val jsonStringResponse = body.string()
                        metadataResponse =
                            convertMetadataJsonStringToObject(jsonStringResponse)
                        return MetadataResult(metadataResponse, errorStatusCode)
                    }
                } else {
                    errorStatusCode = response.code
                    Logger.e(TAG, "Status Code: ${response.code} on attempt $attempt")
                }
                response.close()
            } catch (e: SocketTimeoutException) {
                // A socket timeout is recorded as BACKEND_TIMEOUT_ERROR, and the loop moves on to
                // the next attempt.
                removeCall(call)
                Logger.e(TAG, "SocketTimeoutException on attempt $attempt: ${e.message}")
                errorStatusCode = SCPConstants.BACKEND_TIMEOUT_ERROR
            } catch (e: Exception) {
                removeCall(call)
                Logger.e(TAG, "Metadata API Error on attempt $attempt: ${e.message}")
                errorStatusCode = SCPConstants.UNKNOWN_ERROR_CODE
            }
        }
        return MetadataResult(metadataResponse, errorStatusCode ?: SCPConstants.BACKEND_TIMEOUT_ERROR)
    }

    /**
     * Builds a FotaUpdateResponse from the check response. The parameters object, its five string
     * fields, updateAvailable and maxNumberPerInstance are required: the get calls throw
     * JSONException when a key is missing or cannot be converted, and the caller turns that into
     * INVALID_JSON_FORMAT.
     */
    private fun convertJsonStringToObject(jsonString: String): FotaUpdateResponse {
        val jsonObject = JSONObject(jsonString)
        val parameters = jsonObject.getJSONObject("parameters")

        val mod = parameters.getString("mod")
        val swv = parameters.getString("swv")
        val blv = parameters.getString("blv")
        val hwv = parameters.getString("hwv")
        val reg = parameters.getString("reg")
        val updateAvailable = jsonObject.getBoolean("updateAvailable")

        // files is optional, and without it fileUris is null. Inside it optString does not throw
        // on a missing key, so once files is present both Uris are always built.
        val filesObject = jsonObject.optJSONObject("files")
        val fileUris = filesObject?.let {
            val firmwareUri = it.optString("firmware")
            val metadataUri = it.optString("metadata")
            val firmwareUriParsed = Uri.parse(firmwareUri)
            val metadataUriParsed = Uri.parse(metadataUri)

            FotaUpdateImageUris(
                firmwareUri = firmwareUriParsed,
                metadataUri = metadataUriParsed
            )
        }

        val maxNumberPerInstance = jsonObject.getInt("maxNumberPerInstance")

        return FotaUpdateResponse(
            module = mod,
            swVersion = swv,
            hwVersion = hwv,
            blVersion = blv,
            reg = reg,
            isUpdateAvailable = updateAvailable,
            maxNumberPerInstance = maxNumberPerInstance,
            updateImageUris = fileUris
        )
    }

    /**
     * Builds FotaUpdateMetadata. Every field read here is required, and a missing one throws
     * JSONException out to the catch in invokeMetadataAPI. Each update reason string and the
     * priority string go through the model's mapping functions, and id is filled from fwVersion,
     * so the two are always equal.
     */
    private fun convertMetadataJsonStringToObject(jsonString: String): FotaUpdateMetadata {
        val jsonObject = JSONObject(jsonString)

        val releaseDate = jsonObject.getString("releaseDate")
        val fwVersion = jsonObject.getString("fwVersion")
        val summary = jsonObject.getString("summary")

        val updateReasonsArray = jsonObject.getJSONArray("updateReasons")
        val updateReasons = (0 until updateReasonsArray.length())
            .map { updateReasonsArray.getString(it) }
            .map { reason -> mapStringToUpdateReason(reason) }

        val priority = mapStringToPriority(jsonObject.getString("priority"))

        val id = jsonObject.getString("fwVersion")

        return FotaUpdateMetadata(
            releaseDate = releaseDate,
            fwVersion = fwVersion,
            summary = summary,
            updateReasons = updateReasons,
            priority = priority,
            id = id
        )
    }
}
