/*
 * Steps of a bare-tool firmware update, from IDLE through connection, image transfer and reboot to
 * FOTA_COMPLETE, plus an error state.
 */
package com.bosch.ptmt.fota.lib.baretool

enum class FotaBaretoolState {
    IDLE,
    FOTA_TARGET_CONNECTING,
    FOTA_TARGET_CONNECTED,
    FOTA_TARGET_INITIALIZING,
    FOTA_TARGET_READY,
    FOTA_TARGET_SENT_START_COMMAND,
    FOTA_TARGET_IMAGE_TRANSFER_IN_PROGRESS,
    FOTA_TARGET_ENABLE_IMAGE_CMD_SENT,
    FOTA_TARGET_REBOOTING,
    FOTA_COMPLETE,
    FOTA_BARETOOL_ERROR
}
