/*
 * Stages a firmware update screen can be in, from initial through completion, failure,
 * cancellation or disconnection.
 */
package com.bosch.ptmt.cysano.ui.fota

enum class FirmwareUiState {
    Initial,
    Installing,
    DownloadComplete,
    UploadComplete,
    Complete,
    Failed,
    Cancelled,
    DeviceDisconnected,
}
