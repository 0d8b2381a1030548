/*
 * Reads the BLE secure connection mode out of beacon manufacturer data, using a byte-to-entry map
 * built once from the enum values.
 */
package com.bosch.ptmt.fota.lib.model

/**
 * BLE secure connection modes
 *
 */
enum class SecureConnectionMode(val connectionMode: Byte) {
    NOT_SUPPORTED(0),
    CONNECTABLE(1),
    PAIRABLE(2),
    INVALID(0x7);

    override fun toString(): String {
        return when (this) {
            NOT_SUPPORTED -> "Not supported"
            CONNECTABLE -> "Connectable"
            PAIRABLE -> "Pairable"
            INVALID -> "Invalid"
        }
    }

    companion object {
        private val map: MutableMap<Byte, SecureConnectionMode> = HashMap()

        init {
            for (modeEntry in values()) {
                map[modeEntry.connectionMode] = modeEntry
            }
        }

        /**
         * Get the secure connection mode from manufacturer data read from BLE beacon
         *
         * @param manData  bytes representing the manufacturer data read from BLE beacon
         *
         * @return SecureConnectionMode  the secure connection mode parsed in [manData], returns [INVALID]
         * in case [manData] is null or has a different value
         */
        @JvmStatic
        fun fromManufacturerData(manData: ByteArray?): SecureConnectionMode {
            if (manData == null || manData.size < 10) return INVALID

            // Needs at least ten bytes and keeps bits 7 and 6 of byte 9; for example 0xA5 & 0xE0 =
            // 0xA0, and 0xA0 >>> 6 = 2, which is PAIRABLE.
            val modeVal = ((manData[9].toInt() and 0xE0) ushr 6).toByte()
            // A result of 3 has no entry, so it yields INVALID; INVALID's own code 7 is never
            // produced here.
            return map[modeVal] ?: INVALID
        }
    }
}
