/*
 * Identifies a characteristic by its service and characteristic UUID; data class equality compares
 * both.
 */
package com.bosch.ptmt.fota.lib.baretool.ble

import java.io.Serializable
import java.util.UUID

data class FQCharacteristic(
    val serviceUUID: UUID,
    val characteristicUUID: UUID
) : Serializable
