package app.measurement;

import android.util.Log;

import com.bosch.ptmt.cysano.bluetooth.exception.BluetoothNotSupportedException;

import manager.AppSettingsStore;

/**
 * Background task for automatic reconnect.
 */
public final class ReconnectThread extends Thread {

    public final AppSettingsStore connector;
    public final String address;
    public final DeviceAddressKey device;
    public volatile boolean enabled;
    public volatile boolean running;

    /**
     * Reads device.device, so device must not be null here; the address is captured once and never
     * refreshed.
     */
    public ReconnectThread(AppSettingsStore connector, DeviceAddressKey device) {
        this.connector = connector;
        this.device = device;
        this.address = device.device.getAddress();
        this.enabled = true;
        this.running = true;
    }

    @Override
    public void run() {
        try {
            // running and enabled are checked once per pass; clearing running ends the
            // loop after the current 2 s sleep.
            while (running) {
                if (enabled) {
                    tryReconnect();
                }

                // retry every 2 seconds
                Thread.sleep(2000);
            }
        } catch (InterruptedException e) {
            Log.e("AutoConnectThread", "InterruptedException ", e);
            // Sleep cleared the interrupt flag when it threw, so it is set again for the caller;
            // the loop ends either way.
            Thread.currentThread().interrupt();
        }

    }

    public void tryReconnect() {
        Log.w("AutoConnectThread", "Auto Connect Thread: Trying to reconnect device " + (device == null ? "NULL" : device.name));

        if (device != null) {
            try {

                // Connects only while Bluetooth and auto-connect are on and nothing is connected
                // yet, so an existing connection is never replaced.
                if (address != null && connector.isBluetoothEnabled() && connector.isAutoConnectEnabled() && !connector.isConnected()) {

                    // Checked again because enabled may have been cleared since run()
                    // tested it.
                    if (enabled) {
                        connector.connect(device);
                    }
                }
            } catch (BluetoothNotSupportedException e) {
                Log.e("AutoConnectThread", "BluetoothNotSupportedException ", e);
            }
        }
    }

}
