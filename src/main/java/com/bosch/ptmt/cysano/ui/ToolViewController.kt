/*
 * Ties an activity's Bluetooth status icon and info banner to EventBus messages. The constructor
 * builds the banner, connected-device and tool-error helpers, then pushes the current Bluetooth
 * state to the icon once. While the controller is registered between onStart and onStop, each
 * MessageEvent either starts the measurement-failed handling or is passed on as a Bluetooth state
 * update.
 */
package com.bosch.ptmt.cysano.ui

import android.app.Activity
import com.bosch.ptmt.cysano.banner.BannerType
import com.bosch.ptmt.cysano.banner.GenericBannerRepresentation
import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager
import com.bosch.ptmt.cysano.bluetooth.handler.ToolError
import com.bosch.ptmt.cysano.bluetooth.`object`.BluetoothStateManager
import com.bosch.ptmt.cysano.databinding.LayoutHorizonBluetoothConnectBinding
import com.bosch.ptmt.cysano.ui.view.BluetoothConnectedDeviceRepresentation
import com.bosch.ptmt.cysano.ui.view.InfoBannerView
import com.bosch.ptmt.cysano.utils.MessageEvent
import com.bosch.ptmt.cysano.utils.Session
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ToolViewController(
    mContext: Activity,
    bleIconLyt: LayoutHorizonBluetoothConnectBinding,
    btDeviceMgr: IBTDeviceManager,
    bannerView: InfoBannerView
) {

    var context: Activity
    var genericBannerRepresentation: GenericBannerRepresentation
    var bluetoothConnectedDeviceRepresentation: BluetoothConnectedDeviceRepresentation
    var toolError: ToolError

    init {
        context = mContext
        genericBannerRepresentation = GenericBannerRepresentation(context, bannerView)
        bluetoothConnectedDeviceRepresentation = BluetoothConnectedDeviceRepresentation(
            context,
            bleIconLyt,
            btDeviceMgr
        )
        // Seeds the icon with the present state so it is correct before any event arrives.
        bluetoothConnectedDeviceRepresentation.bluetoothState(MessageEvent(BluetoothStateManager.getBluetoothCurrentState().name))
        toolError = ToolError(context)
    }

    /**
     * Delivered on the main thread because the handlers update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {

        // The match is exact, including the trailing space. Every other message is treated as a
        // Bluetooth state change.
        if (event.getMessage() == "Show slm error ") {
            showSLMError()
        } else {
            bluetoothConnectedDeviceRepresentation.bluetoothState(event)
        }
    }

    fun onStart() {
        // EventBus throws if an object registers twice, so repeated onStart calls must be guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun onStop() {
        // The guard makes onStop without an earlier onStart do nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun showSLMError() {

        // The session flag chooses between a banner and the measurement-failed dialog.
        if (Session.getSession().isMeasurementFailedDialogChecked(context)) {
            genericBannerRepresentation.displayGenericBanner(BannerType.MEASUREMENT_FAILED_BANNER)
        } else {
            toolError.showMeasurementFailedDialog()
        }
    }
}
