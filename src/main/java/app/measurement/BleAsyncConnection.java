package app.measurement;

import com.bosch.mtprotocol.glm100C.connection.MtAsyncBLEConnection;

/**
 * A BLE link whose bytes arrive as notifications; the protocol on top of it writes in BLE-sized
 * pieces.
 */
public interface BleAsyncConnection extends MtAsyncBLEConnection {
}
