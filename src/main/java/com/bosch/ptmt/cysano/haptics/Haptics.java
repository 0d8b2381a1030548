/*
 * Haptic events; a HapticsGenerator remembers the last one so it does not repeat a vibration.
 */
package com.bosch.ptmt.cysano.haptics;

public enum Haptics {
    NONE, BLE_CONNECTED, BLE_DISCONNECTED, BLE_SWITCHED_OFF, SINGLE_MEASUREMENT, LONG_PRESS
}
