/*
 * Firmware update priority levels, parsed from firmware data strings by mapStringToPriority.
 */
package com.bosch.ptmt.fota.lib.model

/**
 * FW update priority
 *
 */
enum class FwUpdatePriority {
    OPTIONAL,
    MANDATORY
}
