package com.bosch.ptmt.fota.lib.baretool.ble

/**
 * Identifies the BLE device to connect to by its address.
 */
data class ConnectionIdentifier(val deviceAddress: String)
