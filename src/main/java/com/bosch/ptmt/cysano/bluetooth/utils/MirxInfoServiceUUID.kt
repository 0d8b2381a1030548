/*
 * Holds fixed UUIDs for reading device information over Bluetooth GATT: one custom service with
 * its characteristics, and the standard Device Information Service with its characteristics.
 */
package com.bosch.ptmt.cysano.bluetooth.utils

import java.util.UUID

object MirxInfoServiceUUID {
    /**
     * The custom service and its characteristics share one 128-bit form and differ only in the
     * last digit of the first group.
     */
    val MIRX2_DIS_SERVICE_UUID: UUID = UUID.fromString("02a6c1a0-0451-4000-b000-fb3210111989") // Service UUID
    val MIRX2_DIS_MODELNUM: UUID = UUID.fromString("02a6c1a2-0451-4000-b000-fb3210111989") // Model number
    /**
     * Written in upper case, but UUID.fromString ignores case, so this equals the lower-case form,
     * and toString gives lower case.
     */
    val MIRX2_DIS_SERIALNUM: UUID = UUID.fromString("02A6C1A3-0451-4000-B000-FB3210111989") // serial number
    val MIRX2_DIS_HWVERSION: UUID = UUID.fromString("02a6c1a4-0451-4000-b000-fb3210111989") // hardware revision
    val MIRX2_DIS_FWVERSION: UUID = UUID.fromString("02a6c1a5-0451-4000-b000-fb3210111989") // firmware revision
    val MIRX2_DIS_SWREVISION: UUID = UUID.fromString("02a6c1a6-0451-4000-b000-fb3210111989") // Software

    /**
     * Standard 16-bit assigned numbers placed in the Bluetooth Base UUID; 0x180A is the Device
     * Information Service.
     */
    val DIS_SERVICE_UUID: UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb") // Service UUID
    val DIS_SWREVISION: UUID = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb") // Software
    val DIS_FWREVISION: UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb") // firmware revision
    val DIS_HWREVISION: UUID = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb") // hardware revision
    val DIS_MODELNUMBER: UUID = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb") // modelnumber
    val DIS_PNP_ID: UUID = UUID.fromString("00002a50-0000-1000-8000-00805f9b34fb") // pnpid
}
