package com.bosch.mtprotocol.glm100C.connection;

import com.bosch.mtprotocol.MtConnection;

/**
 * A connection that opens in the background and tells observers about each state change.
 */
public interface MtAsyncConnection extends MtConnection {

    void addObserver(MTAsyncConnectionObserver observer);

    void removeObserver(MTAsyncConnectionObserver observer);

    interface MTAsyncConnectionObserver {
        void onConnectionStateChanged(MtAsyncConnection connection);
    }
}
