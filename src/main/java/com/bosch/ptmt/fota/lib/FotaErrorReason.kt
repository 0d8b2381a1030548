/*
 * Lists every way a FOTA run can fail, each with a readable text. A maintainer can use these texts
 * to tell which facade call or update stage a failure belongs to.
 */
package com.bosch.ptmt.fota.lib

/**
 * The constants span the whole flow: connectivity, cloud and storage problems during check and
 * download, Bluetooth and OAD problems during upload, and checks after the device reboots.
 */
enum class FotaErrorReason {
    INTERNET_CONNECTIVITY_ISSUE,
    CLOUD_ERROR,
    FILE_STORAGE_ERROR,
    FW_UPDATE_DETAILS_NOT_AVAILABLE,
    BIN_FILE_NOT_AVAILABLE,
    BLUETOOTH_PERMISSION_ERROR,
    DEVICE_NOT_CONNECTABLE,
    DEVICE_DISCONNECTED_DURING_FW_UPLOAD,
    REQUIRED_OAD_CHARACTERISTICS_NOT_FOUND,
    FW_UPDATE_IMAGE_REJECTED,
    BLE_COMMUNICATION_TIMEOUT,
    RECONNECT_TIMEOUT_AFTER_REBOOT,
    FOTA_UPDATE_VERSION_MISMATCH,
    UNKNOWN_ERROR,
    EXCEPTION_STATE_ERROR,
    INVALID_JSON_FORMAT,
    BACKEND_TIMEOUT_ERROR,
    FOTA_NOT_SUPPORTED,
    DEVICE_SUPPORT_FAILED;

    /**
     * The when has no else branch and covers every constant, so adding a constant without adding a
     * text here stops the build.
     */
    fun description() = when (this) {
        INTERNET_CONNECTIVITY_ISSUE -> "Not connected to internet"
        CLOUD_ERROR -> "Internal server error"
        FILE_STORAGE_ERROR -> "Could not create binary file after download"
        // This text names the expected call order: isFirmwareUpdateAvailable must finish before
        // downloadFirmware.
        FW_UPDATE_DETAILS_NOT_AVAILABLE -> "Make sure to check 'isFirmwareUpdateAvailable' before initiating the firmware download"
        // Likewise, updateFirmware needs a binary file that has already been downloaded.
        BIN_FILE_NOT_AVAILABLE -> "Make sure that bin file is downloaded before initiating 'updateFirmware'"
        BLUETOOTH_PERMISSION_ERROR -> "Bluetooth permission denied"
        DEVICE_NOT_CONNECTABLE -> "Not able to connect specified device identifier"
        DEVICE_DISCONNECTED_DURING_FW_UPLOAD -> "Device disconnected during FW Upload. Cannot continue."
        REQUIRED_OAD_CHARACTERISTICS_NOT_FOUND -> "The required OAD characteristics were not discovered"
        FW_UPDATE_IMAGE_REJECTED -> "Downloaded binary file rejected during fw upload"
        BLE_COMMUNICATION_TIMEOUT -> "Device disconnected with time out"
        RECONNECT_TIMEOUT_AFTER_REBOOT -> "Not able to reconnect to the device after FW upload complete"
        FOTA_UPDATE_VERSION_MISMATCH -> "Not updated to the new Mirx2 fw version"
        // Unlike the other texts, this one is an identifier-style word and not a sentence.
        UNKNOWN_ERROR -> "unknownError"
        EXCEPTION_STATE_ERROR -> "Not in correct state that the request cannot be processed"
        INVALID_JSON_FORMAT -> "Not a valid json format"
        BACKEND_TIMEOUT_ERROR -> "Cloud connection timeout error"
        FOTA_NOT_SUPPORTED -> "Device does not support FOTA"
        DEVICE_SUPPORT_FAILED -> "Device support failed"
    }
}
