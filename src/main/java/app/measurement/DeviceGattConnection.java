/*
 * Opens a GATT link, then runs a chain of callbacks: connection leads to service discovery,
 * discovery to enabling indications on the data characteristic, and the descriptor write to the
 * connected state. Incoming characteristic values and write completions go to the registered
 * recipients, and every change of state goes to the observers. write() sends bytes only once that
 * chain has stored the characteristic. Any failure closes the link before setting the error state.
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
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * GATT connection to a tool with the older Bluetooth module: the MT service
 * ({@link ServiceUuids#SERVICE_UUID}) and its data characteristic, used with indications. State:
 * 0 not connected, 1 connecting, 2 connected (indications on), 3 error; a connection that is not
 * up after 30 s ends in 3.
 */
@SuppressLint("MissingPermission")
public final class DeviceGattConnection implements BleAsyncConnection {
    public static final long CONNECT_TIMEOUT_MS = 30000;

    public final BluetoothDevice device;
    public final Context context;
    /**
     * Copy-on-write lists let GATT callbacks iterate a snapshot while observers or recipients are
     * added or removed on other threads.
     */
    public final CopyOnWriteArrayList<MTAsyncConnectionObserver> observers = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<MTAsyncBLEConnectionCallbackRecipient> recipients = new CopyOnWriteArrayList<>();
    /**
     * Null while closed; openConnection reuses a non-null one instead of creating another.
     */
    public BluetoothGatt gatt;
    /**
     * Set only after local notification has been enabled, and cleared on close, so write() throws
     * until then.
     */
    public BluetoothGattCharacteristic characteristic;
    public int state = 0;
    /**
     * The timeout runs on the main thread.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());

    /**
     * Passes a null context on to connectGatt.
     */
    public DeviceGattConnection(BluetoothDevice device) {
        this(device, null);
    }

    public DeviceGattConnection(BluetoothDevice device, Context context) {
        this.device = device;
        this.context = context;
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt localGatt, int status, int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                // A repeated connected event while already connected does not start discovery
                // again; a refused discovery request fails at once.
                if (getState() != 2 && !localGatt.discoverServices()) {
                    fail();
                }
            } else if (status == BluetoothGatt.GATT_SUCCESS) {
                // A successful status with any other state, such as a normal disconnect, only
                // resets the state to 0 and keeps the GATT object.
                setState(0);
            } else {
                fail();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt localGatt, int status) {
            // Ignores a repeated discovery once connected.
            if (getState() == 2) {
                return;
            }
            BluetoothGattService service = localGatt.getService(ServiceUuids.SERVICE_UUID);
            BluetoothGattCharacteristic found = service == null ? null
                    : service.getCharacteristic(ServiceUuids.NOTIFY_CHARACTERISTIC_UUID);
            if (found == null || !localGatt.setCharacteristicNotification(found, true)) {
                fail();
                return;
            }
            characteristic = found;
            BluetoothGattDescriptor descriptor = found.getDescriptor(ServiceUuids.CLIENT_CONFIG_DESCRIPTOR_UUID);
            // Without the client configuration descriptor the link counts as connected with only
            // the local notification switch set.
            if (descriptor == null) {
                setState(2);
                return;
            }
            // Asks for indications, which the tool acknowledges, rather than plain notifications.
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            if (!localGatt.writeDescriptor(descriptor)) {
                fail();
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt localGatt, BluetoothGattDescriptor descriptor, int status) {
            // Any successful descriptor write completes the connection; the descriptor is not
            // checked.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                setState(2);
            } else {
                fail();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt localGatt, BluetoothGattCharacteristic changed) {
            // Each recipient gets the raw bytes as received; read() never returns data.
            byte[] data = changed.getValue();
            for (MTAsyncBLEConnectionCallbackRecipient recipient : recipients) {
                recipient.onBLECharacteristicChanged(data);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt localGatt, BluetoothGattCharacteristic written, int status) {
            // Passes the status on so the protocol knows when it may send its next piece.
            for (MTAsyncBLEConnectionCallbackRecipient recipient : recipients) {
                recipient.onBLEWriteFinished(status);
            }
        }
    };

    /**
     * Observers see two changes: from 1, closeConnection reports 0 and then 3 is reported.
     */
    private void fail() {
        closeConnection();
        setState(3);
    }

    @Override
    public void openConnection() {
        setState(1);
        // Drops the timeout of an earlier open, so only the latest attempt is timed.
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.postDelayed(() -> {
            // After 30 s only a still-connecting link fails; one that reached 2, 0 or 3 is left
            // alone.
            if (getState() == 1) {
                fail();
            }
        }, CONNECT_TIMEOUT_MS);
        if (gatt == null) {
            // autoConnect false makes a single direct attempt over LE transport.
            gatt = device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE);
        } else {
            gatt.connect();
        }
    }

    @Override
    public void closeConnection() {
        // A pending timeout stays posted but does nothing, because the state is no longer 1.
        setState(0);
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        characteristic = null;
    }

    @Override
    public boolean isOpen() {
        return getState() == 2;
    }

    @Override
    public synchronized int getState() {
        return state;
    }

    public void setState(int newState) {
        synchronized (this) {
            // Setting the current value again notifies nobody; observers are called outside the
            // lock.
            if (state == newState) {
                return;
            }
            state = newState;
        }
        for (MTAsyncConnectionObserver observer : observers) {
            observer.onConnectionStateChanged(this);
        }
    }

    @Override
    public int read(byte[] data) {
        // Data arrives through the recipients.
        return 0;
    }

    @Override
    public void write(byte[] data) throws IOException {
        // Both fields are read once so the null check and the write use the same objects even if
        // close runs meanwhile.
        BluetoothGattCharacteristic target = characteristic;
        BluetoothGatt currentGatt = gatt;
        if (currentGatt == null || target == null) {
            throw new IOException("Not connected");
        }
        target.setValue(data);
        // A queued write only starts; its result arrives later through onCharacteristicWrite.
        if (!currentGatt.writeCharacteristic(target)) {
            throw new IOException("Write refused");
        }
    }

    @Override
    public void addObserver(MTAsyncConnectionObserver observer) {
        // Duplicates are ignored, so each observer hears each change once.
        observers.addIfAbsent(observer);
    }

    @Override
    public void removeObserver(MTAsyncConnectionObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void addCallbackRecipient(MTAsyncBLEConnectionCallbackRecipient recipient) {
        recipients.addIfAbsent(recipient);
    }

    @Override
    public void removeCallbackRecipient(MTAsyncBLEConnectionCallbackRecipient recipient) {
        recipients.remove(recipient);
    }
}
