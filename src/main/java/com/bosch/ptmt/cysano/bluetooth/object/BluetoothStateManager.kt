/*
 * Process-wide Bluetooth UI state shared by the screens: the current and previous tool state, the
 * connected and connecting tool names and icon, the permission state, and where the Bluetooth
 * icon sits (the dialogs' reveal animation starts there).
 */
package com.bosch.ptmt.cysano.bluetooth.`object`

import android.graphics.Point
import com.bosch.ptmt.cysano.bluetooth.BluetoothPermissionState
import com.bosch.ptmt.cysano.bluetooth.BluetoothState

object BluetoothStateManager {

    private var currentState: BluetoothState = BluetoothState.DISABLED
    private var previousState: BluetoothState = BluetoothState.DISABLED
    private var connectedDeviceName: String = ""
    private var connectingDeviceName: String = ""
    private var connectedDeviceIcon: Int = -1
    private var permissionState: BluetoothPermissionState = BluetoothPermissionState.DISABLED
    private var iconAnimationRunning: Boolean = false
    private var iconPosition: Point? = null
    private var iconFixedPosition: Point? = null

    /** The last connected tool's icon, -1 when none. */
    @get:JvmName("recentConnectedDeviceIconValue")
    val recentConnectedDeviceIcon: Int
        get() = connectedDeviceIcon

    /** The tool being connected (or reconnected automatically). */
    @get:JvmName("autoConnectDeviceNameValue")
    val autoConnectDeviceName: String
        get() = connectingDeviceName

    @JvmStatic
    fun saveBluetoothCurrentState(state: BluetoothState) {
        currentState = state
    }

    @JvmStatic
    fun getBluetoothCurrentState(): BluetoothState = currentState

    @JvmStatic
    fun saveBluetoothPreviousState(state: BluetoothState) {
        previousState = state
    }

    @JvmStatic
    fun getBluetoothPreviousState(): BluetoothState = previousState

    @JvmStatic
    fun saveBleConnectedDeviceName(name: String?) {
        connectedDeviceName = name ?: ""
    }

    @JvmStatic
    fun getBleConnectedDeviceName(): String = connectedDeviceName

    @JvmStatic
    fun saveBleConnectingDeviceName(name: String?) {
        connectingDeviceName = name ?: ""
    }

    @JvmStatic
    fun getAutoConnectDeviceName(): String = connectingDeviceName

    @JvmStatic
    fun saveConnectedDeviceIcon(icon: Int) {
        connectedDeviceIcon = icon
    }

    @JvmStatic
    fun getRecentConnectedDeviceIcon(): Int = connectedDeviceIcon

    @JvmStatic
    fun saveBluetoothPermissionState(state: BluetoothPermissionState) {
        permissionState = state
    }

    @JvmStatic
    fun getBluetoothPermissionState(): BluetoothPermissionState = permissionState

    @JvmStatic
    fun setBleIconAnimationStatus(running: Boolean) {
        iconAnimationRunning = running
    }

    /** True while the Bluetooth icon's scanning animation runs. */
    @JvmStatic
    fun isFABIconScanningAnimation(): Boolean = iconAnimationRunning

    /** Where the Bluetooth icon was last touched; the dialogs open from there. */
    @JvmStatic
    fun setBleIconPosition(point: Point?) {
        iconPosition = point
    }

    @JvmStatic
    fun getBleIconClickPosition(): Point? = iconPosition

    @JvmStatic
    fun setBleIconFixedPosition(point: Point?) {
        iconFixedPosition = point
    }

    @JvmStatic
    fun getBleIconFixedPosition(): Point? = iconFixedPosition
}
