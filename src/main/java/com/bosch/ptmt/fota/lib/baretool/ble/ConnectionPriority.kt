/*
 * Priority levels passed to requestConnectionPriority and held in BleDeviceConfig, where DEFAULT
 * is the default value.
 */
package com.bosch.ptmt.fota.lib.baretool.ble

/**
 * Enum defining the connection priority options for a Bluetooth LE device.
 *
 * Note: Check Android platform documentation for more details on connectionPriority.
 * Based on operating system and platform version, results may vary for the same priority level.
 */
enum class ConnectionPriority {
    DEFAULT,
    LOW_POWER,
    HIGH_THROUGHPUT,
}
