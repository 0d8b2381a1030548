package com.bosch.ptmt.cysano.utils;

/**
 * An EventBus event that carries one text, such as a Bluetooth state name.
 */
public class MessageEvent {

    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
