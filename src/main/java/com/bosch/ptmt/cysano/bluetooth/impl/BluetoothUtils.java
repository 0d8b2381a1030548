/*
 * Classifies the connected measuring tool by its display name and reads the parts of that name
 * ("<model> x<last four of the serial number>").
 */
package com.bosch.ptmt.cysano.bluetooth.impl;

import app.measurement.BleStateHelper;
import app.measurement.DeviceAddressKey;
import app.measurement.DeviceTypes;

import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager;
import com.bosch.ptmt.cysano.enums.BluetoothDevicesIcon;

import java.util.Locale;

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

    /**
     * The state of the Bluetooth connection by name: UNSUPPORTED, CONNECTED, ENABLED or DISABLED.
     */
    public static String getBluetoothCurrentState(IBTDeviceManager manager) {
        return BleStateHelper.getStateName(manager);
    }

    public static String getConnectedDeviceName(MTBluetoothDevice device) {
        return device == null || device.getDisplayName() == null ? "" : device.getDisplayName();
    }

    public static String getConnectedDeviceNameWithOutSerialNumber(MTBluetoothDevice device) {
        return BleStateHelper.formatDeviceName(getConnectedDeviceName(device));
    }

    /**
     * The tool name of a display name without its serial-number part.
     */
    public static String getConnectedDeviceNameWithOutSerialNumber(String displayName) {
        return BleStateHelper.formatDeviceName(displayName == null ? "" : displayName);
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

    /**
     * GLM 120 C tools.
     */
    public static boolean validateGLM120Name(MTBluetoothDevice device) {
        return modelKey(getConnectedDeviceName(device)).startsWith("GLM120");
    }

    /**
     * GLM 150 C tools.
     */
    public static boolean validateGLM150Name(MTBluetoothDevice device) {
        return modelKey(getConnectedDeviceName(device)).startsWith("GLM150");
    }

    /**
     * The pictures of the tool model named in a display name; a name of no known model gets the
     * GLM 50 C pictures.
     */
    public static BluetoothDevicesIcon getBleToolIcon(String displayName) {
        String model = modelKey(displayName);
        // More specific model names are checked before the shorter ones they start with.
        if (model.startsWith("GLM120") || model.startsWith("GLM150")) {
            return BluetoothDevicesIcon.GLM_120_150_C;
        } else if (model.startsWith("GLM10036")) {
            return BluetoothDevicesIcon.GLM_100_36_CG;
        } else if (model.startsWith("GLM1002")) {
            return BluetoothDevicesIcon.GLM_100_27_C;
        } else if (model.startsWith("GLM100")) {
            return BluetoothDevicesIcon.GLM_100_C;
        } else if (model.startsWith("GLM5027CG")) {
            return BluetoothDevicesIcon.GLM_50_27_CG;
        } else if (model.startsWith("GLM502")) {
            return BluetoothDevicesIcon.GLM_50_27_C;
        } else if (model.startsWith("GLM80")) {
            return BluetoothDevicesIcon.GLM_80_35_C;
        } else if (model.startsWith("PLR50")) {
            return BluetoothDevicesIcon.PLR_50_C;
        } else if (model.startsWith("PLR30") || model.startsWith("PLR40")) {
            return BluetoothDevicesIcon.PLR_30_C_40_C;
        } else if (model.startsWith("EXLM100")) {
            return BluetoothDevicesIcon.EXLM_100_39_CG;
        } else if (model.startsWith("EXLM90")) {
            return BluetoothDevicesIcon.EXLM_90_37_CG;
        } else if (model.startsWith("PLM60")) {
            return BluetoothDevicesIcon.PLM_60_23_C;
        } else if (model.startsWith("PLM70")) {
            return BluetoothDevicesIcon.PLM_70_23_C;
        }
        return BluetoothDevicesIcon.GLM_50_C;
    }

    /**
     * The model part of a display name in capitals, without the serial number, spaces and dashes:
     * "GLM 50-27 CG x1234" gives "GLM5027CG".
     */
    private static String modelKey(String displayName) {
        if (displayName == null) {
            return "";
        }
        int index = displayName.lastIndexOf(" x");
        String model = index < 0 ? displayName : displayName.substring(0, index);
        return model.toUpperCase(Locale.ROOT).replaceAll("[^A-Z0-9]", "");
    }
}
