/*
 * Decides which info banner the home screen shows by turning Bluetooth state changes and a
 * failed-measurement event into banner models. Models are queued in HomeBannerManager and drawn by
 * an InfoBannerView. Each Bluetooth call reads and updates the previous state saved in
 * BluetoothStateManager, so a banner appears only when the state actually changes. displayBanner
 * is the entry point for Bluetooth changes, and only showBanner, hideBanner and the click listener
 * change the view's visibility.
 */
package com.bosch.ptmt.cysano.banner

import android.content.Context
import android.view.View
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.bluetooth.BluetoothState
import com.bosch.ptmt.cysano.bluetooth.`object`.BluetoothStateManager
import com.bosch.ptmt.cysano.homebanner.HomeBannerManager
import com.bosch.ptmt.cysano.ui.listeners.ICallBack
import com.bosch.ptmt.cysano.ui.view.InfoBannerView
import com.bosch.ptmt.cysano.utils.DeviceUtils

/**
 * Helper class to maintain the banner
 * and hide or show.
 *
 * @property context
 * @property bannerView InfoBannerView to display information.
 */
internal class BannerHelper(var context: Context, var bannerView: InfoBannerView) {
    /**
     * Display the banner on home screen.
     */
    fun displayBanner(bluetoothState: BluetoothState?) {
        // The state must be non-null, or the !! throws. A new Bluetooth banner is shown at once.
        // Otherwise a queued model that closes automatically is left as it is, and any other
        // model, or no model, goes through showBanner.
        if (isBluetoothBannerPrepared(bluetoothState!!)) {
            showBanner()
        } else {
            if (HomeBannerManager.getModel()?.closeType == ClosableType.AUTOMATIC) {
                if (HomeBannerManager.getModel() == null) {
                    hideBanner()
                }
            } else {
                showBanner()
            }
        }
    }

    /**
     * Display generic banners based on the BannerType
     */
    fun displayGenericBanner(type: BannerType, callback: ICallBack<Boolean>) {
        // Only MEASUREMENT_FAILED_BANNER produces a model. Any other type leaves data null, so
        // nothing is queued or shown.
        val data: InfoBanner? = when (type) {
            BannerType.MEASUREMENT_FAILED_BANNER -> {
                val text = context.getString(com.bosch.ptmt.cysano.R.string.popup_measurementFailed)
                val closableType = ClosableType.AUTOMATIC
                val bannerType = BannerType.MEASUREMENT_FAILED_BANNER
                // Tapping the banner hides the view and reports true to the caller. The queued
                // model is not removed here.
                bannerView.setOnClickListener {
                    bannerView.toggleBannerVisibility(View.GONE)
                    callback.callBack(true)
                }
                InfoBanner.Error(
                    text = text,
                    iconId = R.drawable.ic_error,
                    closeType = closableType,
                    bannerType = bannerType,
                    contentDescription = com.bosch.ptmt.cysano.R.color.black,
                )
            }

            else -> null
        }
        data?.let {
            HomeBannerManager.addBanner(data)
            showBanner()
        }
    }

