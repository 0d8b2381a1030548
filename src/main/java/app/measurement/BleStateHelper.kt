/*
 * Names the Bluetooth state of a device manager for the permission/state events the screens post:
 * UNSUPPORTED, CONNECTED, ENABLED or DISABLED.
 */
package app.measurement

import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager

object BleStateHelper {

    @JvmStatic
    fun getStateName(btDeviceMgr: IBTDeviceManager): String = when {
        !btDeviceMgr.isBluetoothSupported -> "UNSUPPORTED"
        btDeviceMgr.isConnected -> "CONNECTED"
        btDeviceMgr.isBluetoothEnabled -> "ENABLED"
        else -> "DISABLED"
    }
}
