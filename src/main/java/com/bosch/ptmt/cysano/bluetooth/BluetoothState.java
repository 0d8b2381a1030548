/*
 * The Bluetooth/tool states the screens show (icon, banner, scan animation); posted as their
 * names in message events.
 */
package com.bosch.ptmt.cysano.bluetooth;

public enum BluetoothState {
    ENABLED,
    DISABLED,
    SCANNING,
    CONNECTING,
    CONNECTED,
    RECONNECTED,
    DISCONNECTED,
    START_SCANNING_ANIMATION,
    STOP_SCANNING_ANIMATION;

    /**
     * The state named by the text, or null when it names none.
     */
    public static BluetoothState getBluetoothStateValue(String name) {
        if (name == null) {
            return null;
        }
        for (BluetoothState state : values()) {
            if (state.name().equals(name)) {
                return state;
            }
        }
        return null;
    }
}
