/*
 * Drives a Bluetooth connection indicator made of three views (device icon, info badge, circular
 * progress ring) from an integer state passed to updateState. Each state branch first resets the
 * views through showIcon and then overrides the image, opacity and visibilities, and every branch
 * except state 6 records the state in BleIconState.lastState. BleIconState.noSelection carries the
 * device drawable that states 7 and 1 store and that states 2, 3 and 6 read back, with -1 meaning
 * none is stored. Icon colour variants follow whether the context is a SolneZaActivity.
 */
package com.bosch.ptmt.cysano.ui.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.banner.BannerViewState
import app.measurement.BleStateHelper
import blestate.BleIconState
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.bluetooth.impl.BTDeviceManagerBLEImpl
import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.databinding.ConnectProgressBinding as BleIconLayoutBinding

class BleIconController(
    val context: Context,
    bleIconLyt: BleIconLayoutBinding,
    val btDeviceMgr: BTDeviceManagerBLEImpl,
    view: InfoBannerView?
) {
    /**
     * Views taken from the binding once; every state change writes to these same instances.
     */
    val bleStateInfo: ImageView = bleIconLyt.ivBleStateInfo
    val bleIcon: ImageView = bleIconLyt.ivBleConnect
    val progressIndicator: CircularProgressIndicator = bleIconLyt.connectProgressIndicator

    /** The device manager, under the name the state event dispatcher reads it by. */
    val deviceManager: BTDeviceManagerBLEImpl
        get() = btDeviceMgr

    init {
        // The banner view must be non-null: the !! throws NullPointerException otherwise, despite
        // the nullable parameter type.
        BannerViewState(context, view!!)
    }

    /**
     * Fixed at construction, so a controller keeps its white or black icon choice for its whole
     * life.
     */
    val isInSolneZaActivity: Boolean = context is SolneZaActivity

    /**
     * Shared reset step: hides the info badge, recolours the ring and restores full opacity, so
     * callers only set what differs from this look.
     */
    fun showIcon(
        drawableRes: Int,
    ) {
        bleStateInfo.visibility = View.INVISIBLE
        val color = ContextCompat.getColor(context, R.color.horizon_text_blue_color)
        progressIndicator.setIndicatorColor(color)
        bleIcon.alpha = 1.0f
        bleIcon.setImageResource(drawableRes)
    }

    fun getBleIconResource(): Int {
        return if (isInSolneZaActivity)
            R.drawable.ic_bluetooth_white
        else
            R.drawable.ic_bluetooth_black
    }

    /** The icon of a device type from BleStateHelper.getDeviceType; the Bluetooth icon when unknown. */
    fun deviceIcon(type: Int): Int = when (type) {
        // Type 4, like any unlisted value, falls back to the activity's plain Bluetooth icon.
        1 -> R.drawable.ic_glm50c
        2 -> R.drawable.ic_glm100c
        3 -> R.drawable.ic_plr50c
        5 -> R.drawable.ic_glm50_27c
        else -> getBleIconResource()
    }

    fun updateState(state: Int) {
        val progress = progressIndicator
        val btDeviceMgr = btDeviceMgr
        val bleIcon = bleIcon
        val bleStateInfo = bleStateInfo
        when (state) {
            // States 7 and 1 show the connected device's icon with a full, determinate ring at 100
            // and store that icon in noSelection for the dimmed states to reuse.
            7, 1 -> {
                val drawableRes = deviceIcon(
                    BleStateHelper.getDeviceType(
                        BleStateHelper.getConnectedDeviceName(btDeviceMgr.getConnectedDevice())
                    )
                )
                showIcon(drawableRes)

                BleIconState.noSelection = drawableRes
                progress.visibility = View.VISIBLE
                progress.isIndeterminate = false
                progress.progress = 100
                BleIconState.lastState = state

                BleStateHelper.getConnectedDeviceName(btDeviceMgr.getConnectedDevice())
            }

            // Dimmed to 0.35 opacity with the ring hidden; the stored device icon plus info
            // drawable appear only while a device is stored and the manager still reports a
            // connection, otherwise the generic icon shows and the badge keeps whatever image it
            // last had.
            2 -> {
                val iconRes = getBleIconResource()
                showIcon(iconRes)
                if (BleIconState.noSelection != -1 && btDeviceMgr.isConnected()) {
                    bleIcon.setImageResource(BleIconState.noSelection)
                    bleStateInfo.setImageResource(R.drawable.ic_baseline_info_27)
                } else {
                    bleIcon.setImageResource(iconRes)
                }
                bleIcon.alpha = 0.35f
                bleStateInfo.visibility = View.VISIBLE
                progress.visibility = View.INVISIBLE
                BleIconState.lastState = state
            }

            3 -> {
                val iconRes = getBleIconResource()
                showIcon(iconRes)
                // Unlike state 2, a stored device icon is shown dimmed here whether or not the
                // manager is connected.
                if (BleIconState.noSelection != -1) {
                    bleIcon.setImageResource(BleIconState.noSelection)
                    bleStateInfo.setImageResource(R.drawable.ic_baseline_info_27)
                    bleIcon.alpha = 0.35f
                    bleStateInfo.visibility = View.VISIBLE
                    progress.visibility = View.INVISIBLE
                } else {
                    // With no stored icon, a defaultStrokeWidth of exactly 1 selects the spinning
                    // ring; any other value shows the plain icon with no ring.
                    if (BleIconState.defaultStrokeWidth != 1) {
                        bleIcon.alpha = 1.0f
                        progress.visibility = View.INVISIBLE

                        val id = getBleIconResource()
                        bleIcon.setImageResource(id)
                    } else {
                        showIcon(iconRes)

                        progress.isIndeterminate = true
                        progress.show()
                        progress.visibility = View.VISIBLE

                        bleIcon.alpha = 1.0f
                        bleStateInfo.visibility = View.INVISIBLE
                    }
                }
                BleIconState.lastState = state
            }

            // Generic icon dimmed to 0.35 with badge and ring hidden.
            4 -> {
                val id = getBleIconResource()
                showIcon(id)
                val idle = getBleIconResource()
                bleIcon.setImageResource(idle)
                bleIcon.alpha = 0.35f
                bleStateInfo.visibility = View.INVISIBLE
                progress.visibility = View.INVISIBLE
                BleIconState.lastState = state
            }

            5 -> {
                // The device type comes from BleIconState.emptyText rather than from the connected
                // device.
                val drawableRes = deviceIcon(
                    BleStateHelper.getDeviceType(BleIconState.emptyText)
                )
                showIcon(drawableRes)
                // Indeterminate spinner around the icon at full opacity.
                progress.isIndeterminate = true
                progress.show()
                progress.visibility = View.VISIBLE

                bleIcon.alpha = 1.0f
                bleStateInfo.visibility = View.INVISIBLE
                BleIconState.lastState = state
            }

            // Shows the ready icon with a spinner only when no device icon is stored; otherwise it
            // changes no view and leaves lastState as it was. States not listed here change
            // nothing at all.
            6 -> {
                val drawableResId = if (isInSolneZaActivity)
                    R.drawable.ic_bluetooth_ready_white
                else
                    R.drawable.ic_bluetooth_ready

                if (BleIconState.noSelection == -1) {
                    showIcon(drawableResId)

                    progress.isIndeterminate = true
                    progress.show()
                    progress.visibility = View.VISIBLE
                    bleIcon.alpha = 1.0f
                    bleStateInfo.visibility = View.INVISIBLE
                }
            }
        }
    }
}
