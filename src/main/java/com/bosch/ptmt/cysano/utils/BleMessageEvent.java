package com.bosch.ptmt.cysano.utils;

/**
 * An EventBus event for the Bluetooth device list, carrying the state name to show.
 */
public class BleMessageEvent {

    private final String message;

    public BleMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
