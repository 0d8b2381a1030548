/*
 * Reads the measurement tool currently connected through the Bluetooth manager and reduces its
 * display name to a form without the serial number.
 */
package com.bosch.ptmt.cysano.functionality.support

import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager
import com.bosch.ptmt.cysano.bluetooth.impl.BluetoothUtils
import com.bosch.ptmt.cysano.functionality.ResultAction

import javax.inject.Inject

/**
 * Returns the connected measurement tool name with serial stripped, or null when disconnected.
 */
class GetConnectedToolNameAction @Inject constructor(
    private val btDeviceMgr: IBTDeviceManager,
) : ResultAction<String?> {

    /**
     * Each step short-circuits to null: no connected device, no display name, or a name that is
     * blank after stripping.
     */
    override fun invoke(): String? =
            btDeviceMgr.connectedMTBluetoothDevice
                    ?.displayName
                    ?.let(BluetoothUtils::getConnectedDeviceNameWithOutSerialNumber)
                    ?.takeIf { it.isNotBlank() }
}
