/*
 * Base of the Bluetooth failures the device manager reports (adapter missing, not usable).
 */
package errors;

public class BluetoothException extends Exception {
}
