/*
 * Click handler for two kinds of button, chosen by the kind given at construction, with the four
 * object fields cast to different types for each kind. Kind 0 handles a tap on a Bluetooth device
 * row: tapping a device other than the connected one switches the connection to it, and tapping
 * the connected one disconnects it and clears it as the last connected device. Any other kind
 * handles a convert-to-local choice from a bottom sheet. For a canvas it sends a sync request and
 * marks the local canvas offline-only once the request reports deletion; for a project it hands
 * the reference to the project sync manager.
 */
package app.canvas;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import app.bluetooth.dialog.BluetoothToolsDialog;
import app.measurement.BleStateHelper;
import app.measurement.DeviceAddressKey;
import app.tracking.AnalyticsEvent;
import app.tracking.TrackingHelper;
import app.util.SessionPrefs;
import app.canvas.sync.CanvasSyncRequest;
import app.wrapper.StringWrapper;
import callbacks.DeferredCallback;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.abstractdata.MMBaseItem;
import com.bosch.ptmt.cysano.bluetooth.exception.BluetoothNotSupportedException;
import com.bosch.ptmt.cysano.data.business.ProjectBusinessExt;
import com.bosch.ptmt.cysano.data.factory.CanvasModelFactory;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cysano.ui.CanvasListActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

public final class DeviceActionClickListener implements View.OnClickListener {

    /**
     * Kind 0: the BluetoothListAdapter; otherwise the CanvasListActivity.
     */
    public final Object owner;
    /**
     * Kind 0: the tapped DeviceAddressKey; otherwise the BottomSheetDialog to dismiss.
     */
    public final Object device;
    /**
     * Kind 0: the status TextView; otherwise the item name that picks the canvas or project path.
     */
    public final Object extra;
    /**
     * Kind 0: the detail TextView; otherwise the canvas or project reference string.
     */
    public final Object extraTwo;
    /**
     * 0 selects the Bluetooth row path, and every other value selects the convert-to-local path.
     */
    public final int kind;

    public DeviceActionClickListener(int kind, Object owner, Object device, Object extra, Object extraTwo) {
        this.kind = kind;
        this.owner = owner;
        this.device = device;
        this.extra = extra;
        this.extraTwo = extraTwo;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                BluetoothListAdapter adapter = (BluetoothListAdapter) owner;
                DeviceAddressKey device = (DeviceAddressKey) this.device;
                TextView pi = (TextView) extra;
                TextView di = (TextView) extraTwo;
                // Stays false when nothing is connected, so any tap then takes the connect branch.
                boolean isSameDevice = false;
                if (adapter.connectedDevice != null) {
                    // Devices are compared by address, not by object identity, so a new key object
                    // for the connected device still counts as the same device.
                    isSameDevice = device.device.getAddress().equals(adapter.connectedDevice.device.getAddress());
                }
                BluetoothListAdapter.ConnectListener connectListener = adapter.listener;
                // Switching devices drops any existing connection before connecting to the tapped
                // one, then marks the row pending and shows it as connecting without waiting for
                // the connect outcome.
                if (!isSameDevice) {
                    BluetoothToolsDialog dialog = (BluetoothToolsDialog) connectListener;
                    if (BleStateHelper.isConnected(dialog.bleManager)) {
                        dialog.bleManager.disconnect();
                    }
                    if (device != null) {
                        try {
                            dialog.bleManager.connect(device);
                        } catch (BluetoothNotSupportedException e) {
                        }
                    }
                    adapter.pendingDevice = device;
                    adapter.showConnectingState(pi, di);

                } else {
                    BluetoothToolsDialog dialog = (BluetoothToolsDialog) connectListener;
                    dialog.getClass();


                    if (device != null) {
                        // A null name is tracked as an empty string before formatting; the
                        // formatted name becomes the analytics event label.
                        String safeName = device.name != null ? device.name : "";
                        String label = new StringBuilder("").append(BleStateHelper.formatDeviceName(safeName)).toString();
                        TrackingHelper.track("Tool Connectivity", (new AnalyticsEvent("Disconnected - Device", label, 0)).getData());
                    }

                    SessionPrefs prefs = SessionPrefs.getInstance();
                    Context context = dialog.context;
                    prefs.getClass();
                    // The last connected device stored in the SESSION_DATA preferences is blanked
                    // before disconnecting; mode 0 is Context.MODE_PRIVATE, and apply() writes to
                    // disk asynchronously.
                    SharedPreferences prefs2 = context.getSharedPreferences("SESSION_DATA", 0);
                    SharedPreferences.Editor editor = prefs2.edit();
                    editor.putString("BT_LAST_CONNECTED_DEVICE", "");
                    editor.apply();

                    // In this branch the disconnect is unconditional, because the tapped device is
                    // the connected one.
                    dialog.bleManager.disconnect();

                }
                break;
            }

            default: {
                CanvasListActivity activity = (CanvasListActivity) owner;

                final AppCompatDialog dialog = (BottomSheetDialog) device;
                final String itemName = (String) extra;
                final String itemRef = (String) extraTwo;

                activity.getClass();

                // The sheet is dismissed before any work starts, on both the canvas and the
                // project path.
                dialog.dismiss();

                // An item named workspace is handled as a canvas inside the internal project, and
                // any other name as a project identified by itemRef.
                if ("workspace".equals(itemName)) {
                    TrackingHelper.sendLabel("Cloud Sync", "Convert To Local", "From Canvas");

                    MMBaseItem item = ProjectBusinessExt.getInternalProject();
                    // Throws NullPointerException when there is no internal project, at which
                    // point the sheet is already dismissed and the tracking label already sent.
                    Objects.requireNonNull(item);
                    String uuid = item.getUUID();


                    CanvasSyncRequest request = new CanvasSyncRequest(uuid, itemRef);

                    activity.sharedSyncController.invoke(request, deleted -> {
                        // Once the cloud copy is gone the local canvas stays, now offline-only.
                        if (Boolean.TRUE.equals(deleted)) {
                            // The canvas is reloaded from storage by reference, and nothing is
                            // saved if it can no longer be found.
                            CanvasModel canvas = CanvasModelFactory.load(itemRef);
                            if (canvas != null) {
                                canvas.setOfflineOnly(true);
                                canvas.saveUpdatedCanvas(new GenericPersistenceLayer<>(CanvasModel.class));
                            }
                        }
                        // The list is refreshed whether or not the deletion succeeded, and the
                        // refresh is posted to the UI thread so that it touches views there.
                        activity.runOnUiThread(activity::refreshList);
                    });
                } else {
                    TrackingHelper.sendLabel("Cloud Sync", "Convert To Local", "From Project");
                    StringWrapper stringWrapper = new StringWrapper(itemRef);

                    // The project path returns at once; the DeferredCallback, built with the
                    // activity, the project reference and the clicked view, deals with the
                    // outcome.
                    activity.getProjectSyncManager().submit(stringWrapper, new DeferredCallback(activity, itemRef, 4, v));
                }
                break;
            }
        }
    }
}
