package com.bosch.ptmt.fota.lib.baretool.ble

/**
 * A data class representing the configuration for a Bluetooth LE device.
 *
 * @property connectionPriority The desired connection priority for the BLE device.
 */
data class BleDeviceConfig(val connectionPriority: ConnectionPriority = ConnectionPriority.DEFAULT)
