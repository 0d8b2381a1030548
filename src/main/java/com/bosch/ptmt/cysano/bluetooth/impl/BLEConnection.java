/*
 * Manages one BLE GATT connection and turns Android's GATT callbacks into a state value plus data
 * callbacks. openConnection sets state 1 (connecting), arms a 30 s timeout and calls connectGatt.
 * The GATT callback then discovers services, picks the generic service and its legacy or
 * second-generation characteristic, and enables notification or indication by writing the
 * configuration descriptor. For second-generation devices using secure mode, it first reads the
 * link-encrypted characteristic. Only a successful descriptor write sets state 2 (connected).
 * Incoming values go to callback recipients as raw bytes and are also broadcast as intents;
 * write() sends to the generic characteristic, and its completion status is forwarded later. Every
 * state change reaches the observers, and getData supplies the connection state for tracking.
 */
package com.bosch.ptmt.cysano.bluetooth.impl;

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
import com.bosch.ptmt.cysano.bluetooth.BLEErrorListener;
import com.bosch.ptmt.cysano.bluetooth.impl.ble.BleStatusCodes;
import com.bosch.ptmt.fota.lib.baretool.ble.FQCharacteristic;
import com.bosch.ptmt.cysano.bluetooth.impl.ble.SecureConnectionMode;
import com.bosch.ptmt.cysano.tealium.DataLayer;
import com.bosch.ptmt.cysano.tealium.DataLayerEventKey;
import com.bosch.ptmt.cysano.tealium.TealiumHelper;
import com.bosch.ptmt.cysano.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Class that connects to one physical bluetooth device and abstracts the given functionalities for a clean intended use.
 * <p><b>Note:</b>In this class is nearly all non-trivial implementations of the Android BluetoothGatt class!</p>
 * <p><b>Warning:</b>This is for BLE connections!</p>
 */
public class BLEConnection implements MtAsyncBLEConnection, DataLayer {
    /**
     * Broadcast action sent for every changed characteristic; ACTION_DATA_WRITE is sent after each
     * write callback, and the extras carry the characteristic UUID, its value and the status.
     */
    public static final String ACTION_DATA_NOTIFY = "com.bosch.boschlevellingremoteapp.ACTION_DATA_NOTIFY";
    private static final String ACTION_DATA_WRITE = "com.bosch.boschlevellingremoteapp.ACTION_DATA_WRITE";
    private static final String EXTRA_UUID = "com.bosch.boschlevellingremoteapp.EXTRA_UUID";
    private static final String EXTRA_DATA = "com.bosch.boschlevellingremoteapp.EXTRA_DATA";
    private static final String EXTRA_STATUS = "com.bosch.boschlevellingremoteapp.EXTRA_STATUS";
    /**
     * Legacy pair: this service holds MIRACULIX_CHAR_UUID_LEGACY, which is set up with
     * indications.
     */
    public static final UUID MIRACULIX_SERVICE_UUID_GENERIC = UUID.fromString("02A6C0D0-0451-4000-B000-FB3210111989");
    public static final UUID MIRACULIX_CHAR_UUID_LEGACY = UUID.fromString("02A6C0D1-0451-4000-B000-FB3210111989");
    /**
     * Second-generation pair, written in the Bluetooth base-UUID form; this characteristic is set
     * up with notifications.
     */
    public static final UUID MIRACULIX2_SERVICE_UUID_GENERIC = UUID.fromString("0000fde8-0000-1000-8000-00805f9b34fb");
    public static final UUID MIRACULIX2_CHAR_UUID = UUID.fromString("02A6C0D2-0451-4000-b000-FB3210111989");

    /* Device Information Service MiRX2 - generic UUID */
    private static final UUID MIRX2_INFO_SERVICE = UUID.fromString("02A6C1A0-0451-4000-B000-FB3210111989");
    /* Link Encrypted Text Characteristic MiRX2 - generic UUID */
    private static final UUID LINK_ENCRYPTED_TEXT_CHARACTERISTIC = UUID.fromString("02a6c1a7-0451-4000-b000-fb3210111989");

