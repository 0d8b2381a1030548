package com.bosch.ptmt.fota.lib.baretool.ble

/**
 * Interface representing a callback for BLE devices.
 */
interface BleDeviceCallback {

    /**
     * Called when the connection state of the BLE device changes.
     *
     * @param newState The new connection state.
     * @param status   The status code of the connection state change event.
     */
    fun onConnectionStateChanged(newState: BleConnectionState, status: Int)

    /**
     * Called when the notification for a characteristic is enabled or disabled.
     *
     * @param fqChar The FQCharacteristic associated with the notification.
     * @param succeeded `true` if the notification was set successfully.
     */
    fun onDescriptorWrite(fqChar: FQCharacteristic, succeeded: Boolean)

    /**
     * Called when the value of a characteristic changes.
     *
     * @param fqChar The FQCharacteristic that has changed.
     * @param value  The new value of the characteristic.
     */
    fun onCharacteristicChanged(fqChar: FQCharacteristic, value: ByteArray)

    /**
     * Called when the value of a characteristic is read.
     *
     * @param fqChar The FQCharacteristic that was read.
     * @param value  The value of the characteristic.
     * @param succeeded `true` if the read operation was successful.
     */
    fun onCharacteristicRead(fqChar: FQCharacteristic, value: ByteArray, succeeded: Boolean)

    /**
     * Called when a characteristic write operation is initiated.
     *
     * @param fqChar The FQCharacteristic to which the write operation is initiated.
     * @param started `true` if the write operation is initiated successfully.
     */
    fun onCharacteristicWrite(fqChar: FQCharacteristic, started: Boolean)

    /**
     * Called when the desired MTU (Maximum Transmission Unit) size is changed successfully.
     *
     * @param newMtuSize The new MTU size.
     * @param success `true` if the MTU size change was successful.
     */
    fun onMtuChanged(newMtuSize: Int, success: Boolean)

    /**
     * Called when the discovery of all services and characteristics is finished.
     *
     * @param fqChars List of FQCharacteristics provided by the services.
     */
    fun onServiceAndCharacteristicsDiscoveryFinished(fqChars: List<FQCharacteristic>)
}
