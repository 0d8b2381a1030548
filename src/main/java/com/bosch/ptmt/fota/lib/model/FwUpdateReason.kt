/*
 * Firmware update reasons, parsed from firmware data by mapStringToUpdateReason.
 */
package com.bosch.ptmt.fota.lib.model

/**
 * FW update reason
 *
 *
 */
enum class FwUpdateReason {
    BUGFIX,
    SECURITY,
    PERFORMANCE,
    FEATURE
}