    private static final String SUCCESS_MSG_SUFFIX = " success!";
    private static final String NO_SUCCESS_MSG_SUFFIX = " NO success";
    private final MTBluetoothDevice bluetoothDevice;
    private static final String TAG = "BLEConnection";
    @SuppressWarnings("PMD.SingularField")
    private final Context context;
    /**
     * Created in openConnection only while null; the GATT-error retry path nulls it so that a
     * fresh connectGatt is made.
     */
    private BluetoothGatt bluetoothGatt; //NOPMD
    /**
     * Filled in onServicesDiscovered and searched by getCharacteristicFromCache. Discovery stops
     * after the generic service, so services listed after it are never cached and cannot be read
     * through readFromCharacteristic.
     */
    private Map<BluetoothGattService, List<BluetoothGattCharacteristic>> gattServicesAndCharacteristics = new HashMap<>();
    @SuppressWarnings("PMD.SingularField")
    private final List<MTAsyncConnectionObserver> observers = new ArrayList<>();
    /**
     * Receive raw characteristic data and write results; observers receive only state changes.
     */
    private final List<MTAsyncBLEConnectionCallbackRecipient> callbackRecipients = new ArrayList<>();
    /* 0 = disconnected, 1 = connecting, 2 = connected, 3 = connection timeout */
    private int connectionState = 0;
    /**
     * Set again during each discovery; write() always targets genericChar.
     */
    private BluetoothGattService genericService = null;
    private BluetoothGattCharacteristic genericChar = null;
    private String updatedDisplayName = "";
    /**
     * Standard Client Characteristic Configuration descriptor, written to turn notifications or
     * indications on at the peripheral.
     */
    private static final UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Counts GATT_ERROR statuses for bonded devices; it is reset only after it passes 3.
     */
    private int gattErrorCounter = 0;

    /**
     * May be null; every use checks it first.
     */
    private final BLEErrorListener errorListener;

