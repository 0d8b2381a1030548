package com.bosch.mtprotocol.glm100C.connection;

/**
 * A BLE connection: incoming bytes arrive as characteristic notifications and each write is
 * confirmed later, so data goes to recipients instead of being read.
 */
public interface MtAsyncBLEConnection extends MtAsyncConnection {

    void addCallbackRecipient(MTAsyncBLEConnectionCallbackRecipient recipient);

    void removeCallbackRecipient(MTAsyncBLEConnectionCallbackRecipient recipient);

    interface MTAsyncBLEConnectionCallbackRecipient {
        void onBLECharacteristicChanged(byte[] data);

        void onBLEWriteFinished(int status);
    }
}
