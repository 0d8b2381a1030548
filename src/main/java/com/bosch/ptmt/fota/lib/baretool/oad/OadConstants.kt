/*
 * Gathers constants for recognizing a supported device from the manufacturer data of a BLE scan
 * result: the company identifier, a minimum data length, and byte offsets of the identifier, the
 * secure connection mode and the module variant.
 */
package com.bosch.ptmt.fota.lib.baretool.oad

object OadConstants {
    /**
     * Company identifier for Bosch in Bluetooth SIG is 678(d), 02A6(h)
     */
    const val COMPANY_IDENTIFIER_BOSCH: Short = 678

    /**
     * Minimum length of the scan result's `ManufacturerData`.
     */
    const val MANUFACTURER_DATA_MIN_SIZE = 15

    /**
     * COMPANY_IDENTIFIER_DATA_INDEX_START & COMPANY_IDENTIFIER_DATA_INDEX_END
     * Indicates the company identifier index in the array of Scan result manufacturer data.
     */
    const val COMPANY_IDENTIFIER_DATA_INDEX_START = 5
    const val COMPANY_IDENTIFIER_DATA_INDEX_END = 7

    /**
     * SECURE_CONNECTION_MODE_DATA_INDEX
     * Index of the secure connection mode in the scan result manufacturer data.
     */
    const val SECURE_CONNECTION_MODE_DATA_INDEX = 9


    /*
    Index and value of the supported module variant "!"
    */
    const val BLE_MODULE_VARIANT_DATA_INDEX = 7
    /**
     * The character '!' has code 33, so the variant byte expected at that index is 0x21.
     */
    const val BLE_MODULE_VARIANT = '!'.code.toByte()
}