    /**
     * Our GATT server callback implementation receiving callbacks via the Android BluetoothGatt class.
     */
    private final BluetoothGattCallback bleGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                switch (newState) {
                    case BluetoothProfile.STATE_CONNECTED:
                        // A repeated connected callback while state is already 2 must not restart
                        // discovery and descriptor setup.
                        if (connectionState == 2) {
                            Logger.w(TAG, "Already connected - no need to discover services.");
                        } else {
                            Logger.i(TAG, "CONNECTING; DISCOVER SERVICES");
                            // discoverServices returns false when discovery cannot start; the
                            // connection is then closed and state ends at 3.
                            if (!gatt.discoverServices()) {
                                closeConnectionOnTimeout();
                            }
                        }
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        Logger.e(TAG, "STATE_DISCONNECTED");
                        setState(0);
                        break;
                    default:
                        Logger.e(TAG, "STATE_UNKNOWN");
                        setState(0);
                        break;
                }
            } else {
                Logger.e(TAG, "onConnectionStateChange error with status: " + status);
                // GATT_ERROR goes to the bonded-device retry logic; any other failing status
                // closes the connection and leaves state 0.
                if (status == BleStatusCodes.GATT_ERROR.getStatus()) {
                    handleGattError();
                } else {
                    closeConnection();
                }
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            boolean characteristicFound = false;
            // When already connected, characteristicFound stays false, so nothing below re-enables
            // notifications.
            if (connectionState == 2) {
                Logger.w(TAG, "All services discovered and connection running - no need to discover additional services");
            } else {
                List<BluetoothGattService> gattServices = gatt.getServices();
                gattServicesAndCharacteristics.clear();
                genericService = null;
                Logger.i("onServicesDiscovered", gattServices.toString());
                // The loop stops as soon as genericService is non-null, after the current service
                // has been cached. Example: if the generic service is the third of five services,
                // only the first three enter the map.
                searchService:
                for (int serviceIdx = 0; serviceIdx < gattServices.size(); serviceIdx++) {
                    BluetoothGattService bluetoothGattService = gattServices.get(serviceIdx);
                    final String serviceUuid = bluetoothGattService.getUuid().toString();
                    Logger.i(TAG, "Service discovered: " + serviceUuid);
                    if (serviceUuid.equals(MIRACULIX_SERVICE_UUID_GENERIC.toString())) {
                        Logger.i(TAG, "Found PAN1026/MirX1 generic service with UUID " + serviceUuid);
                        genericService = bluetoothGattService;
                    } else if (serviceUuid.equals(MIRACULIX2_SERVICE_UUID_GENERIC.toString())) {
                        Logger.i(TAG, "Found MirX2 generic service with UUID " + serviceUuid);
                        genericService = bluetoothGattService;
                    }
                    // Caching comes before the break so that the generic service itself is always
                    // in the map.
                    gattServicesAndCharacteristics.put(gattServices.get(serviceIdx), gattServices.get(serviceIdx).getCharacteristics());

                    if (genericService != null) {
                        break searchService;
                    }
                }
                if (genericService != null) {
                    Logger.i(TAG, "Resolving generic characteristics...");
                    searchCharacteristic:
                    for (int charIdx = 0; charIdx < genericService.getCharacteristics().size(); charIdx++) {
                        BluetoothGattCharacteristic bluetoothGattCharacteristic = genericService.getCharacteristics().get(charIdx);
                        final UUID charUuid = bluetoothGattCharacteristic.getUuid();
                        Logger.i(TAG, "Char discovered: " + charUuid.toString());
                        if (charUuid.equals(MIRACULIX_CHAR_UUID_LEGACY) || charUuid.equals(MIRACULIX2_CHAR_UUID)) {

                            genericChar = bluetoothGattCharacteristic;
                            characteristicFound = true;
                            break searchCharacteristic;
                        }
                    }
                }
            }
            // Three paths lead to setup. A second-generation device without secure mode gets
            // notifications at once. A second-generation device with secure mode reads the
            // link-encrypted characteristic first, and notifications follow in
            // onCharacteristicRead. A legacy device gets indications. All three end in
            // onDescriptorWrite.
            if (characteristicFound) {
                if (genericChar.getUuid().equals(MIRACULIX2_CHAR_UUID)) {
                    if (bluetoothDevice.getSecureConnectionMode() == SecureConnectionMode.NOT_SUPPORTED) {
                        setCharacteristicNotification(genericChar);
                    } else {
                        readFromCharacteristic(new FQCharacteristic(MIRX2_INFO_SERVICE, LINK_ENCRYPTED_TEXT_CHARACTERISTIC));
                    }
                } else {
                    setCharacteristicIndication(genericChar);
                }
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // This is the only place state becomes 2; a failed descriptor write closes the
            // connection and sets state 3.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Logger.i(TAG, "STATE_CONNECTED");
                setState(2);
            } else {
                closeConnectionOnTimeout();
            }
        }


        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Logger.i(TAG, "On characteristic read for " + characteristic.getUuid().toString() + "  On characteristic service id " + characteristic.getService().getUuid().toString());
            // A failed read returns without enabling notifications, and only an authentication
            // failure is reported. A failed link-encrypted read with another status closes the
            // connection with state 3; after an authentication failure the connection stays in
            // state 1 until the 30 s timeout, which is skipped for secure-channel devices that
            // are not bonded.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Logger.d("errormessage", "Characteristic.Read.Error: Characteristic " + characteristic.getUuid() + " | Status " + status);
                if (errorListener != null) {
                    if (status == BleStatusCodes.GATT_AUTH_FAIL.getStatus()) {
                        errorListener.onGattErrorException(BleStatusCodes.GATT_AUTH_FAIL, bluetoothDevice);
                    }
                }
                if (status != BleStatusCodes.GATT_AUTH_FAIL.getStatus() && characteristic.getUuid().equals(LINK_ENCRYPTED_TEXT_CHARACTERISTIC)) {
                    closeConnectionOnTimeout();
                }
                return;
            }

            // Only the link-encrypted text read continues setup, by enabling notifications on the
            // generic characteristic.
            if (characteristic.getService().getUuid().equals(MIRX2_INFO_SERVICE) && characteristic.getUuid().equals(LINK_ENCRYPTED_TEXT_CHARACTERISTIC)) {
                setCharacteristicNotification(genericChar);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            byte[] data = characteristic.getValue();
            Logger.i(TAG, "On characteristic changed for " + characteristic.getUuid().toString() + "; value: " + DeviceParserUtils.bytesToHex(data));
            UUID uuid = characteristic.getUuid();
            // Only the generic characteristics feed the protocol recipients, but the broadcast
            // below is sent for every changed characteristic, with status 0.
            if (uuid.equals(MIRACULIX_CHAR_UUID_LEGACY) || uuid.equals(MIRACULIX2_CHAR_UUID)) {
                Logger.i(TAG, "Start callback to MTProtocol");
                forwardBLECallback(data);
            }
            broadcastUpdate(ACTION_DATA_NOTIFY, characteristic, 0);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Recipients get the status of every characteristic write, not only writes to
            // genericChar, and they get it before the broadcast.
            forwardWriteFinished(status);
            Logger.i(TAG, "On characteristic write for " + characteristic.getUuid().toString());
            broadcastUpdate(ACTION_DATA_WRITE, characteristic, status);
        }

        private void handleGattError() {
            // A GATT_ERROR on a device that is not bonded does nothing here, so state stays as it
            // was.
            if (bluetoothDevice.isBonded()) {
                gattErrorCounter++;
                //retry three times - if there is still an error report it
                if (gattErrorCounter > 3) {
                    gattErrorCounter = 0;
                    if (errorListener != null) {
                        errorListener.onGattErrorException(BleStatusCodes.GATT_ERROR, bluetoothDevice);
                    }

                    closeConnectionOnTimeout();
                } else {
                    Logger.i(TAG + " Retrying connection to bonded device due to GATT_ERROR (" + BleStatusCodes.GATT_ERROR.getStatus() + ") | Error Counter: " + gattErrorCounter);
                    retryConnectionOnGattError();
                }
            }
        }

        // closeConnection first sets state 0. Nulling the reference lets openConnection create a
        // new GATT, set state 1 again and arm a new 30 s timeout.
        private void retryConnectionOnGattError() {
            closeConnection();
            bluetoothGatt = null;
            openConnection();
        }
    };

    BLEConnection(MTBluetoothDevice bluetoothDevice, Context context, BLEErrorListener errorListener) {
        this.bluetoothDevice = bluetoothDevice;
        this.context = context;
        this.errorListener = errorListener;
    }

    @Override
    public synchronized int getState() {
        return connectionState;
    }

    /**
     * Set state of this entry and inform observers about it (if necessary).
     *
     * @param state New state (0 = disconnected, 1 = connecting, 2 = connected, 3 = connection timeout).
     */
    private synchronized void setState(int state) {
        // Only a real change logs and notifies, so setting the same state twice is silent.
        if (connectionState != state) {
            Logger.d(TAG, "setState() " + connectionState + " -> " + state);
            // Tracking fires only on the connecting-to-connected step, using the serial number
            // taken from the display name.
            if (connectionState == 1 && state == 2) {
                if (bluetoothDevice != null) {
                    updatedDisplayName = (bluetoothDevice.getDisplayName() != null) ? BluetoothUtils.getSerialNumberOfDevice(bluetoothDevice.getDisplayName()) : "";
                    TealiumHelper.trackView("Bluetooth", null);
                    TealiumHelper.trackEvent("Tool Connectivity", inject(updatedDisplayName, DataLayerEventKey.ACTION.getEvent()));
                }
            }
            // The new value is stored before notifying, so observers calling getState see it.
            connectionState = state;
            notifyObservers();
        }
    }

    /**
     * Inform every observer about new state.
     */
    private void notifyObservers() {
        // Runs inside the synchronized setState, so observers execute while this object's lock is
        // held.
        for (MTAsyncConnectionObserver observer : observers) {
            observer.onConnectionStateChanged(this);
        }
    }

    /**
     * Forward read data to observer as MTAsyncBLEConnectionCallbackRecipient.
     *
     * @param data Data read from the device.
     */
    private void forwardBLECallback(byte[] data) {
        for (MTAsyncBLEConnectionCallbackRecipient recipient : callbackRecipients) {
            recipient.onBLECharacteristicChanged(data);
        }
    }

    /**
     * Forward report of finished write via observer as MTAsyncBLEConnectionCallbackRecipient.
     *
     * @param status Received status for write operation.
     */
    private void forwardWriteFinished(int status) {
        for (MTAsyncBLEConnectionCallbackRecipient recipient : callbackRecipients) {
            recipient.onBLEWriteFinished(status);
        }
    }

    /**
     * Opens connection to device represented by this entry.
     */
    @Override
    public void openConnection() {
        Logger.d(TAG, "Open ble connection to: " + bluetoothDevice.getDisplayName());
        // State 1 is set before the timer is armed, because the timer checks for state 1 when it
        // fires.
        setState(1);

        // Each call posts its own timer on the main looper, and earlier timers are not cancelled.
        // After 30000 ms it closes the connection with state 3 only if state is still 1.
        final Handler connectionTimeoutHandler = new Handler(Looper.getMainLooper());
        connectionTimeoutHandler.postDelayed(() -> {
            if (getState() == 1) {
                Logger.w(TAG, "Too long in STATE_CONNECTING state -> disconnect");

                //no timeout for secure channel devices that are not bonded yet
                if (!bluetoothDevice.isSecureChannelDevice() || bluetoothDevice.isBonded()) {
                    closeConnectionOnTimeout();
                }

            }
        }, 30000);

        if (bluetoothGatt == null) {
            // autoConnect is false, so Android makes a single direct attempt over the LE
            // transport, with results delivered to bleGattCallback.
            bluetoothGatt = bluetoothDevice.getDevice().connectGatt(context, false, bleGattCallback, BluetoothDevice.TRANSPORT_LE);
        }
    }

    /**
     * Checks whether this connection is open by comparing the state to the connected state.
     *
     * @return True if connection is in the connected state, else false.
     */
    @Override
    public boolean isOpen() {
        return getState() == 2;
    }

    /**
     * Closes connection to device represented by this entry.
     */
    @Override
    public void closeConnection() {
        // State goes to 0 before the GATT is disconnected and closed; the reference is then
        // cleared.
        setState(0);
        if (bluetoothGatt != null) {
            Logger.d(TAG, "Closing Bluetooth Gatt...");
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
    }

    /**
     * <p>
     * <b>Warning:</b>Obsolete - device of class BLEConnection has no input stream!<br/>
     * This class relies on callback functionalities.
     * </p>
     */
    @Override
    public int read(byte[] buffer) throws IOException { //NOPMD
        // Always 0: incoming data arrives through forwardBLECallback instead.
        return 0;
    }

    /**
     * Writes the byte-array given as payload (with given length) to the device represented by this entry.
     *
     * @param data Byte array of data to write to the device.
     * @throws IOException Will be thrown when something goes wrong during writing to device.
     */
    @Override
    public void write(final byte[] data) throws IOException {
        Logger.i(TAG, "Write operation started for data with length " + data.length + " Bytes and content: " + DeviceParserUtils.bytesToHex(data));
        // False means the write could not be queued and is thrown as an IOException with no
        // message; the real outcome arrives later through onBLEWriteFinished.
        if (!writeCharacteristic(genericChar, data)) {
            throw new IOException();
        }
    }


    /**
     * <p>
     * Links given observer - added object gets informed about BLE events. There can be more than one observer, use
     * method iteratively to add several members.
     * </p>
     * <p><b>Note:</b>Currently the events to listen for are <i>connect</i> and <i>disconnect</i> only.</p>
     * <p><b>Warning:</b>No checking for equality etc. is performed, the given object will simply be added to the
     * internal list!</p>
     *
     * @param observer Object to add to observer list.
     * @see "MTAsyncConnectionObserver"
     */
    @Override
    public void addObserver(MTAsyncConnectionObserver observer) {
        observers.add(observer);
    }


    /**
     * <p>
     * Removes given object from internal observer list. The object won't get any further (dis-/)connection events through
     * <i>onConnectionStateChanged</i> of the {@link MTAsyncConnectionObserver}.
     * </p>
     *
     * @param observer Reference to object that shall be removed from list of observers.
     * @see "MTAsyncConnectionObserver"
     */
    @Override
    public void removeObserver(MTAsyncConnectionObserver observer) {
        observers.remove(observer);
    }


    /**
     * <p>
     * Adds recipient for callbacks. The callbacks  #onBLEWriteFinished(int status) and
     * #onBLECharacteristicChanged(byte[] data) of the {@link MTAsyncBLEConnectionCallbackRecipient} will be
     * handled by the registered {@link MTAsyncBLEConnectionCallbackRecipient}s.
     * </p>
     *
     * @param recipient Reference to {@link MTAsyncBLEConnectionCallbackRecipient} to add to this entry.
     * @see "MTAsyncBLEConnectionCallbackRecipient"
     */
    @Override
    public void addCallbackRecipient(MTAsyncBLEConnectionCallbackRecipient recipient) {
        callbackRecipients.add(recipient);
    }


    /**
     * <p>
     * Removes recipient from list of recipients for callbacks. The callbacks #onBLEWriteFinished(int status) and
     * #onBLECharacteristicChanged(byte[] data) won't be
     * handled by the given {@link MTAsyncBLEConnectionCallbackRecipient} anymore.
     * </p>
     *
     * @param recipient Reference to {@link MTAsyncBLEConnectionCallbackRecipient} to remove from this entry.
     */
    @Override
    public void removeCallbackRecipient(MTAsyncBLEConnectionCallbackRecipient recipient) {
        callbackRecipients.remove(recipient);
    }


    /**
     * Enables notification for given characteristic.
     *
     * @param gattCharacteristic Characteristic to set notification for.
     */
    private void setCharacteristicNotification(BluetoothGattCharacteristic gattCharacteristic) {
        // Enables delivery on the phone, then writes the CCC descriptor on the peripheral. If the
        // characteristic has no such descriptor, onDescriptorWrite never runs, so state stays 1
        // until the timeout. The success flag is only logged.
        if (bluetoothGatt != null) {
            boolean success = bluetoothGatt.setCharacteristicNotification(gattCharacteristic, true);
            Logger.i(TAG, "Setting notification locally for UUID " + gattCharacteristic.getUuid().toString() + (success ? SUCCESS_MSG_SUFFIX : NO_SUCCESS_MSG_SUFFIX));

            BluetoothGattDescriptor descriptor = gattCharacteristic.getDescriptor(DESCRIPTOR_UUID);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                success &= bluetoothGatt.writeDescriptor(descriptor);
            }
            Logger.i(TAG, "Setting notification descriptor on peripheral for UUID " + gattCharacteristic.getUuid().toString() + (success ? SUCCESS_MSG_SUFFIX : NO_SUCCESS_MSG_SUFFIX));
        }
    }

    /**
     * Enables indication for given characteristic.
     *
     * @param gattCharacteristic Characteristic to set indication for.
     */
    private void setCharacteristicIndication(BluetoothGattCharacteristic gattCharacteristic) {
        // Same sequence as setCharacteristicNotification, but it writes the indication value,
        // which the peripheral confirms per value.
        if (bluetoothGatt != null) {
            boolean success = bluetoothGatt.setCharacteristicNotification(gattCharacteristic, true);
            Logger.i(TAG, "Setting indication locally for UUID " + gattCharacteristic.getUuid().toString() + (success ? SUCCESS_MSG_SUFFIX : NO_SUCCESS_MSG_SUFFIX));

            BluetoothGattDescriptor descriptor = gattCharacteristic.getDescriptor(DESCRIPTOR_UUID);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                success &= bluetoothGatt.writeDescriptor(descriptor);
            }
            Logger.i(TAG, "Setting indication descriptor on peripheral for UUID " + gattCharacteristic.getUuid().toString() + (success ? SUCCESS_MSG_SUFFIX : NO_SUCCESS_MSG_SUFFIX));
        }
    }

    /**
     * Reads only when the cached characteristic has the READ property bit and a GATT exists;
     * otherwise nothing happens and no callback follows. The result arrives in
     * onCharacteristicRead.
     */
    public void readFromCharacteristic(FQCharacteristic fqChar) {

        BluetoothGattCharacteristic gattChar = getCharacteristicFromCache(fqChar);

        if (gattChar != null) {
            if ((gattChar.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) == BluetoothGattCharacteristic.PROPERTY_READ) {
                if (bluetoothGatt != null) {
                    bluetoothGatt.readCharacteristic(gattChar);
                }
            }
        } else {
            Logger.d("BleDeviceManager", "Characteristic.readFrom.Error: Service " + fqChar.getServiceUUID() + " | Characteristic: " + fqChar.getCharacteristicUUID() + " not found in cache!");
        }
    }

    /**
     * Compares UUID strings ignoring case: it takes the first cached service that matches, then
     * its first non-null characteristic that matches. It returns null if either lookup fails.
     */
    private BluetoothGattCharacteristic getCharacteristicFromCache(FQCharacteristic fqChar) {
        Logger.d("BleDeviceManager", "Characteristic.getFromCache: Service=" + fqChar.getServiceUUID() + " | Characteristic=" + fqChar.getCharacteristicUUID());
        //@formatter:off
        return gattServicesAndCharacteristics.entrySet().stream()
                .filter(e -> e.getKey().getUuid().toString().equalsIgnoreCase(fqChar.getServiceUUID().toString()))
                .findFirst()
                .map(entry -> entry.getValue().stream()
                        .filter(gattChar -> gattChar != null && gattChar.getUuid().toString().equalsIgnoreCase(fqChar.getCharacteristicUUID().toString()))
                        .findFirst()
                        .orElse(null))
                .orElse(null);
        //@formatter:on
    }


    /**
     * Abstracts the writing of a characteristic. Data is written to intended characteristic.
     * The status then is read and broadcast in the callback onCharacteristicWrite of the GATT callback.
     * <p>
     * <b>Warning:</b>Given characteristic has to support writing, otherwise the method does not work!
     * </p>
     *
     * @param gattCharacteristic Characteristic to write to.
     * @param data               Data to write to characteristic.
     * @return True, if writing to characteristic was successful, else false.
     */
    private boolean writeCharacteristic(BluetoothGattCharacteristic gattCharacteristic, byte[] data) {
        // The value is stored on the characteristic first, because writeCharacteristic sends
        // whatever value it holds. True only means the write was queued.
        gattCharacteristic.setValue(data);
        return bluetoothGatt.writeCharacteristic(gattCharacteristic);
    }

    private void broadcastUpdate(final String action, final BluetoothGattCharacteristic gattCharacteristic, final int status) {
        final Intent intent = new Intent(action);
        intent.putExtra(EXTRA_UUID, gattCharacteristic.getUuid().toString());
        intent.putExtra(EXTRA_DATA, gattCharacteristic.getValue());
        intent.putExtra(EXTRA_STATUS, status);
        // Limits delivery to that one package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private void closeConnectionOnTimeout() {
        // Close comes first, so observers see two changes. Example: from state 1 they get 1→0 and
        // then 0→3.
        closeConnection();
        setState(3);
    }

    @Override
    public Map<String, Object> getData() {
        // Connecting (1) also counts as "Connected"; the value entry is always 0, and the label
        // stays empty when updatedDisplayName is null.
        String action = 2 == getState() || 1 == getState() ? "Connected" : "Disconnected";
        Object label = "";
        Object value = 0;
        Map<String, Object> bluetoothData = new HashMap<>();
        bluetoothData.put(DataLayerEventKey.ACTION.getEvent(), action);
        if (updatedDisplayName != null) {
            label = BluetoothUtils.getSerialNumberOfDevice(updatedDisplayName);
        }
        bluetoothData.put(DataLayerEventKey.LABEL.getEvent(), label);
        bluetoothData.put(DataLayerEventKey.VALUE.getEvent(), value);
        return bluetoothData;
    }
}
