/*
 * Classifies the connected measuring tool by its display name and reads the parts of that name
 * ("<model> x<last four of the serial number>").
 */
package com.bosch.ptmt.cysano.bluetooth.impl;

import app.measurement.BleStateHelper;
import app.measurement.DeviceAddressKey;
import app.measurement.DeviceTypes;

import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager;

public final class BluetoothUtils {

    private BluetoothUtils() {
    }

    private static DeviceAddressKey key(MTBluetoothDevice device) {
        return device == null ? null : new DeviceAddressKey(device.getDevice(), device.getDisplayName());
    }

    /**
     * Tools speaking external device control (EDC).
     */
    public static boolean validateEDCDevice(MTBluetoothDevice device) {
        return device != null && DeviceTypes.isEdcDevice(key(device));
    }

    /**
     * GLM 100C-family tools, which send sync containers and sync lists.
     */
    public static boolean validateGLM100Name(MTBluetoothDevice device) {
        return device != null && DeviceTypes.isSyncListDevice(key(device));
    }

    /**
     * Tools that date their stored measurements (a history item ends with a timestamp message).
     */
    public static boolean validateGLMFamilyDevice(MTBluetoothDevice device) {
        return device != null && DeviceTypes.needsSyncStep(key(device));
    }

    /**
     * Tools whose measure button can be pressed from the app.
     */
    public static boolean isDeviceRemoteControllable(MTBluetoothDevice device) {
        return validateEDCDevice(device) || validateGLM100Name(device);
    }

    public static boolean isDeviceConnected(IBTDeviceManager manager) {
        return manager != null && manager.isConnected();
    }

    public static String getConnectedDeviceName(MTBluetoothDevice device) {
        return device == null || device.getDisplayName() == null ? "" : device.getDisplayName();
    }

    public static String getConnectedDeviceNameWithOutSerialNumber(MTBluetoothDevice device) {
        return BleStateHelper.formatDeviceName(getConnectedDeviceName(device));
    }

    public static String getConnectedDeviceMacAddress(MTBluetoothDevice device) {
        String address = device == null ? null : device.getAddress();
        return address == null ? "" : address;
    }

    /**
     * The serial-number part after " x", or an empty string.
     */
    public static String getSerialNumberOfDevice(String displayName) {
        if (displayName == null) {
            return "";
        }
        int index = displayName.lastIndexOf(" x");
        return index < 0 ? "" : displayName.substring(index + 2);
    }
}
