/*
 * Drives a Bluetooth status widget (tool icon, info badge and progress indicator from a layout
 * binding) from BluetoothState values. Events enter through bluetoothState, which parses a
 * MessageEvent on the UI thread and passes it to glmBluetoothStateChange. That method stores the
 * connected device's MAC address in Session when it differs from the saved one, then calls
 * updateBluetoothStateIcons. Each state branch sets icon, alpha, badge and indicator, and most
 * save the state in BluetoothStateManager, whose recent-device icon (-1 when absent) later picks
 * the dimmed disconnected or enabled look.
 */
package com.bosch.ptmt.cysano.ui.view

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.bluetooth.BluetoothState
import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager
import com.bosch.ptmt.cysano.bluetooth.impl.BluetoothUtils
import com.bosch.ptmt.cysano.bluetooth.`object`.BluetoothStateManager
import com.bosch.ptmt.cysano.databinding.LayoutHorizonBluetoothConnectBinding
import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity
import com.bosch.ptmt.cysano.utils.MessageEvent
import com.bosch.ptmt.cysano.utils.Session

class BluetoothConnectedDeviceRepresentation(
    private val context: Context,
    var bleIconLyt: LayoutHorizonBluetoothConnectBinding,
    var btDeviceMgr: IBTDeviceManager,
) {

    private val bleStateInfo = bleIconLyt.ivBleStateInfo
    private val connectIcon = bleIconLyt.ivBleConnect
    private val connectProgressIndicator = bleIconLyt.connectProgressIndicator
    /**
     * True only when the host context is SolneZaActivity; it selects the white drawable
     * variants everywhere else in the class.
     */
    private val isDarkTheme = context is SolneZaActivity

    fun updateBluetoothStateIcons(bluetoothState: BluetoothState?) {
        // A null state, or any value not listed, reaches the empty else branch, so the widget is
        // left unchanged and no state is saved.
        when (bluetoothState) {
            BluetoothState.CONNECTED, BluetoothState.RECONNECTED -> {
                val deviceIcon =
                    BluetoothUtils.getBleToolIcon(
                        BluetoothUtils.getConnectedDeviceName(btDeviceMgr.getConnectedMTBluetoothDevice())
                    ).deviceIcon
                bleIconUpdate(deviceIcon)
                // The stored icon is what the DISCONNECTED and ENABLED branches later show dimmed,
                // via getRecentConnectedDeviceIcon.
                BluetoothStateManager.saveConnectedDeviceIcon(deviceIcon)
                showConnectedState()
                BluetoothStateManager.saveBluetoothCurrentState(bluetoothState)
                BluetoothStateManager.saveBleConnectedDeviceName(
                    BluetoothUtils.getConnectedDeviceName(btDeviceMgr.getConnectedMTBluetoothDevice())
                )
            }

            BluetoothState.DISCONNECTED -> {
                val bluetoothIcon = getBluetoothIconByTheme()
                bleIconUpdate(bluetoothIcon)
                showDisconnectedBadge(bluetoothIcon)
                BluetoothStateManager.saveBluetoothCurrentState(bluetoothState)
                // Clearing the saved name marks that no device is connected.
                BluetoothStateManager.saveBleConnectedDeviceName("")
            }

            BluetoothState.ENABLED -> {
                bleIconUpdate(getBluetoothIconByTheme())
                showDefaultBadge()
                BluetoothStateManager.saveBluetoothCurrentState(bluetoothState)
            }

            BluetoothState.DISABLED -> {
                bleIconUpdate(getBluetoothIconByTheme())
                showDisableBadge()
                BluetoothStateManager.saveBluetoothCurrentState(bluetoothState)
            }

            // No device is connected yet, so the icon comes from the auto-connect device name
            // rather than from btDeviceMgr.
            BluetoothState.CONNECTING -> {
                bleIconUpdate(
                    BluetoothUtils.getBleToolIcon(
                        BluetoothStateManager.getAutoConnectDeviceName()
                    ).deviceIcon
                )
                showConnectivityAnimation()
                connectIcon.alpha = 1f
                bleStateInfo.visibility = View.INVISIBLE
                BluetoothStateManager.saveBluetoothCurrentState(bluetoothState)
            }

            // Saves no state. When a recent device icon exists (not -1), the branch does nothing,
            // so that device's dimmed icon stays during the scan.
            BluetoothState.SCANNING -> {
                val bleDrawable = if (isDarkTheme)
                    R.drawable.ic_bluetooth_ready_white
                else
                    R.drawable.ic_bluetooth_ready
                if (BluetoothStateManager.getRecentConnectedDeviceIcon() == -1) {
                    bleIconUpdate(bleDrawable)
                    showConnectivityAnimation()
                    connectIcon.alpha = 1f
                    bleStateInfo.visibility = View.INVISIBLE
                }
            }

            BluetoothState.STOP_SCANNING_ANIMATION -> {
                bleIconUpdate(getBluetoothIconByTheme())
                connectIcon.alpha = 1f
                connectProgressIndicator.visibility = View.INVISIBLE
                // The image is set a second time to the same theme icon that bleIconUpdate already
                // applied.
                connectIcon.setImageResource(getBluetoothIconByTheme())
                BluetoothStateManager.saveBluetoothCurrentState(bluetoothState)
            }

            else -> {

            }
        }
    }

    /**
     * Applies the shared base look that every branch builds on: badge hidden, indicator tinted,
     * icon fully opaque with the given drawable. It leaves indicator visibility alone, so callers
     * must show or hide the indicator afterwards.
     */
    fun bleIconUpdate(connectDrawable: Int) {
        bleStateInfo.visibility = View.INVISIBLE
        connectProgressIndicator.setIndicatorColor(
            ContextCompat.getColor(
                context,
                R.color.horizon_text_blue_color
            )
        )
        connectIcon.alpha = 1f
        connectIcon.setImageResource(connectDrawable)
    }


    /**
     * With a remembered device icon and the adapter enabled, shows that icon with the info badge.
     * Otherwise it shows the given drawable, and the badge keeps whatever image it last had. Both
     * paths dim the icon to 0.35 and make the badge visible.
     */
    private fun showDisconnectedBadge(drawable: Int) {
        if (BluetoothStateManager.getRecentConnectedDeviceIcon() != -1
            && btDeviceMgr.isBluetoothEnabled()
        ) {
            connectIcon.setImageResource(
                BluetoothStateManager.getRecentConnectedDeviceIcon()
            )
            bleStateInfo.setImageResource(R.drawable.ic_baseline_info_27)
        } else {
            connectIcon.setImageResource(drawable)
        }
        connectIcon.alpha = 0.35f
        bleStateInfo.visibility = View.VISIBLE
        connectProgressIndicator.visibility = View.INVISIBLE
    }

    /**
     * Bluetooth off: dimmed theme icon with no badge and no indicator.
     */
    private fun showDisableBadge() {
        connectIcon.setImageResource(getBluetoothIconByTheme())
        connectIcon.alpha = 0.35f
        bleStateInfo.visibility = View.INVISIBLE
        connectProgressIndicator.visibility = View.INVISIBLE
    }

    /**
     * Same dimmed-with-badge look as a disconnect when a device icon is remembered. Otherwise a
     * fully opaque plain theme icon is shown.
     */
    private fun showDefaultBadge() {
        if (BluetoothStateManager.getRecentConnectedDeviceIcon() != -1) {
            connectIcon.setImageResource(
                BluetoothStateManager.getRecentConnectedDeviceIcon()
            )
            bleStateInfo.setImageResource(R.drawable.ic_baseline_info_27)
            connectIcon.alpha = 0.35f
            bleStateInfo.visibility = View.VISIBLE
            connectProgressIndicator.visibility = View.INVISIBLE
        } else {
            connectIcon.alpha = 1f
            connectProgressIndicator.visibility = View.INVISIBLE
            connectIcon.setImageResource(getBluetoothIconByTheme())
        }
    }

    /**
     * An indeterminate indicator spins continuously while scanning or connecting.
     */
    private fun showConnectivityAnimation() {
        connectProgressIndicator.isIndeterminate = true
        connectProgressIndicator.show()
        connectProgressIndicator.visibility = View.VISIBLE
    }

    /**
     * Switches the indicator from spinning to a fixed ring with progress 100, marking a finished
     * connection.
     */
    private fun showConnectedState() {
        connectProgressIndicator.visibility = View.VISIBLE
        connectProgressIndicator.isIndeterminate = false
        connectProgressIndicator.progress = 100
    }

    /**
     * A CONNECTED event without a connected device does nothing. For example, if Session holds no
     * MAC (null), the current device's address is saved; if it holds the same address, nothing is
     * written.
     */
    fun glmBluetoothStateChange(bluetoothState: BluetoothState) {
        if (bluetoothState == BluetoothState.CONNECTED) {
            if (btDeviceMgr.getConnectedMTBluetoothDevice() != null) {
                updateBluetoothStateIcons(BluetoothState.CONNECTED)
                val btLastConnectedDevice =
                    Session.getSession().retrieveLastBTConnectedDevice(context)
                if (btLastConnectedDevice == null || !BluetoothUtils.getConnectedDeviceMacAddress(
                        btDeviceMgr.getConnectedMTBluetoothDevice()
                    ).equals(btLastConnectedDevice)
                ) {
                    /*
                     * If the last connected device address is different,
                     * save the current connected device mac address to Session.
                     */
                    Session.getSession().saveBTConnectedDevice(
                        context,
                        BluetoothUtils.getConnectedDeviceMacAddress(
                            btDeviceMgr.getConnectedMTBluetoothDevice()
                        )
                    )
                }
            }
        } else {
            updateBluetoothStateIcons(bluetoothState)
        }
    }

    fun bluetoothState(event: MessageEvent) {
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException. Parsing and icon updates run inside runOnUiThread because they touch
        // views.
        val activity = context as Activity
        activity.runOnUiThread {
            // A message that is no state is skipped, as AbstractBaseActivity does.
            val bluetoothState = BluetoothState.getBluetoothStateValue(event.message) ?: return@runOnUiThread
            glmBluetoothStateChange(bluetoothState)
        }
    }

    /**
     * Returns the plain Bluetooth drawable used for all idle, disabled and disconnected looks, in
     * white for the dark theme.
     */
    private fun getBluetoothIconByTheme(): Int {
        return if (isDarkTheme) R.drawable.ic_bluetooth_white
        else R.drawable.ic_bluetooth_black
    }
}
