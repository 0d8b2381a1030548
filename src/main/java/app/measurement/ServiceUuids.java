/*
 * Manages one Bluetooth LE GATT link to a device for the measurement protocol's async connection,
 * and also reports its state for analytics. openConnection moves the state to connecting, starts a
 * 30 s timeout on the main looper and calls connectGatt. GattCallback then discovers services,
 * picks a service and characteristic, enables notifications or indications, and sets the state to
 * connected (2) or error (3). Incoming values and write completions go to the registered
 * recipients and are also broadcast as intents limited to this app's package. Every state change
 * goes through the synchronized setState, which notifies observers and tracks the
 * connecting-to-connected step.
 */
package app.measurement;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.bosch.mtprotocol.glm100C.connection.MtAsyncBLEConnection;
import com.bosch.mtprotocol.glm100C.connection.MtAsyncConnection;

import app.tracking.AnalyticsSink;
import app.tracking.TrackingHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressLint("MissingPermission")
public final class ServiceUuids implements MtAsyncBLEConnection, AnalyticsSink {

    /**
     * Primary service looked for in onServicesDiscovered; the loop there takes whichever of this
     * and the fallback service comes first in getServices order.
     */
    public static final UUID SERVICE_UUID =
            UUID.fromString("02A6C0D0-0451-4000-B000-FB3210111989");

    /**
     * Accepted in either service; the else branch of onServicesDiscovered writes the indication
     * value to its descriptor.
     */
    public static final UUID NOTIFY_CHARACTERISTIC_UUID =
            UUID.fromString("02A6C0D1-0451-4000-B000-FB3210111989");

    public static final UUID FALLBACK_SERVICE_UUID =
            UUID.fromString("0000fde8-0000-1000-8000-00805f9b34fb");

    /**
     * Accepted only when the chosen service is the fallback service; its descriptor gets the
     * notification value.
     */
    public static final UUID INDICATE_CHARACTERISTIC_UUID =
            UUID.fromString("02A6C0D2-0451-4000-b000-FB3210111989");

    /**
     * Descriptor whose value is written during discovery to switch on notifications or
     * indications.
     */
    public static final UUID CLIENT_CONFIG_DESCRIPTOR_UUID =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final Context context;

    public final DeviceAddressKey device;

    /**
     * Told on every real state change from setState, which loops over a copy of this list.
     */
    public final ArrayList<MtAsyncConnection.MTAsyncConnectionObserver> observers = new ArrayList<>();

    /**
     * Created only by openConnection when null; closeConnection disconnects, closes and nulls it,
     * so the next open builds a fresh one.
     */
    public BluetoothGatt gatt;

    public final ArrayList<MTAsyncBLEConnectionCallbackRecipient> recipients = new ArrayList<>();

    // 0 = not connected, 1 = connecting, 2 = connected, 3 = error
    public int state = 0;

    /**
     * Chosen in onServicesDiscovered; closeConnection does not clear it.
     */
    public BluetoothGattService service = null;

    /**
     * Used by write, so write needs a completed discovery; before that it is null.
     */
    public BluetoothGattCharacteristic characteristic = null;

    /**
     * Set from the device name on the connecting-to-connected step and read by getData.
     */
    public String eventLabel = "";

    public final GattCallback gattCallback = new GattCallback();

