/*
 * Bottom-sheet base that tracks the connected measuring device's sync container and turns it into
 * laser and result state for subclasses. onCreate registers the sheet as a listener on the shared
 * BLE manager. onResume registers a receiver for sync-container broadcasts and replays the
 * controller's latest container when a device is connected. handleSyncContainer stores each
 * container and chooses the updateLaserState arguments and resultPending. sendSyncCommand reads
 * the stored container and sends a trigger or sync-output message through the controller's
 * protocol.
 */
package app.bluetooth.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bosch.mtprotocol.glm100C.message.edc.EDCDoRemoteTriggerButtonMessage;
import com.bosch.mtprotocol.glm100C.message.sync.SyncOutputMessage;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.bluetooth.impl.BTDeviceManagerBLEImpl;
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;
import com.bosch.ptmt.cysano.model.device.MTSyncContainer;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Map;

import app.measurement.BleStateHelper;
import app.measurement.DeviceAddressKey;
import app.measurement.SyncController;
import manager.AppSettingsStore;
import app.util.AndroidUtils;

/**
 * Base bottom sheet that follows the sync state of the connected measuring device.
 */
public abstract class MeasurementSyncSheet extends BottomSheetDialogFragment implements AppSettingsStore.DropCallback {

    /**
     * Assigned in onCreate; handleSyncContainer and connectivityStatusChanged dereference it, so
     * they must not run before onCreate.
     */
    public BTDeviceManagerBLEImpl bluetoothManager;
    public String displayMode;
    /**
     * Latest container from the receiver or from onResume; sendSyncCommand does nothing while it
     * is null.
     */
    public MTSyncContainer syncContainer;
    public String label;
    /**
     * Set true when a measurement result arrives, false when a container reports a stable laser
     * state or the sync dialog is confirmed.
     */
    public boolean resultPending = true;
    /**
     * Cleared by SyncDialogCallback.onChecked; while false, the unknown-model path of
     * handleSyncContainer leaves resultPending unchanged.
     */
    public boolean animationsEnabled = true;

