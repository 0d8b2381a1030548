package manager;

import android.bluetooth.BluetoothDevice;

/**
 * One advertisement seen by a BLE scan: the device, its raw scan record and the signal strength.
 */
public final class ScanResultEvent {
    private final BluetoothDevice device;
    private final byte[] scanRecord;
    private final int rssi;

    public ScanResultEvent(BluetoothDevice device, byte[] scanRecord, int rssi) {
        this.device = device;
        this.scanRecord = scanRecord;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public int getRssi() {
        return rssi;
    }
}
