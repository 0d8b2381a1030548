/*
 * Serves as the base for bottom sheet dialogs that show the state of a connected laser measuring
 * device. onCreate adds the dialog as a listener on the application's Bluetooth device manager.
 * onResume registers a receiver for sync container broadcasts and replays the controller's last
 * container. Each container is stored and turned into onLaserStateChanged calls plus a
 * showWarningAgain flag. showWarningToProceed uses that flag to decide whether to show the laser
 * warning dialog before sending a remote measure command built from the stored container.
 * removeListeners undoes both registrations.
 */
package com.bosch.ptmt.cysano.ui.fragment.bluetooth;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.core.app.SharedElementCallback;

import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager;
import com.bosch.ptmt.cysano.bluetooth.impl.BluetoothUtils;
import com.bosch.ptmt.cysano.bluetooth.impl.BTDeviceManagerBLEImpl;
import app.measurement.SyncController;
import com.bosch.ptmt.cysano.bluetooth.impl.MTBluetoothDevice;
import com.bosch.ptmt.cysano.bluetooth.impl.ble.BleStatusCodes;
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;
import com.bosch.ptmt.cysano.model.device.MTSyncContainer;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.ui.listeners.DialogListener;
import com.bosch.ptmt.cysano.utils.DeviceUtils;
import com.bosch.ptmt.cysano.utils.DialogUtils;
import com.bosch.ptmt.cysano.utils.Logger;
import com.bosch.ptmt.cysano.utils.RemoteControlCommandsUtils;
import com.bosch.ptmt.cysano.utils.Session;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * Subclasses supply the UI reactions through the abstract methods. The listener callbacks this
 * dialog does not need are left empty.
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment implements IBTDeviceManager.OnBTDeviceListener {

    /**
     * Set to true again whenever status 12 arrives.
     */
    boolean fromReconnect = true;
    protected IBTDeviceManager btDeviceMgr;
    protected String displayType;
    protected String currentDisplayType;
    /**
     * When true, the next showWarningToProceed may show the warning. It is set false after the
     * user confirms, or when a GLM 120/150 reports its laser on, and set true after a measurement
     * result.
     */
    protected boolean showWarningAgain = true;
    /**
     * Reloaded from the session's LRF warning setting on every showWarningToProceed, then
     * overwritten by the dialog checkbox.
     */
    protected boolean showWarning = true;
    /**
     * The last container passed to updateRemoteMeasureUI. It is null until then, and while it is
     * null sendRemoteMeasureCommand does nothing.
     */
    protected MTSyncContainer syncContainer;
    /**
     * Handles only SYNC_CONTAINER_RECEIVED broadcasts that carry a non-null container. Any
     * exception, such as a failed cast of the extra, is logged instead of thrown.
     */
    private final BroadcastReceiver mRemoteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent != null && "SYNC_CONTAINER_RECEIVED".equals(intent.getAction())) {
                    MTSyncContainer container;
                    // API 33 added the typed getSerializableExtra overload and deprecated the
                    // untyped one, so older versions cast the result instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        container = (MTSyncContainer) intent.getSerializableExtra("SYNC_CONTAINER");
                    } else {
                        container =
                                intent.getSerializableExtra("SYNC_CONTAINER", MTSyncContainer.class);
                    }
                    if (container != null) {
                        updateRemoteMeasureUI(container);
                    }
                }
            } catch (Exception ex) {
                Logger.e(ex.getMessage());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the application context to Measr to reach the shared device manager.
        btDeviceMgr = ((Measr) Measr.getContext()).getBTDeviceManager();
        btDeviceMgr.addOnBTDeviceListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app. The receiver is
        // registered on every resume, and removeListeners unregisters it.
        requireContext().registerReceiver(mRemoteReceiver, new IntentFilter("SYNC_CONTAINER_RECEIVED"), Context.RECEIVER_NOT_EXPORTED);
        // Replays the controller's last container so that the UI matches the device without
        // waiting for a new broadcast.
        updateRemoteMeasure();
    }

    public abstract void reconnectUiStates();

    public abstract void lostConnectionUiStates();

    public abstract void onMeasurementReceived();

    public abstract void onLaserStateChanged(boolean isLaserOn, boolean isDualLaser);

    @Override
    public void didReceiveGLMMeasurement(DistanceMeasurementModel index, MTMeasurement mtMeasurement, boolean notifyAdapter) {
        //Unused
    }

    @Override
    public void onDeviceReadyForPairing(MTBluetoothDevice device) {
        //Unused
    }

    @Override
    public void onDeviceListChanged(ArrayList<MTBluetoothDevice> devices) {
        //Unused
    }

    @Override
    public void connectivityStatusChanged(int status) {

        // Other statuses are ignored.
        switch (status) {
            case BluetoothAdapter.STATE_ON:
                fromReconnect = true;
                break;
            case BluetoothAdapter.STATE_TURNING_OFF:
                // The UI is switched to its lost-connection state before the manager is told to
                // disconnect.
                lostConnectionUiStates();
                btDeviceMgr.disconnect();
                break;
        }
    }

    @Override
    public void onBleConnectionError(BleStatusCodes statusCode, MTBluetoothDevice device) {
        //Unused
    }

    @Override
    public void onDeviceConnected(MTBluetoothDevice device) {
        reconnectUiStates();
    }

    @Override
    public void onDeviceDisconnected() {
        lostConnectionUiStates();
    }

    @Override
    public void onMeasurementResult(MTMeasurement measurement) {
        // A new measurement re-arms the warning for the next remote measure.
        showWarningAgain = true;
        onMeasurementReceived();
    }

    public MTBluetoothDevice getConnectedDevice() {
        // Returns null while disconnected, and updateRemoteMeasureUI passes that null straight to
        // the GLM name checks.
        return btDeviceMgr.isConnected() ? btDeviceMgr.getConnectedMTBluetoothDevice() : null;
    }

    private void sendRemoteMeasureCommand() {
        // Sends 0 and two false flags together with the stored container's mode and distance and
        // angle references.
        if (null != syncContainer) {
            RemoteControlCommandsUtils.sendCommand(requireActivity(), 0, false,
                    false, syncContainer.getMode(), syncContainer.getDistReference(), syncContainer.getAngleReference());
        }
    }

    public void removeListeners() {
        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered. Here that exception is logged rather than propagated.
            requireContext().unregisterReceiver(mRemoteReceiver);
            btDeviceMgr.removeOnBTDeviceListener(this);
        } catch (Exception ex) {
            Logger.e(ex.getMessage());
        }
    }

    public void showWarningToProceed() {
        // Reloads the stored preference on every call, so a choice saved earlier through the
        // dialog is respected.
        showWarning = Session.getSession().getLRFWarningStatus(requireContext());
        // The dialog appears only when both flags are true. For example, right after a measurement
        // result showWarningAgain is true, so with the setting on the dialog shows; otherwise the
        // command is sent straight away.
        if (showWarning && showWarningAgain) {
            DialogUtils.showWarningDialog(requireActivity(), new DialogListener() {
                @Override
                public void onCheckStateCallback(boolean isChecked) {
                    // A checked box means "don't warn again", so showWarning becomes false.
                    showWarning = !isChecked;
                }

                @Override
                public void onPositiveClickCallback(Dialog dialog) {


                    // If the fragment is no longer added when the user confirms, requireActivity
                    // would throw. In that case the dialog is only closed and no command is sent.
                    if (!isAdded()) {
                        if (dialog != null) {
                            dialog.cancel();
                        }
                    } else {
                        // Saves the checkbox choice, sends the command, and keeps the warning
                        // hidden until something sets showWarningAgain back to true.
                        Session.getSession().enableLRFWarning(requireActivity(), showWarning);
                        sendRemoteMeasureCommand();
                        showWarningAgain = false;
                        if (dialog != null) {
                            dialog.cancel();
                        }
                    }

                }

                @Override
                public void onNegativeClickCallback(Dialog dialog) {
                    //unused
                }
            });
        } else {
            sendRemoteMeasureCommand();
        }
    }

    private void updateRemoteMeasure() {
        if (btDeviceMgr != null) {
            SyncController control = BTDeviceManagerBLEImpl.getInstance().autoReconnector;
            // Replays the last container only when the controller exists, holds a container and
            // the device is connected.
            if (control != null && control.syncContainer != null && btDeviceMgr.isConnected()) {
                updateRemoteMeasureUI(control.syncContainer);
            }
        }
    }

    public void updateRemoteMeasureUI(MTSyncContainer syncContainer) {
        this.syncContainer = syncContainer;

        // Mode 4 always reports the laser as on and single, whatever the device is.
        if (syncContainer.getMode() == 4) {
            onLaserStateChanged(true, false);
        } else if (BluetoothUtils.validateGLM120Name(getConnectedDevice())
                || BluetoothUtils.validateGLM150Name(getConnectedDevice())) {
            // For GLM 120/150 names, a nonzero laser flag combined with a mode other than 63 means
            // the dual laser is on and no warning is needed. Anything else means the laser is off
            // and the warning is armed.
            if (syncContainer.getLaserOn() != 0 && syncContainer.getMode() != 63) {
                onLaserStateChanged(true, true);
                showWarningAgain = false;
            } else {
                onLaserStateChanged(false, false);
                showWarningAgain = true;
            }
        } else {
            // Other devices always report the laser as on and single. showWarningAgain is only
            // recomputed when showWarning is true.
            onLaserStateChanged(true, false);
            if (showWarning) {
                // An all-zero container (laser flag, result and three distances) arms the warning;
                // otherwise it is armed only when the result is nonzero. For example, laserOn 1
                // with result 0.0 gives false.
                if (syncContainer.getLaserOn() == 0 && syncContainer.getResult() == 0.0 &&
                        syncContainer.getDistance1() == 0.0 && syncContainer.getDistance2() == 0.0 &&
                        syncContainer.getDistance3() == 0.0) {
                    showWarningAgain = true;
                } else {
                    showWarningAgain = syncContainer.getResult() != 0;
                }
            }
        }
    }

    public boolean isMiniPopup() {
        // Same test as isPopupMiniNow, but applied to displayType instead of currentDisplayType.
        return displayType != null && "connected_device_display_mini".equals(displayType);
    }

    public boolean isPopupMiniNow() {
        return currentDisplayType != null && "connected_device_display_mini".equals(currentDisplayType);
    }

    public boolean isMobileMiniPopup() {
        // Returns true only on non-tablet devices, even when displayType is mini.
        return displayType != null && "connected_device_display_mini".equals(displayType)
                && !DeviceUtils.isTabletDevice(requireContext());
    }

    public boolean isTabletLandscape() {
        return DeviceUtils.isTabletDevice(requireContext())
                && DeviceUtils.isDeviceLandscape(requireContext());
    }

    public void animConfig() {
        Window w;
        if (getDialog() != null) {
            w = getDialog().getWindow();
            // Window.requestFeature throws if it is called after content has been added, so this
            // must run before the dialog's content is set.
            w.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
            w.setSharedElementsUseOverlay(false);
        }

        // The callback is set even when there is no dialog, and because it is empty it keeps the
        // default shared element behaviour.
        setEnterSharedElementCallback(new SharedElementCallback() {
        });
    }

}
