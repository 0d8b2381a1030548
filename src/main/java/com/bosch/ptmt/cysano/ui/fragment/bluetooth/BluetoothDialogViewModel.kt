/*
 * Drives the interaction hint dialog for Bluetooth pairing. The show methods build the dialog data
 * inside viewModelScope and publish it, the Compose dialog renders it, and the button callbacks
 * clear it again. A private flag records whether the current dialog is the pairing confirmation.
 * Only then does a dismissal emit on pairingDialogDismissed, which the list fragment collects to
 * reset its adapter. The flag is set when showing and cleared on the first dismissal, so each
 * pairing dialog produces at most one event.
 */
package com.bosch.ptmt.cysano.ui.fragment.bluetooth

import androidx.lifecycle.viewModelScope
import com.bosch.app.lib.ext.widget.BoschAlertDialog
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.bluetooth.impl.MTBluetoothDevice
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.drawing.InteractionHintDialogData
import com.bosch.ptmt.cysano.ui.drawing.compose.dialog.InteractionHintInteraction
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class BluetoothDialogViewModel @Inject constructor() : BaseViewModel(), InteractionHintInteraction {

    companion object {
        private const val PLM_DEVICE_PREFIX = "plm"
    }

    /**
     * Set synchronously in showBTPairingDialog, before its coroutine publishes the dialog, and
     * cleared only by the close and primary callbacks. The error dialogs never touch it.
     */
    private var isPairingDialogShowing = false

    /**
     * With no replay, an event emitted while nothing collects is lost and never reaches a later
     * collector. The one-slot buffer lets tryEmit succeed from a UI callback without suspending
     * while a collector is still busy with the previous event.
     */
    private val _pairingDialogDismissed = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)
    val pairingDialogDismissed: SharedFlow<Unit> = _pairingDialogDismissed

    /**
     * Fires when the user taps the close (X) icon on the dialog.
     *
     * When [isPairingDialogShowing] is true, the user dismissed the "Confirm BT Pairing" dialog
     * without pairing. [_pairingDialogDismissed] is emitted so the fragment resets the adapter's
     * connecting state, allowing the device to be selected again.
     *
     * When [isPairingDialogShowing] is false (e.g. the user dismissed a "Connection Failed"
     * dialog), nothing extra is emitted.
     */
    override fun onInteractionHintDialogCloseClicked() {
        // Null is the no-dialog state that each show method later overwrites.
        _interactionHintDialogData.value = null
        if (isPairingDialogShowing) {
            isPairingDialogShowing = false
            // The result of tryEmit is ignored, so an event that does not fit the buffer is simply
            // not delivered.
            _pairingDialogDismissed.tryEmit(Unit)
        }
    }

    /**
     * Fires when the user taps the primary button on the dialog.
     *
     * Dismisses the dialog. The guard on [isPairingDialogShowing] ensures the adapter is only
     * reset for the confirm-pairing dialog, not for the error dialogs.
     */
    override fun onInteractionHintDialogPrimaryButtonClicked(primaryBtnText: Int) {
        _interactionHintDialogData.value = null
        if (isPairingDialogShowing) {
            isPairingDialogShowing = false
            // Both dismiss paths behave identically, so either button yields exactly one reset per
            // pairing dialog.
            _pairingDialogDismissed.tryEmit(Unit)
        }
    }

    /**
     * Shows the "Confirm BT Pairing" dialog for the given device.
     *
     * Sets [isPairingDialogShowing] so that a subsequent dismiss (via close icon or primary button)
     * will emit [_pairingDialogDismissed] and reset the adapter's connecting state.
     *
     * The icon is chosen from the device's display name: names containing [PLM_DEVICE_PREFIX]
     * get the Bluetooth icon, all others the menu icon.
     */
    fun showBTPairingDialog(device: MTBluetoothDevice) {
        isPairingDialogShowing = true
        viewModelScope.launch {
            val type = BoschAlertDialog.Type.Info
            val title = R.string.dialog_bluetoothPairing
            val positiveBtnText = R.string.dialog_confirmPairing
            // The safe call yields null for a missing name, and null == true is false. For
            // example, "PLM 30" gets the Bluetooth icon, "GLM 50" the menu icon, and null the menu
            // icon.
            val iconResId = if (device.displayName?.contains(PLM_DEVICE_PREFIX, ignoreCase = true) == true)
                R.drawable.tool_secure_bluetooth else R.drawable.tool_secure_menu
            // A missing display name is formatted as an empty string rather than failing.
            val description =
                textResolver.getString(
                    R.string.dialog_toCompletePairingPress,
                    device.displayName ?: ""
                )
            val middleBtnText = 0
            // Arguments are positional, so their order must match the constructor of
            // InteractionHintDialogData. The last three (two zeros and the icon) are set only
            // here, while the error dialogs leave them at their defaults.
            _interactionHintDialogData.value =
                InteractionHintDialogData(
                    type,
                    middleBtnText,
                    title,
                    positiveBtnText,
                    description,
                    R.string.got_it,
                    0,
                    0,
                    iconResId,
                )
        }
    }

    /**
     * Shows a connection-failed error whose description asks the user to check before retrying.
     * Its dismissal emits nothing unless a pairing dialog's flag is still set.
     */
    fun showRepairingError() {
        viewModelScope.launch {
            val type = BoschAlertDialog.Type.Error
            val title = R.string.dialog_connectionFailed
            val positiveBtnText = R.string.dialog_weCouldntConnectToYourTool
            val description =
                textResolver.getString(R.string.dialog_beforeYouTryAgain)
            val middleBtnText = 0
            _interactionHintDialogData.value =
                InteractionHintDialogData(
                    type,
                    middleBtnText,
                    title,
                    positiveBtnText,
                    description,
                    R.string.got_it,
                )
        }
    }

    /**
     * Identical to showRepairingError except that the description asks the user to restart the
     * pairing process.
     */
    fun showRestartError() {
        viewModelScope.launch {
            val type = BoschAlertDialog.Type.Error
            val title = R.string.dialog_connectionFailed
            val positiveBtnText = R.string.dialog_weCouldntConnectToYourTool
            val description =
                textResolver.getString(R.string.dialog_restartPairingProcess)
            val middleBtnText = 0
            _interactionHintDialogData.value =
                InteractionHintDialogData(
                    type,
                    middleBtnText,
                    title,
                    positiveBtnText,
                    description,
                    R.string.got_it,
                )
        }
    }

    /**
     * Does nothing: the dialog data and the pairing flag stay unchanged.
     */
    override fun onInteractionHintDialogSecondaryButtonClicked(titleRes: Int) {}

}
