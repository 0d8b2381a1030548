package manager;

/**
 * Hears the advertisements a BLE scan finds.
 */
public interface BluetoothStatusListener {
    void onScanResult(ScanResultEvent event);
}
