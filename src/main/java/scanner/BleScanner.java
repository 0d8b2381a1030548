package scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import manager.BluetoothStatusListener;
import manager.ScanResultEvent;

/**
 * Holds the adapter's LE scanner, the scan settings and the callback that passes every result to
 * the listener. The owner starts and stops the scan with {@link #callback}; with useFilters only
 * devices advertising one of the filter UUIDs are reported.
 */
public final class BleScanner {
    public final BluetoothLeScanner leScanner;
    public ScanSettings settings;
    public boolean useFilters = true;
    public final List<UUID> filterUuids = new ArrayList<>();
    public BluetoothStatusListener listener;

    public final ScanCallback callback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            deliver(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                deliver(result);
            }
        }
    };

    public BleScanner(BluetoothAdapter adapter) {
        this.leScanner = adapter.getBluetoothLeScanner();
    }

    public void setListener(BluetoothStatusListener listener) {
        this.listener = listener;
    }

    /**
     * Filters for the scan start: null when every advertisement should be reported.
     */
    public List<ScanFilter> getFilters() {
        if (!useFilters || filterUuids.isEmpty()) {
            return null;
        }
        List<ScanFilter> filters = new ArrayList<>();
        for (UUID uuid : filterUuids) {
            filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build());
        }
        return filters;
    }

    void deliver(ScanResult result) {
        BluetoothStatusListener current = listener;
        if (current == null || result == null || result.getDevice() == null) {
            return;
        }
        ScanRecord record = result.getScanRecord();
        byte[] bytes = record != null ? record.getBytes() : null;
        current.onScanResult(new ScanResultEvent(result.getDevice(), bytes, result.getRssi()));
    }
}
