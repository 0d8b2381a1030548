/*
 * Told when a GATT connection fails with a status the user can act on (pairing refused, GATT
 * error).
 */
package com.bosch.ptmt.cysano.bluetooth;

import com.bosch.ptmt.cysano.bluetooth.impl.MTBluetoothDevice;
import com.bosch.ptmt.cysano.bluetooth.impl.ble.BleStatusCodes;

public interface BLEErrorListener {
    void onGattErrorException(BleStatusCodes statusCode, MTBluetoothDevice device);
}
