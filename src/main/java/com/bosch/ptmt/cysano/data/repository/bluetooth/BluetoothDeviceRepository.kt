/*
 * Stores the Bluetooth measuring tools the app has connected to, by MAC address.
 */
package com.bosch.ptmt.cysano.data.repository.bluetooth

import com.bosch.ptmt.cysano.model.device.BluetoothConnectedDevice
import com.github.michaelbull.result.Result

interface BluetoothDeviceRepository {
    fun getBluetoothDevice(deviceMacAddress: String): Result<BluetoothConnectedDevice, Exception>
    fun saveBluetoothDevice(bluetoothConnectedDevice: BluetoothConnectedDevice): Result<Unit, Exception>
}
