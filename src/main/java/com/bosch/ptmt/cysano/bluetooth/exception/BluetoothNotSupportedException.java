/*
 * Thrown by the managers' getBluetoothAdapter when the platform reports no default Bluetooth
 * adapter.
 */
package com.bosch.ptmt.cysano.bluetooth.exception;

import errors.BluetoothException;

public class BluetoothNotSupportedException
  extends BluetoothException
{
}
