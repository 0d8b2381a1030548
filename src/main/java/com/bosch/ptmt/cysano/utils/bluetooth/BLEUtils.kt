/*
 * Maps a Bluetooth state event, carried as a string in UpdateBluetoothState, to what a Bluetooth
 * indicator shows: which drawable, how opaque it is, and whether an info icon appears. It also
 * records the connected device's icon and name in BluetoothStateManager. Every reader treats a
 * remembered icon of -1 as none. The ENABLED and DISCONNECTED branches of getBLEIconAlpha,
 * shouldShowBLEInfoIcon and getBLEIcon share the same test, so a dimmed remembered icon always
 * comes with the info icon. DISABLED dims the indicator without showing the info icon.
 */
package com.bosch.ptmt.cysano.utils.bluetooth

import com.bosch.ptmt.cloudconnectionhandler.globalEvents.UpdateBluetoothState
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager
import com.bosch.ptmt.cysano.bluetooth.impl.BluetoothUtils
import com.bosch.ptmt.cysano.bluetooth.`object`.BluetoothStateManager

fun saveBLEConnectedDeviceIcon(state: UpdateBluetoothState, deviceIcon: Int) {
    // Only CONNECTED and RECONNECTED store the given icon. Every other event, including unknown
    // strings, stores -1, which the readers below treat as no remembered device.
    when (state.event) {
        "CONNECTED", "RECONNECTED" -> BluetoothStateManager.saveConnectedDeviceIcon(deviceIcon)
        else -> BluetoothStateManager.saveConnectedDeviceIcon(-1)
    }
}

fun saveBLEDeviceName(state: UpdateBluetoothState, btDeviceMgr: IBTDeviceManager) {
    // Unlike the icon, the name is cleared only on DISCONNECTED. Any other event, such as SCANNING
    // or ENABLED, leaves the stored name unchanged.
    when (state.event) {
        "CONNECTED", "RECONNECTED" -> BluetoothStateManager.saveBleConnectedDeviceName(
            BluetoothUtils.getConnectedDeviceName(btDeviceMgr.getConnectedMTBluetoothDevice())
        )

        "DISCONNECTED" -> BluetoothStateManager.saveBleConnectedDeviceName("")
    }
}

fun getBLEIconAlpha(state: UpdateBluetoothState, btDeviceMgr: IBTDeviceManager): Float {
    return when (state.event) {
        "ENABLED" -> {
            // Example: Bluetooth turns on while a device icon is remembered, so getBLEIcon draws
            // that icon at 0.35 alpha instead of full opacity.
            if (BluetoothStateManager.recentConnectedDeviceIcon != -1) 0.35f else 1f
        }

        "DISABLED" -> 0.35f

        "DISCONNECTED" -> {
            // Dims only while Bluetooth itself is still on. If it is off, the plain icon is shown
            // at full opacity.
            if (BluetoothStateManager.recentConnectedDeviceIcon != -1 && btDeviceMgr.isBluetoothEnabled) 0.35f else 1f
        }

        else -> 1f
    }
}

fun shouldShowBLEInfoIcon(state: UpdateBluetoothState, btDeviceMgr: IBTDeviceManager): Boolean {
    return when (state.event) {
        "ENABLED" -> BluetoothStateManager.recentConnectedDeviceIcon != -1

        "DISCONNECTED" -> {
            (BluetoothStateManager.recentConnectedDeviceIcon != -1 && btDeviceMgr.isBluetoothEnabled)
        }

        else -> false
    }
}

fun getBLEIcon(state: UpdateBluetoothState, btDeviceMgr: IBTDeviceManager): Int {
    val connectedDeviceName =
        BluetoothUtils.getConnectedDeviceName(btDeviceMgr.getConnectedMTBluetoothDevice())

    return when (state.event) {
        "ENABLED" -> {
            if (BluetoothStateManager.recentConnectedDeviceIcon != -1) {
                BluetoothStateManager.recentConnectedDeviceIcon
            } else R.drawable.ic_bluetooth_black

        }

        "SCANNING" -> {
            R.drawable.ic_bluetooth_ready
        }

        "CONNECTING" -> {
            // While connecting, the icon is looked up from the stored auto-connect device name
            // instead of from connectedDeviceName.
            BluetoothUtils.getBleToolIcon(BluetoothStateManager.autoConnectDeviceName).deviceIcon
        }

        "CONNECTED", "RECONNECTED" -> BluetoothUtils.getBleToolIcon(connectedDeviceName).deviceIcon

        "DISCONNECTED" -> {
            if (BluetoothStateManager.recentConnectedDeviceIcon != -1 && btDeviceMgr.isBluetoothEnabled) {
                BluetoothStateManager.recentConnectedDeviceIcon
            } else R.drawable.ic_bluetooth_black
        }

        else -> R.drawable.ic_bluetooth_black
    }
}
