/*
 * Wraps an outcome in a Status with optional data, message, numeric code and FotaErrorReason, so
 * callers branch on status and then read the matching fields. Because T is declared out, a
 * Resource<Int> can be passed where a Resource<Any> is expected. The companion factories cover
 * SUCCESS, ERROR and LOADING only. INIT and CONFIRM, and any non-null reason, need the constructor
 * directly.
 */
package com.bosch.ptmt.fota.lib.backend.network

import com.bosch.ptmt.fota.lib.FotaErrorReason

/**
 * A generic class that holds a resource with its loading status
 * @param T the type of the resource data.
 * @property status the status of the resource.
 * @property data the data contained in the resource.
 * @property message an optional error message.
 * @property code an optional code.
 * @property reason an optional FotaErrorReason.
 */
data class Resource<out T>(
    val status: Status,
    val data: T?,
    val message: String?,
    val code: Int? = null,
    val reason: FotaErrorReason? = null
) {

    /** Enum class representing the different statuses of a resource. */
    enum class Status { INIT, SUCCESS, ERROR, LOADING, CONFIRM }

    /**
     * Through these factories, message is non-null only for ERROR, because success and loading
     * pass null and error requires a String. loading also leaves code null.
     */
    companion object {

        /**
         * Returns a successfully loaded resource
         * @param data the data contained in the resource
         * @param code an optional code
         * @return a Resource with Status.SUCCESS
         */
        fun <T> success(data: T?, code: Int? = null): Resource<T> =
            Resource(Status.SUCCESS, data, null, code)

        /**
         * Returns an error loading resource
         * @param message the error message
         * @param data an optional data contained in the resource
         * @param code an optional code
         * @return a Resource with Status.ERROR
         */
        fun <T> error(message: String, data: T? = null, code: Int? = null): Resource<T> =
            Resource(Status.ERROR, data, message, code)

        /**
         * Returns a loading resource.
         * @param data an optional data contained in the resource.
         * @return a Resource with Status.LOADING
         */
        fun <T> loading(data: T? = null): Resource<T> =
            Resource(Status.LOADING, data, null)
    }
}
