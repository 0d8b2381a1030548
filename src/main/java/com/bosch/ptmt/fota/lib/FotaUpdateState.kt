/*
 * These are the phases of the FOTA flow and the states of FotaUpdateStateMachine, which starts in
 * IDLE and is reset back to it.
 */
package com.bosch.ptmt.fota.lib

enum class FotaUpdateState {
    IDLE,
    FW_UPDATE_PRE_CHECK,
    FW_UPDATE_AVAILABILITY_CHECK,
    FW_UPDATE_AVAILABILITY_CHECK_COMPLETE,
    FW_DOWNLOAD,
    FW_DOWNLOAD_COMPLETE,
    FOTA_UPDATE,
    FOTA_UPDATE_VALIDATION,
    FOTA_UPDATE_COMPLETE,
    FOTA_ERROR
}
