package app.cysano.listeners

import android.app.Activity
import app.databinding.ConnectProgressBinding
import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager
import com.bosch.ptmt.cysano.databinding.LayoutHorizonBluetoothConnectBinding
import com.bosch.ptmt.cysano.ui.ToolViewController
import com.bosch.ptmt.cysano.ui.view.InfoBannerView

/**
 * The Bluetooth status icon and info banner of the plan editor. The icon layout of that screen
 * holds the same views as the toolbar icon of the other screens, so the shared ToolViewController
 * drives it; register and unregister bound the EventBus subscription to onStart and onStop.
 */
class BleStatusController(
    activity: Activity,
    bleIconLyt: ConnectProgressBinding,
    btDeviceMgr: IBTDeviceManager,
    bannerView: InfoBannerView
) {

    private val controller = ToolViewController(
        activity,
        LayoutHorizonBluetoothConnectBinding(
            bleIconLyt.root,
            bleIconLyt.connectProgressIndicator,
            bleIconLyt.flTransparentBG,
            bleIconLyt.frameLayoutWhiteCircle,
            bleIconLyt.ivBleConnect,
            bleIconLyt.ivBleStateInfo
        ),
        btDeviceMgr,
        bannerView
    )

    fun register() {
        controller.onStart()
    }

    fun unregister() {
        controller.onStop()
    }
}
