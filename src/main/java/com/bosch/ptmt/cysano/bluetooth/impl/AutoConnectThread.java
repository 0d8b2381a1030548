/*
 * Background thread that retries a Bluetooth connection to one device every two seconds while it
 * runs. Each pass of the loop calls connect() only if reconnect is set, then sleeps. connect()
 * asks the device manager to connect only when Bluetooth is supported and enabled and nothing is
 * connected yet. setReconnect pauses or resumes attempts without ending the thread. setRunning
 * ends the loop, and an interrupt during the sleep also ends it.
 */
package com.bosch.ptmt.cysano.bluetooth.impl;

import android.util.Log;

import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager;
import com.bosch.ptmt.cysano.bluetooth.exception.BluetoothNotSupportedException;

class AutoConnectThread extends Thread {
    private static final String ACT_TAG = "AutoConnectThread";
    /**
     * Pause in milliseconds between attempts; a pass runs roughly every 2000 ms plus the time
     * connect() takes.
     */
    private static final long AUTO_CONNECT_DELAY = 2000;
    private final MTBluetoothDevice device;
    private final IBTDeviceManager btDeviceManager;
    private final String address;
    private volatile boolean reconnect;
    private volatile boolean running;

    AutoConnectThread(IBTDeviceManager btDeviceManager, final MTBluetoothDevice device) {
        this.btDeviceManager = btDeviceManager;
        this.device = device;
        this.address = device.getDevice().getAddress();
        this.reconnect = true;
        this.running = true;
    }

    @Override
    public void run() {
        try {
            while (running) {
                if (reconnect) {
                    connect();
                }
                /* Delay before the next reconnect attempt */
                sleep(AUTO_CONNECT_DELAY);
            }
        } catch (InterruptedException ie) {
            // Interrupt ends the thread at once, without waiting for running to turn false.
            Log.e(ACT_TAG, "InterruptedException ", ie);
            /* restore interrupt status */
            Thread.currentThread().interrupt();
        }
    }

    /**
     * False leaves the thread alive but idle: the loop keeps sleeping without connecting until
     * this is set true again.
     */
    void setReconnect(final boolean reconnect) {
        this.reconnect = reconnect;
    }

    /**
     * Only clears the flag; the loop sees it at the top of the next pass, so the thread may finish
     * its current two-second sleep first.
     */
    void setRunning() {
        this.running = false;
    }

    private void connect() {
        Log.w(ACT_TAG, "Auto Connect Thread: Trying to reconnect device " + ((device == null) ? "NULL" : device.getDisplayName()));
        try {
            if (device != null && address != null) {
                // Reconnect is checked again here because it may have been cleared after run()
                // tested it; an existing connection blocks a second connect.
                if (btDeviceManager.isBluetoothSupported() && btDeviceManager.isBluetoothEnabled() && !btDeviceManager.isConnected() && reconnect) {
                    btDeviceManager.connect(device);
                }
            }
        } catch (BluetoothNotSupportedException e) {
            Log.e(ACT_TAG, "BluetoothNotSupportedException ", e);
        }
    }
}
