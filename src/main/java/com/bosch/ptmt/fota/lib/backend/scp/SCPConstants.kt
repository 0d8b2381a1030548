/*
 * Fixed backend endpoints, request parameters, the retry limit and the error codes shared by the
 * firmware update client.
 */
package com.bosch.ptmt.fota.lib.backend.scp

object SCPConstants {
    const val BASE_URL_PROD = "https://fota.vendor.example/scp-fota/v1/firmware"
    const val BASE_URL_QA = "https://fota.qa.vendor.example/scp-fota/v1/firmware"
    const val BASE_PATH = "/scp-fota/v1/firmware"
    const val MIRX2_MODULE_UUID_SCP = "f2582a47-9ac0-4701-acfc-bf3294bb6cef"
    const val MIRX2_FOTA_SUPPORT_MIN_VERSION = 2
    const val BOOTLOADER_VERSION = "1.0.0"
    /**
     * Highest attempt index, counted from 0, so each request gets three tries in all.
     */
    const val MAX_RETRIES : Int = 2
    const val UNKNOWN_ERROR_CODE: Int = 1000
    const val BACKEND_TIMEOUT_ERROR: Int = 1002
    const val INVALID_JSON_FORMAT: Int = 1003
}
