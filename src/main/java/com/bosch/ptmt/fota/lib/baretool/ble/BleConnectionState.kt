/*
 * Connection states of a BLE device, with timeout kept separate from disconnected.
 */
package com.bosch.ptmt.fota.lib.baretool.ble

/**
 * Enum to define the different connection states of a BLE device
 */

enum class BleConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    CONNECTION_TIMEOUT
}
