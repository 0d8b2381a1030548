/*
 * The app's Bluetooth measuring-tool manager: state of the adapter and the connection, discovery,
 * and the listeners that hear about connections, found devices and measurements.
 */
package com.bosch.ptmt.cysano.bluetooth;

import com.bosch.ptmt.cysano.bluetooth.exception.BluetoothNotSupportedException;
import com.bosch.ptmt.cysano.bluetooth.impl.MTBluetoothDevice;
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;

import java.util.ArrayList;

public interface IBTDeviceManager {

    boolean isBluetoothSupported();

    boolean isBluetoothEnabled();

    boolean isConnected();

    /**
     * Starts looking for tools; false when the adapter is not on.
     */
    boolean startDiscovery() throws BluetoothNotSupportedException;

    void cancelDiscovery();

    void disconnect();

    void addOnBTDeviceListener(OnBTDeviceListener listener);

    void removeOnBTDeviceListener(OnBTDeviceListener listener);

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
    }
}