    /**
     * This is a helper method to prepare the banner data before
     * displaying the banner.
     *
     * @param bluetoothState current bluetooth state.
     * @return true if a banner was added, else false
     */
    @Suppress("MagicNumber")
    private fun isBluetoothBannerPrepared(bluetoothState: BluetoothState): Boolean {
        // A repeat of the saved previous state adds nothing, so CONNECTED reported twice in a row
        // yields a banner only the first time.
        if (isBannerDisplayed(bluetoothState)) {
            return false
        }
        when (bluetoothState) {
            BluetoothState.CONNECTING -> {
                // Connecting state is not supported as of now
                BluetoothStateManager.saveBluetoothPreviousState(bluetoothState)
                BluetoothStateManager.saveBluetoothCurrentState(bluetoothState)
                return false
            }

            BluetoothState.CONNECTED -> {
                // Without a stored device name, no banner is added and the previous state stays
                // unchanged, so the next CONNECTED report is checked again.
                if (BluetoothStateManager.getBleConnectedDeviceName().isNotEmpty()) {
                    BluetoothStateManager.saveBluetoothPreviousState(bluetoothState)
                    HomeBannerManager.addBanner(
                        InfoBanner.Success(
                            text = context.getString(R.string.notification_deviceConnectedSuccessfully),
                            iconId = R.drawable.ic_bluetooth_connected,
                            closeType = ClosableType.AUTOMATIC,
                            bannerType = BannerType.BLUETOOTH_BANNER,
                            contentDescription = R.color.black
                        )
                    )
                } else {
                    return false
                }
            }

            BluetoothState.DISCONNECTED -> {
                // The disconnect banner appears only after a connected or reconnected state. For
                // example, DISABLED followed by DISCONNECTED adds nothing.
                if (BluetoothStateManager.getBluetoothPreviousState() == BluetoothState.CONNECTED
                    || BluetoothStateManager.getBluetoothPreviousState() == BluetoothState.RECONNECTED
                ) {
                    BluetoothStateManager.saveBluetoothPreviousState(bluetoothState)
                    HomeBannerManager.addBanner(
                        InfoBanner.Info(
                            text = context.getString(R.string.notification_bluetooth_tool_disconnected),
                            iconId = 0,
                            closeType = ClosableType.AUTOMATIC,
                            bannerType = BannerType.BLUETOOTH_BANNER,
                            contentDescription = R.color.black
                        )
                    )
                } else {
                    return false
                }
            }

            BluetoothState.RECONNECTED -> {
                // Any previous state other than CONNECTED, including DISCONNECTED or DISABLED,
                // yields the reconnected banner.
                if (BluetoothStateManager.getBluetoothPreviousState() != BluetoothState.CONNECTED) {
                    BluetoothStateManager.saveBluetoothPreviousState(bluetoothState)
                    HomeBannerManager.addBanner(
                        InfoBanner.Success(
                            text = context.getString(R.string.notification_your_tool_is_reconnected),
                            iconId = R.drawable.ic_bluetooth_black,
                            closeType = ClosableType.AUTOMATIC,
                            bannerType = BannerType.BLUETOOTH_BANNER,
                            contentDescription = R.color.black
                        )
                    )
                } else {
                    return false
                }
            }

            // Unlike the other Bluetooth banners, this one closes by user action, and its text
            // depends on whether the device is a tablet.
            BluetoothState.DISABLED -> {
                BluetoothStateManager.saveBluetoothPreviousState(bluetoothState)
                HomeBannerManager.addBanner(
                    InfoBanner.Error(
                        text = context.getString(
                            if (DeviceUtils.isTabletDevice(context))
                                R.string.bluetooth_switched_off_on_tablet
                            else
                                R.string.bluetooth_switched_off_on_smartphone
                        ),
                        iconId = R.drawable.ic_bluetooth_disconnected_white,
                        closeType = ClosableType.USER_ACTION,
                        bannerType = BannerType.BLUETOOTH_BANNER,
                        contentDescription = R.color.black
                    )
                )
            }

            BluetoothState.ENABLED -> {
                // Turning Bluetooth on removes a banner and adds none. displayBanner may then show
                // whatever model remains queued, unless that model closes automatically.
                BluetoothStateManager.saveBluetoothPreviousState(bluetoothState)
                BluetoothStateManager.saveBluetoothCurrentState(bluetoothState)
                hideBanner()
                return false
            }

            else -> {
                return false
            }
        }
        // Reached only by the CONNECTED, DISCONNECTED, RECONNECTED and DISABLED branches after
        // they queue a banner.
        return true
    }

    /**
     * This banner method checks whether the connectivity state
     * is same as previous state.
     *
     * @param bluetoothState current bluetooth state.
     * @return boolean true if the state equals the previous state
     *  else false
     */

    private fun isBannerDisplayed(bluetoothState: BluetoothState): Boolean {
        // Compares with the previous state only. The current state saved in some branches is not
        // consulted.
        return bluetoothState == BluetoothStateManager.getBluetoothPreviousState()
    }

    /**
     * To display banners on the home screen.
     */
    private fun showBanner() {
        // When a model is present, the view is refreshed with it and made visible, after first
        // being hidden if the stored banner name is "banner_close". When there is no model, the
        // view is hidden.
        HomeBannerManager.getModel().let { model ->
            model?.let {
                if (HomeBannerManager.getBannerName() == "banner_close") {
                    bannerView.toggleBannerVisibility(View.GONE)
                }
                bannerView.updateBannerData(it)
                bannerView.toggleBannerVisibility(View.VISIBLE)
            } ?: bannerView.toggleBannerVisibility(View.GONE)
        }
    }

    /**
     * To hide the banner on home screen.
     */
    private fun hideBanner() {
        // Besides hiding the view, this also calls removeBanner, so the queued models change too.
        HomeBannerManager.removeBanner()
        bannerView.toggleBannerVisibility(View.GONE)
    }
}
