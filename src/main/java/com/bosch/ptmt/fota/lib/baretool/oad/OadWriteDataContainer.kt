/*
 * Pairs a characteristic with the bytes to write to it; equality and hashing are overridden
 * because ByteArray compares by identity, so containers with equal bytes would otherwise differ.
 */
package com.bosch.ptmt.fota.lib.baretool.oad

import com.bosch.ptmt.fota.lib.baretool.ble.FQCharacteristic

data class OadWriteDataContainer(val fqCharacteristic: FQCharacteristic, val data: ByteArray) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OadWriteDataContainer

        if (fqCharacteristic != other.fqCharacteristic) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses contentHashCode so that containers equal by contentEquals also get equal hashes.
        return fqCharacteristic.hashCode() * 31 + data.contentHashCode()
    }
}
