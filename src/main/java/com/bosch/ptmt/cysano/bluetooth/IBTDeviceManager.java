/*
 * The app's Bluetooth measuring-tool manager: state of the adapter and the connection, discovery,
 * connecting and automatic reconnecting, and the listeners that hear about connections, found
 * devices and measurements.
 */
package com.bosch.ptmt.cysano.bluetooth;

import com.bosch.ptmt.cysano.bluetooth.exception.BluetoothNotSupportedException;
import com.bosch.ptmt.cysano.bluetooth.impl.MTBluetoothDevice;
import com.bosch.ptmt.cysano.bluetooth.impl.ble.BleStatusCodes;
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;
import com.bosch.ptmt.cysano.model.device.BluetoothConnectedDevice;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;

import java.util.ArrayList;
import java.util.Collection;

public interface IBTDeviceManager {

    boolean isBluetoothSupported();

    boolean isBluetoothEnabled();

    boolean isConnected();

    /**
     * 10 when the adapter is off, otherwise the connection state (0 none, 1 connecting,
     * 2 connected, 3 error) or 12 when no connection was made yet.
     */
    int getConnectionState();

    /**
     * Starts looking for tools; false when the adapter is not on.
     */
    boolean startDiscovery() throws BluetoothNotSupportedException;

    void cancelDiscovery();

    /**
     * Opens a connection to the tool; the outcome reaches the listeners.
     */
    void connect(MTBluetoothDevice device) throws BluetoothNotSupportedException;

    void disconnect();

    /**
     * Keeps reconnecting to the tool while it is out of reach, until stopAutoConnect.
     */
    void startAutoConnect(MTBluetoothDevice device);

    void stopAutoConnect();

    /**
     * The connected tool, or null.
     */
    MTBluetoothDevice getConnectedMTBluetoothDevice();

    /**
     * Name and address of the connected tool as stored in the tool list.
     */
    BluetoothConnectedDevice getConnectBluetoothDevice();

    /**
     * The display name of the connected tool, or an empty string.
     */
    String getConnectedDeviceName();

    /**
     * The MAC address of the connected tool, or an empty string.
     */
    String getConnectedDeviceAddress();

    void addOnBTDeviceListener(OnBTDeviceListener listener);

    void removeOnBTDeviceListener(OnBTDeviceListener listener);

    Collection<OnBTDeviceListener> getOnDeviceListeners();

    /**
     * Told about the adapter state (BluetoothAdapter.STATE_* or connection codes), connections and
     * what connected tools measure.
     */
    interface OnBTDeviceListener {

        void onDeviceConnected(MTBluetoothDevice device);

        void onDeviceDisconnected();

        void connectivityStatusChanged(int state);

        void didReceiveGLMMeasurement(DistanceMeasurementModel model, MTMeasurement measurement, boolean notifyAdapter);

        void onDeviceListChanged(ArrayList<MTBluetoothDevice> devices);

        void onMeasurementResult(MTMeasurement measurement);

        /** A found tool is ready to be paired. */
        default void onDeviceReadyForPairing(MTBluetoothDevice device) {
        }

        /** Connecting to or talking with a tool failed with the given code. */
        default void onBleConnectionError(BleStatusCodes code, MTBluetoothDevice device) {
        }
    }
}
