/*
 * Maps the secure-connection bits of a BLE manufacturer-data packet to an enum constant. It uses a
 * byte-to-constant lookup built from each constant's connectionMode value.
 */
package com.bosch.ptmt.cysano.bluetooth.impl.ble

/**
 * The enum class to give reference on SecureConnectionModes.
 */
enum class SecureConnectionMode(val connectionMode: Byte) {
    /**
     * Represents BLE connection mode as "NOT_SUPPORTED" = 0.
     */
    NOT_SUPPORTED(0.toByte()),

    /**
     * Represents BLE connection mode as "CONNECTABLE" = 1.
     */
    CONNECTABLE(1.toByte()),

    /**
     * Represents BLE connection mode as "PAIRABLE" = 2.
     */
    PAIRABLE(2.toByte()),

    /**
     * Represents BLE connection mode as "INVALID" = 7.
     */
    INVALID(7.toByte());

    override fun toString(): String = when (this) {
        NOT_SUPPORTED -> "Not supported"
        CONNECTABLE -> "Connectable"
        PAIRABLE -> "Pairable"
        INVALID -> "Invalid"
    }

    @Suppress("MagicNumber")
    companion object {
        /**
         * Built once from all constants. A byte that matches no constant's connectionMode has no
         * entry.
         */
        private val map: Map<Byte, SecureConnectionMode> = values().associateBy(SecureConnectionMode::connectionMode)

        /**
         * Parses the received advertisement packet and returns the secure connection mode.
         *
         * @param manData The advertisement packet
         * @return The [SecureConnectionMode] decoded from the packet
         */
        @JvmStatic
        fun fromManufacturerData(manData: ByteArray?): SecureConnectionMode {
            return manData?.let {
                // Masks byte 4 with 0xE0 and shifts right by 6, which leaves its top two bits. For
                // example, 0x80 becomes -128 as an Int, masks to 0x80 and shifts to 2, which is
                // PAIRABLE.
                val secCon = (manData[4].toInt().and(0xE0).ushr(6)).toByte()
                // A code missing from the map yields INVALID, as does a null array.
                map[secCon] ?: INVALID
            } ?: (INVALID)
        }
    }
}
