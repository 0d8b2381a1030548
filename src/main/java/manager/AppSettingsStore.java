/*
 * Adapts a BLE device manager that works with DeviceAddressKey tools and DropCallback listeners to
 * the IBTDeviceManager calls the screens make. An implementation supplies only the abstract
 * methods: the connected tool and address, the listener collection, connect, stop discovery and
 * stop reconnect. The default methods turn each screen call into one of these, converting
 * MTBluetoothDevice values to keys and back. Screen listeners are added inside a ListenerBridge
 * and removed with a new bridge that matches the stored one. getOnDeviceListeners undoes that
 * wrapping for the screens.
 */
package manager;

import app.measurement.DeviceAddressKey;

import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager;
import com.bosch.ptmt.cysano.bluetooth.OnDeviceMessageHandler;
import com.bosch.ptmt.cysano.bluetooth.exception.BluetoothNotSupportedException;
import com.bosch.ptmt.cysano.bluetooth.impl.MTBluetoothDevice;
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;
import com.bosch.ptmt.cysano.model.device.BluetoothConnectedDevice;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The device manager as its BLE implementation sees it: tools are {@link DeviceAddressKey}s and
 * listeners are {@link DropCallback}s. It is an {@link IBTDeviceManager} too: the screens' calls are
 * mapped onto these methods, and their {@link IBTDeviceManager.OnBTDeviceListener}s are registered
 * wrapped in a {@link ListenerBridge}.
 */
public interface AppSettingsStore extends IBTDeviceManager {

    /**
     * Null when no tool is connected; the defaults that read it all check for that and return null
     * or an empty name.
     */
    DeviceAddressKey getConnectedDevice();

    /**
     * May be null; getConnectedDeviceAddress turns that into an empty string for the screens.
     */
    String getConnectedAddress();

    /**
     * May be null, in which case getOnDeviceListeners returns null as well rather than an empty
     * collection.
     */
    Collection<DropCallback> getListeners();

    void addListener(DropCallback listener);

    /**
     * removeOnBTDeviceListener passes a new bridge here, which matches the registered one only
     * through ListenerBridge.equals.
     */
    void removeListener(DropCallback listener);

    /**
     * The returned flag is dropped by both connect and startAutoConnect.
     */
    boolean connectToDevice(DeviceAddressKey device);

    void stopDiscovery();

    void stopReconnect();

    default Collection<DropCallback> getCallbacks() {
        return getListeners();
    }

    /**
     * Whether a lost tool is reconnected automatically.
     */
    default boolean isAutoConnectEnabled() {
        return true;
    }

    /**
     * Throws before any connection attempt when Bluetooth is unsupported; otherwise it delegates
     * and ignores whether the connect started.
     */
    default void connect(DeviceAddressKey device) throws BluetoothNotSupportedException {
        if (!isBluetoothSupported()) {
            throw new BluetoothNotSupportedException();
        }
        connectToDevice(device);
    }

    @Override
    default void connect(MTBluetoothDevice device) throws BluetoothNotSupportedException {
        // Copies the platform device, display name and scan record into a key, so this path also
        // gets the support check.
        connect(new DeviceAddressKey(device.getDevice(), device.getDisplayName(), device.getScanRecord()));
    }

    @Override
    default int getConnectionState() {
        // Only two states come out of here: 2 while connected and 0 otherwise, never an in-between
        // value.
        return isConnected() ? 2 : 0;
    }

    @Override
    default void cancelDiscovery() {
        stopDiscovery();
    }

    @Override
    default void startAutoConnect(MTBluetoothDevice device) {
        // A null device is ignored, and while a tool is connected nothing happens, so the current
        // connection is never replaced; unlike connect there is no support check.
        if (device != null && !isConnected()) {
            connectToDevice(new DeviceAddressKey(device.getDevice(), device.getDisplayName(), device.getScanRecord()));
        }
    }

    @Override
    default void stopAutoConnect() {
        stopReconnect();
    }

    @Override
    default MTBluetoothDevice getConnectedMTBluetoothDevice() {
        return ListenerBridge.toMTBluetoothDevice(getConnectedDevice());
    }

    /**
     * The connected tool for the tool list, stamped with the current time as its connection time
     * (screens ask for it when the connection is made).
     */
    @Override
    default BluetoothConnectedDevice getConnectBluetoothDevice() {
        DeviceAddressKey key = getConnectedDevice();
        if (key == null) {
            return null;
        }
        // Name and display name both take key.name, and the MAC address stays null when the key
        // holds no platform device.
        BluetoothConnectedDevice device = new BluetoothConnectedDevice();
        device.setDeviceName(key.name);
        device.setDisplayName(key.name);
        device.setMacAddress(key.device != null ? key.device.getAddress() : null);
        // Each call stamps a fresh ISO-8601 time with offset, so asking twice gives two different
        // connection times.
        device.setDeviceConnectedTime(java.time.OffsetDateTime.now().toString());
        return device;
    }

    @Override
    default String getConnectedDeviceAddress() {
        String address = getConnectedAddress();
        return address == null ? "" : address;
    }

    default String getConnectedDeviceName() {
        DeviceAddressKey key = getConnectedDevice();
        return key != null && key.name != null ? key.name : "";
    }

    @Override
    default void addOnBTDeviceListener(OnBTDeviceListener listener) {
        // Wrapping lets DropCallback events reach the screen listener with MTBluetoothDevice
        // values in place of keys.
        addListener(new ListenerBridge(listener));
    }