    /**
     * Runs the connect timeout on the main thread; openConnection clears it before posting a new
     * one.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());


    public ServiceUuids(DeviceAddressKey device, Context context) {
        this.device = device;
        this.context = context;
    }

    @Override
    public void addCallbackRecipient(MTAsyncBLEConnectionCallbackRecipient recipient) {
        this.recipients.add(recipient);
    }


    @Override
    public void addObserver(MtAsyncConnection.MTAsyncConnectionObserver observer) {
        this.observers.add(observer);
    }


    @Override
    public void closeConnection() {

        // The state is set before the GATT object is released, so observers are told while gatt is
        // still set.
        this.setState(0);
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    @Override
    public Map<String, Object> getData() {

        String action = "Disconnected";
        // Connecting (1) is reported as Connected as well as connected (2).
        if (2 == this.getState() || 1 == this.getState()) {
            action = "Connected";
        }

        HashMap<String, Object> response = new HashMap<>();
        response.put("event_action", action);
        response.put("event_label", eventLabel == null ? "" : BleStateHelper.toEventLabel(eventLabel));
        response.put("event_value", 0);

        return response;
    }

    @Override
    public synchronized int getState() {

        return state;
    }

    @Override
    public boolean isOpen() {

        return getState() == 2;
    }


    @Override
    public void openConnection() {

        String name = device.name;

        // Set before the timeout is posted, so the timeout's check sees a connecting state.
        this.setState(1);
        // Drops any earlier pending timeout, so repeated opens keep only the latest 30 s window.
        timeoutHandler.removeCallbacksAndMessages(null);
        // Example: if discovery has not reached state 2 after 30000 ms, the state is still 1, so
        // the link is torn down (observers see 0) and then marked 3.
        timeoutHandler.postDelayed(() -> {
            if (getState() == 1) {
                ServiceUuids.this.closeConnection();
                ServiceUuids.this.setState(3);
            }
        }, 30000);

        // An existing gatt is reused as is; a new one uses autoConnect false and LE transport.
        if (gatt == null) {
            gatt = device.device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        }
    }

    @Override
    public int read(byte[] data) {
        // not needed. we have a callback
        return 0;
    }

    @Override
    public void removeCallbackRecipient(MTAsyncBLEConnectionCallbackRecipient recipient) {

        this.recipients.remove(recipient);
    }

    @Override
    public void removeObserver(MtAsyncConnection.MTAsyncConnectionObserver observer) {

        this.observers.remove(observer);
    }

    public synchronized void setState(int newState) {

        // Calls with the current state do nothing, so closeConnection at state 0 notifies no one.
        if (state != newState) {

            // track a completed connection (connecting -> connected)
            if (state == 1 && newState == 2) {
                if (this.device != null) {
                    eventLabel = this.device.name != null ?
                            BleStateHelper.toEventLabel(this.device.name) : "";
                    TrackingHelper.trackData("Bluetooth", null);
                    TrackingHelper.track("Tool Connectivity", inject(eventLabel, "event_action"));
                }
            }

            // Updated before observers run, so getState inside their callbacks returns the new
            // value; they run while this object's lock is held.
            state = newState;
            // A copy, so an observer may remove itself (as the manager does when it disconnects).
            Iterator<MtAsyncConnection.MTAsyncConnectionObserver> itr = new ArrayList<>(observers).iterator();
            while (itr.hasNext()) {
                itr.next().onConnectionStateChanged(this);
            }
        }
    }

    @Override
    public void write(byte[] message) throws IOException {

        int messageLength = message.length;

        DeviceUtils.toHex(message);

        // writeCharacteristic only queues the write; its result arrives later in
        // onCharacteristicWrite, and a false return becomes an IOException.
        BluetoothGattCharacteristic c = this.characteristic;
        c.setValue(message);

        if (!gatt.writeCharacteristic(c)) {
            throw new IOException();
        }
    }


    /**
     * The intent carries the characteristic UUID, value and status; setPackage keeps delivery
     * inside this app.
     */
    public static void broadcastCharacteristic(ServiceUuids ble, String event, BluetoothGattCharacteristic c, int status) {


        Intent intent = new Intent(event);

        intent.putExtra("com.bosch.boschlevellingremoteapp.EXTRA_UUID", c.getUuid().toString());
        intent.putExtra("com.bosch.boschlevellingremoteapp.EXTRA_DATA", c.getValue());
        intent.putExtra("com.bosch.boschlevellingremoteapp.EXTRA_STATUS", status);

        intent.setPackage(ble.context.getPackageName());

        ble.context.sendBroadcast(intent);
    }

    private class GattCallback extends BluetoothGattCallback {

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

            byte[] data = characteristic.getValue();
            DeviceUtils.toHex(data);

            // notify recipients
            UUID guuid = characteristic.getUuid();
            // Only the two known characteristics reach recipients, but every change is broadcast
            // below.
            if (guuid.equals(NOTIFY_CHARACTERISTIC_UUID) ||
                    guuid.equals(INDICATE_CHARACTERISTIC_UUID)) {
                Iterator<MTAsyncBLEConnectionCallbackRecipient> itr = recipients.iterator();
                while (itr.hasNext()) {
                    itr.next().onBLECharacteristicChanged(data);
                }

            }

