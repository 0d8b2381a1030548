/*
 * Abstraction over one BLE peripheral: configure it, connect by address, then read, write or
 * subscribe to characteristics named by service and characteristic UUID. Reads, subscriptions and
 * MTU changes return nothing here; their results come through the matching BleDeviceCallback
 * methods.
 */
package com.bosch.ptmt.fota.lib.baretool.ble

import java.util.UUID

interface BleDevice {
    fun getConnectionState(): BleConnectionState
    fun setConfig(config: BleDeviceConfig)
    fun requestConnectionPriority(connectionPriority: ConnectionPriority)
    fun updateMtu(mtuSize: Int)
    fun connectTo(connectionIdentifier: ConnectionIdentifier)
    fun disconnect()
    fun readFromCharacteristic(char: FQCharacteristic)
    fun writeToCharacteristic(char: FQCharacteristic, data: ByteArray): Boolean
    fun subscribeToCharacteristic(char: FQCharacteristic)
    fun isBluetoothAvailable(): Boolean
    fun isConnected(): Boolean
    fun setBleDeviceCallback(bleDeviceCallback: BleDeviceCallback)
    fun isGattServiceAvailable(serviceUUID: UUID): Boolean
    fun isGattCharacteristicAvailable(char: FQCharacteristic): Boolean
}