    @Override
    default void removeOnBTDeviceListener(OnBTDeviceListener listener) {
        // This throwaway bridge equals the registered one because bridges compare the wrapped
        // listener by reference, not by its own equals.
        removeListener(new ListenerBridge(listener));
    }

    /**
     * Every listener, as the screens see them: a bridged listener as itself, a callback registered
     * directly through a {@link CallbackListener}.
     */
    @Override
    default Collection<OnBTDeviceListener> getOnDeviceListeners() {
        Collection<DropCallback> callbacks = getListeners();
        if (callbacks == null) {
            return null;
        }
        // A new list each call, so changing it does not add or remove registered listeners.
        ArrayList<OnBTDeviceListener> listeners = new ArrayList<>();
        for (DropCallback callback : callbacks) {
            if (callback instanceof ListenerBridge) {
                // Unwrapping a bridge hands back the very listener a screen registered.
                listeners.add(((ListenerBridge) callback).listener);
            } else {
                // A new wrapper per call, so these entries are not the same objects from one call
                // to the next.
                listeners.add(new CallbackListener(callback));
            }
        }
        return listeners;
    }

    /**
     * Stores and passes on what the connected tool measures; null when none was given.
     */
    default OnDeviceMessageHandler getMessageHandler() {
        return null;
    }

    /**
     * Told about the adapter state, connections, found tools and measurements.
     */
    interface DropCallback {

        void onDeviceConnected(DeviceAddressKey device);

        void onDeviceDisconnected();

        void connectivityStatusChanged(int state);

        void didReceiveGLMMeasurement(DistanceMeasurementModel model, MTMeasurement measurement, boolean flag);

        void onDeviceListChanged(ArrayList<DeviceAddressKey> devices);

        void onMeasurementResult(MTMeasurement measurement);
    }

    /**
     * Passes callbacks on to an {@link IBTDeviceManager.OnBTDeviceListener}. Two bridges of one
     * listener are equal, so a listener is removed with a new bridge.
     */
    final class ListenerBridge implements DropCallback {
        /**
         * Equality and hashing both use this reference, never the listener's own equals or
         * hashCode.
         */
        final OnBTDeviceListener listener;

        public ListenerBridge(OnBTDeviceListener listener) {
            this.listener = listener;
        }

        static MTBluetoothDevice toMTBluetoothDevice(DeviceAddressKey key) {
            // The scan record is passed on as it is; a null key gives a null device instead of an
            // exception.
            return key == null ? null : new MTBluetoothDevice(key.device, key.name, key.scanRecord);
        }

        @Override
        public void onDeviceConnected(DeviceAddressKey device) {
            listener.onDeviceConnected(toMTBluetoothDevice(device));
        }

        @Override
        public void onDeviceDisconnected() {
            listener.onDeviceDisconnected();
        }

        @Override
        public void connectivityStatusChanged(int state) {
            listener.connectivityStatusChanged(state);
        }

        @Override
        public void didReceiveGLMMeasurement(DistanceMeasurementModel model, MTMeasurement measurement, boolean flag) {
            listener.didReceiveGLMMeasurement(model, measurement, flag);
        }

        @Override
        public void onDeviceListChanged(ArrayList<DeviceAddressKey> devices) {
            // Converts each key in order; a null key becomes a null entry in the list the listener
            // gets.
            ArrayList<MTBluetoothDevice> list = new ArrayList<>();
            for (DeviceAddressKey key : devices) {
                list.add(toMTBluetoothDevice(key));
            }
            listener.onDeviceListChanged(list);
        }

        @Override
        public void onMeasurementResult(MTMeasurement measurement) {
            listener.onMeasurementResult(measurement);
        }

        @Override
        public boolean equals(Object o) {
            // Reference comparison stays consistent with hashCode, which uses the listener's
            // identity hash.
            return o instanceof ListenerBridge && ((ListenerBridge) o).listener == listener;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener);
        }
    }

    /**
     * Passes an {@link IBTDeviceManager.OnBTDeviceListener}'s calls on to a callback registered
     * directly, the other way round from {@link ListenerBridge}.
     */
    final class CallbackListener implements OnBTDeviceListener {
        final DropCallback callback;

        CallbackListener(DropCallback callback) {
            this.callback = callback;
        }

        static DeviceAddressKey toKey(MTBluetoothDevice device) {
            // Inverse of ListenerBridge.toMTBluetoothDevice, taking the display name as the key's
            // name.
            return device == null ? null : new DeviceAddressKey(device.getDevice(), device.getDisplayName(), device.getScanRecord());
        }

        @Override
        public void onDeviceConnected(MTBluetoothDevice device) {
            callback.onDeviceConnected(toKey(device));
        }

        @Override
        public void onDeviceDisconnected() {
            callback.onDeviceDisconnected();
        }

        @Override
        public void connectivityStatusChanged(int state) {
            callback.connectivityStatusChanged(state);
        }

        @Override
        public void didReceiveGLMMeasurement(DistanceMeasurementModel model, MTMeasurement measurement, boolean notifyAdapter) {
            callback.didReceiveGLMMeasurement(model, measurement, notifyAdapter);
        }

        @Override
        public void onDeviceListChanged(ArrayList<MTBluetoothDevice> devices) {
            // Mirrors the bridge's list conversion the other way: each device, in order, becomes a
            // key, and null stays null.
            ArrayList<DeviceAddressKey> keys = new ArrayList<>();
            for (MTBluetoothDevice device : devices) {
                keys.add(toKey(device));
            }
            callback.onDeviceListChanged(keys);
        }

        @Override
        public void onMeasurementResult(MTMeasurement measurement) {
            callback.onMeasurementResult(measurement);
        }
    }
}
