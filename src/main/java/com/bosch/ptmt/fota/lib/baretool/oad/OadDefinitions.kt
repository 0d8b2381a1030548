/*
 * Collects the fixed values of the OAD exchange: timeouts, one-byte command and status codes, and
 * the GATT UUIDs of the OAD service with its identity, block and control characteristics. It also
 * holds the hex pattern that OadImageHeader uses to print 32-bit fields as eight uppercase digits,
 * so 255 prints as 0x000000FF.
 */
package com.bosch.ptmt.fota.lib.baretool.oad

import java.util.UUID

/**
 * Both timeouts are plain Int milliseconds: 15 seconds to connect and 8 seconds for one command
 * exchange.
 */
object OadDefinitions {
    /**
     * Maximum time BLE Android APIs take to connect
     * a Bluetooth peripheral
     */
    const val BLE_CONNECTION_TIMEOUT_MS = 15000

    /**
     * Maximum time for exchange of the command from application to Peripheral and
     * vice versa
     */
    const val BLE_COMMUNICATION_TIMEOUT_MS = 8000


    // OAD Command definitions
    const val CMD_GET_BLOCK_SIZE: Byte = 0x01
    const val CMD_START_PROCESS: Byte = 0x03
    const val CMD_ENABLE_IMAGE: Byte = 0x04
    const val CMD_GET_SOFTWARE_VERSION: Byte = 0x07
    const val CMD_IMG_BLOCK_WRITE: Byte = 0x12

    // OAD Status Codes
    const val OAD_STATUS_SUCCESS: Byte = 0x00
    const val OAD_STATUS_INCOMPATIBLE_IMAGE: Byte = 0x09
    const val OAD_STATUS_DL_COMPLETE: Byte = 0x0E

    // Message Format
    const val STRING_FORMAT = "0x%08X"

    // OAD Service UUID: f000c0f0-0451-4000-b000-000000000000
    val OAD_SERVICE_UUID: UUID =
        UUID.fromString("f000c0f0-0451-4000-b000-000000000000")

    // Characteristic for OAD identity: F000C0F1-0451-4000-B000-000000000000
    val OAD_IMAGE_IDENTITY_CHAR_UUID: UUID =
        UUID.fromString("f000c0f1-0451-4000-b000-000000000000")

    // Characteristic for OAD block: F000C0F2-0451-4000-B000-000000000000
    val OAD_IMAGE_BLOCK_CHAR_UUID: UUID =
        UUID.fromString("f000c0f2-0451-4000-b000-000000000000")

    // Characteristic for OAD control: F000C0F5-0451-4000-B000-000000000000
    val OAD_IMAGE_CONTROL_CHAR_UUID: UUID =
        UUID.fromString("f000c0f5-0451-4000-b000-000000000000")
}