            broadcastCharacteristic(ServiceUuids.this, "com.bosch.boschlevellingremoteapp.ACTION_DATA_NOTIFY", characteristic, BluetoothGatt.GATT_SUCCESS);

        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {

            // not used here.
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int s) {

            // Every write completion is forwarded with its GATT status s, success or not.
            Iterator<MTAsyncBLEConnectionCallbackRecipient> itr = recipients.iterator();
            while (itr.hasNext()) {
                itr.next().onBLEWriteFinished(s);
            }

            broadcastCharacteristic(ServiceUuids.this, "com.bosch.boschlevellingremoteapp.ACTION_DATA_WRITE", characteristic, s);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt localGatt, int s, int newState) {

            if (s == BluetoothGatt.GATT_SUCCESS) {
                switch (newState) {
                    case BluetoothProfile.STATE_CONNECTED:

                        // A repeat connected callback after setup is ignored, so discovery is not
                        // started again.
                        if (ServiceUuids.this.state == 2) {
                            // services already discovered
                            return;
                        }

                        // connected. now discover services

                        boolean success = localGatt.discoverServices();

                        // Discovery could not start: tear down (state 0) and then mark error (3).
                        if (!success) {
                            ServiceUuids.this.closeConnection();

                            ServiceUuids.this.setState(3);
                        }
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:

                        ServiceUuids.this.setState(0);
                        break;
                    default:
                        // Any other new state with success status is treated as disconnected.
                        ServiceUuids.this.setState(0);
                }
            } else if (s == 133) { // GATT_ERROR

                // Status 133 tears down and ends in error state 3.
                ServiceUuids.this.closeConnection();

                ServiceUuids.this.setState(3);
            } else {
                // Other failure statuses only close, leaving the state at 0 rather than 3.
                ServiceUuids.this.closeConnection();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt localGatt, int s) {

            // Guards against a second discovery result once setup has finished.
            if (state == 2) {
                // services already discovered
                return;
            }

            // Example: services [fallback, primary] selects the fallback, because the loop breaks
            // as soon as service is non-null.
            List<BluetoothGattService> services = localGatt.getServices();
            for (int i = 0; i < services.size(); i++) {
                BluetoothGattService curService = services.get(i);
                String curUuid = curService.getUuid().toString();
                if (curUuid.equals(ServiceUuids.SERVICE_UUID.toString())) {
                    ServiceUuids.this.service = curService;

                } else if (curUuid.equals(ServiceUuids.FALLBACK_SERVICE_UUID.toString())) {

                    ServiceUuids.this.service = curService;
                }

                if (ServiceUuids.this.service != null) {
                    break;
                }
            }
            if (ServiceUuids.this.service != null) {
                for (int i = 0; i < ServiceUuids.this.service.getCharacteristics().size(); i++) {
                    BluetoothGattCharacteristic curC = ServiceUuids.this.service.getCharacteristics().get(i);
                    UUID uuid = curC.getUuid();

                    // Accept the notify characteristic in any service, or the indicate one only
                    // under the fallback service.
                    if (uuid.equals(ServiceUuids.NOTIFY_CHARACTERISTIC_UUID) ||
                            (uuid.equals(ServiceUuids.INDICATE_CHARACTERISTIC_UUID) &&
                                    ServiceUuids.this.service.getUuid().equals(FALLBACK_SERVICE_UUID))) {
                        ServiceUuids.this.characteristic = curC;

                        boolean result = false;

                        // The indicate characteristic gets the notification value, the notify one
                        // the indication value.
                        if (uuid.equals(ServiceUuids.INDICATE_CHARACTERISTIC_UUID)) {

                            // Uses the gatt field, not localGatt; if the link was closed
                            // meanwhile, result stays false and the else branch marks error.
                            if (gatt != null) {
                                result = gatt.setCharacteristicNotification(characteristic, true); // Match, register for events

                                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(ServiceUuids.CLIENT_CONFIG_DESCRIPTOR_UUID);
                                if (descriptor != null) {
                                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                    result &= gatt.writeDescriptor(descriptor);
                                }
                            }
                        } else {

                            if (gatt != null) {
                                result = gatt.setCharacteristicNotification(characteristic, true); // Match, register for events

                                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(ServiceUuids.CLIENT_CONFIG_DESCRIPTOR_UUID);
                                if (descriptor != null) {
                                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                                    result &= gatt.writeDescriptor(descriptor);
                                }
                            }
                        }

                        // True only if setCharacteristicNotification succeeded and, when the
                        // descriptor exists, writeDescriptor too; without a descriptor the first
                        // result decides alone.
                        if (result) {
                            // all ok!
                            ServiceUuids.this.setState(2);
                        } else {

                            // something wrong
                            ServiceUuids.this.closeConnection();
                            ServiceUuids.this.setState(3);
                        }
                        // Only the first matching characteristic is set up; if none matches, the
                        // state stays 1 until the timeout marks 3.
                        return;
                    }
                }
            }
        }
    }
}
