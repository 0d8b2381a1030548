/*
 * Shared UUID constants for reading the Bluetooth Device Information service and its
 * characteristics from the demo app.
 */
package com.bosch.ptmt.fota.demo

import java.util.UUID

object DeviceInfoServiceUUID {
    /**
     * Every constant differs only in its first group, and the rest is the Bluetooth base UUID, so
     * each one is a 16-bit assigned number widened to 128 bits.
     */
    val DEVICE_INFORMATION_SERVICE: UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb")
    val DEVICE_INFORMATION_SERVICE_FW_VERSION: UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb")
    val DEVICE_INFORMATION_SERVICE_HW_VERSION: UUID = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb")
    val DEVICE_INFORMATION_SERVICE_MODEL_NUM: UUID = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb")
    val DEVICE_INFORMATION_SERVICE_FW_REVISION: UUID = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb")
    val DEVICE_INFORMATION_SERVICE_PNP_ID: UUID = UUID.fromString("00002a50-0000-1000-8000-00805f9b34fb")
}