    public final BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Any exception thrown while reading or handling the extra is caught here, so the
            // receiver never propagates it.
            try {
                if (intent == null || !"SYNC_CONTAINER_RECEIVED".equals(intent.getAction())) {
                    return;
                }
                MTSyncContainer syncContainer;
                // The typed getSerializableExtra overload exists only from API 33, so older
                // releases use the untyped call with a cast.
                if (Build.VERSION.SDK_INT < 33) {
                    syncContainer = (MTSyncContainer) intent.getSerializableExtra("SYNC_CONTAINER");
                } else {
                    syncContainer = intent.getSerializableExtra("SYNC_CONTAINER", MTSyncContainer.class);
                }
                if (syncContainer != null) {
                    handleSyncContainer(syncContainer);
                }
            } catch (Exception e) {
                e.getMessage();
                AndroidUtils.loadConstants();
            }
        }
    };

    public abstract void showConnected();

    public abstract void showDisconnected();

    public abstract void updateLaserState(boolean connected, boolean stable);

    public abstract void updateMeasurementView();

    /**
     * requestFeature is only accepted before the window content is set, so this must run early;
     * the shared-element callback is installed even when there is no dialog.
     */
    public final void configureDialogWindow() {
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(13);
            getDialog().getWindow().setSharedElementsUseOverlay(false);
        }
        setEnterSharedElementCallback(new NoOpSharedElementCallback());
    }

    /**
     * True only when the device is a tablet and currently in landscape.
     */
    public final boolean hasRequiredPermissions() {
        return AndroidUtils.isTablet(requireContext()) && AndroidUtils.isLandscape(requireContext());
    }

    public final boolean isMiniDisplayMode() {
        return "connected_device_display_mini".equals(displayMode);
    }

    /**
     * The mini display is used only on non-tablet devices, even when the mini mode is selected.
     */
    public final boolean shouldShowMiniDisplay() {
        return isMiniDisplayMode() && !AndroidUtils.isTablet(requireContext());
    }

    public final void sendSyncCommand() {
        MTSyncContainer container = this.syncContainer;
        if (container == null) {
            return;
        }
        int mode = container.getMode();
        int distReference = this.syncContainer.getDistReference();
        int angleReference = this.syncContainer.getAngleReference();

        // Fails early when detached or hosted outside Measr
        ((Measr) requireActivity().getApplicationContext()).getClass();
        BTDeviceManagerBLEImpl manager = BTDeviceManagerBLEImpl.getInstance();

        SyncController syncCtrl = null;
        if (manager != null) {
            syncCtrl = manager.autoReconnector;
        }

        // The ready flag gates sending: it is cleared before each send, so later calls send
        // nothing until it is set true again.
        if (syncCtrl != null && syncCtrl.device != null) {
            // BLE devices always get a remote-trigger press of button 0, whatever the mode; other
            // devices get a sync-output message built from the stored container.
            if (BleStateHelper.isBleDevice(syncCtrl.device)) {
                EDCDoRemoteTriggerButtonMessage triggerMsg = new EDCDoRemoteTriggerButtonMessage();
                triggerMsg.setButtonNumber(0);
                boolean canSend = (syncCtrl.protocol != null) && syncCtrl.ready;
                if (canSend) {
                    syncCtrl.ready = false;
                    syncCtrl.protocol.sendMessage(triggerMsg);
                }
            } else {
                SyncOutputMessage syncOut = new SyncOutputMessage();
                syncOut.setMode(mode);
                // Mode 4 carries the angle reference; every other mode carries the distance
                // reference.
                if (mode == 4) {
                    syncOut.setAngleReference(angleReference);
                } else {
                    syncOut.setDistReference(distReference);
                }
                syncOut.setSyncControl(1);
                syncOut.setSwitchMode(0);
                boolean canSend = (syncCtrl.protocol != null) && syncCtrl.ready;
                if (canSend) {
                    syncCtrl.ready = false;
                    syncCtrl.protocol.sendMessage(syncOut);
                }
            }
        }
    }

    public final void handleSyncContainer(MTSyncContainer container) {
        this.syncContainer = container;
        // Mode 4 returns with (true, false) before any device-name check and leaves resultPending
        // unchanged.
        if (container.getMode() == 4) {
            updateLaserState(true, false);
            return;
        }
        DeviceAddressKey device = bluetoothManager.isConnected() ? bluetoothManager.getConnectedDevice() : null;
        Map<?, ?> modelNames = BleStateHelper.modelNames;
        String name = device != null ? device.name : null;
        // The prefix is the name up to the character before the first "x": "AB-x1" has "x" at
        // index 3, so "AB" is looked up. Requiring an index above 0 keeps the substring end from
        // going negative.
        boolean knownModel = name != null && name.indexOf("x") > 0 && modelNames.containsValue(name.substring(0, name.indexOf("x") - 1));
        if (!knownModel) {
            // Falls back to the sensor name table, using the same prefix rule.
            DeviceAddressKey sensorDevice = bluetoothManager.isConnected() ? bluetoothManager.getConnectedDevice() : null;
            Map<?, ?> sensorNames = BleStateHelper.sensorNames;
            String sensorName = sensorDevice != null ? sensorDevice.name : null;
            knownModel = sensorName != null && sensorName.indexOf("x") > 0 && sensorNames.containsValue(sensorName.substring(0, sensorName.indexOf("x") - 1));
        }
        // Unknown models report (true, false). With animations enabled, an all-zero container sets
        // resultPending true; otherwise it is true only if the result is nonzero, so laserOn 1
        // with result 0 gives false.
        if (!knownModel) {
            updateLaserState(true, false);
            if (animationsEnabled) {
                if (container.getLaserOn() == 0 && container.getResult() == 0.0d && container.getDistance1() == 0.0d && container.getDistance2() == 0.0d && container.getDistance3() == 0.0d) {
                    this.resultPending = true;
                } else {
                    this.resultPending = container.getResult() != 0.0d;
                }
            }
        } else if (container.getLaserOn() != 0 && container.getMode() != 63) {
            updateLaserState(true, true);
            this.resultPending = false;
        } else {
            updateLaserState(false, false);
            this.resultPending = true;
        }
    }

    @Override
    public final void connectivityStatusChanged(int status) {
        // Only status 13 is acted on; it shows the disconnected state and then drops the
        // connection.
        if (status == 13) {
            showDisconnected();
            bluetoothManager.disconnect();
        }
    }

    @Override
    public final void didReceiveGLMMeasurement(DistanceMeasurementModel distanceMeasurementModel, MTMeasurement measurement, boolean flag) {
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        bluetoothManager = BTDeviceManagerBLEImpl.getInstance();
        // Registration is what delivers the connection, status and measurement callbacks below.
        bluetoothManager.addListener(this);
    }

    @Override
    public final void onDeviceConnected(DeviceAddressKey device) {
        showConnected();
    }

    @Override
    public final void onDeviceDisconnected() {
        showDisconnected();
    }

    @Override
    public final void onDeviceListChanged(ArrayList<DeviceAddressKey> devices) {
    }

    @Override
    public final void onMeasurementResult(MTMeasurement measurement) {
        // A new result marks the sheet pending before the subclass redraws, so
        // updateMeasurementView sees the new flag.
        resultPending = true;
        updateMeasurementView();
    }

    // ================= LIFECYCLE =================

    @Override
    public void onResume() {
        super.onResume();

        // RECEIVER_NOT_EXPORTED restricts delivery to broadcasts from this app.
        requireContext().registerReceiver(syncReceiver, new IntentFilter("SYNC_CONTAINER_RECEIVED"), Context.RECEIVER_NOT_EXPORTED);

        // 立即刷新一次 syncContainer
        if (bluetoothManager != null) {
            SyncController syncCtrl = bluetoothManager.autoReconnector;
            // The stored container is replayed only while a device is connected.
            if (syncCtrl != null && syncCtrl.syncContainer != null) {
                if (bluetoothManager.isConnected()) {
                    handleSyncContainer(syncCtrl.syncContainer);
                }
            }
        }
    }

}
