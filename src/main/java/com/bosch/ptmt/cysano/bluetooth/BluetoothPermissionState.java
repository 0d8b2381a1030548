/*
 * What the Bluetooth dialogs are told about the app's Bluetooth permission, passed between
 * screens as an int ("Permission_Status").
 */
package com.bosch.ptmt.cysano.bluetooth;

public enum BluetoothPermissionState {
    /** Permission granted and Bluetooth on. */
    ENABLED(1),
    /** Bluetooth off (or permission not yet asked). */
    DISABLED(2),
    /** Permission refused. */
    DENY(3);

    private final int value;

    BluetoothPermissionState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The state of the value; DISABLED for any unknown value (0 included).
     */
    public static BluetoothPermissionState fromValue(int value) {
        for (BluetoothPermissionState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return DISABLED;
    }
}
