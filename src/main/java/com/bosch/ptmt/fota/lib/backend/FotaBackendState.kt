package com.bosch.ptmt.fota.lib.backend

/**
 * FotaBackendStates represents the current condition of the FOTA backend.
 */
enum class FotaBackendState {

    /**
     * Default state to detect successful FOTA call.
     */
    IDLE,

    /**
     * Backend firmware availability check event was raised.
     */
    FW_UPDATE_AVAILABILITY_CHECK,

    /**
     * Backend firmware availability check completed.
     */
    FW_UPDATE_AVAILABILITY_CHECK_COMPLETE,

    /**
     * Backend firmware download event was raised.
     */
    FW_DOWNLOAD,

    /**
     * Backend firmware downloaded completed.
     */
    FW_DOWNLOAD_COMPLETE,

    /**
     * Backend error occurred.
     */
    FOTA_BACKEND_ERROR
}
