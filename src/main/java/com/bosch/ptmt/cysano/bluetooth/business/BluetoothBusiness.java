/*
 * Splits the tools found by a scan into "my tools" (tools this app has connected to before) and
 * other tools nearby, for the Bluetooth tools list. The set of my tools is kept for the life of
 * the process, shared by every list.
 */
package com.bosch.ptmt.cysano.bluetooth.business;

import com.bosch.ptmt.cysano.bluetooth.impl.MTBluetoothDevice;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BluetoothBusiness {

    /** Addresses of the tools connected before. */
    private static final Set<String> MY_TOOL_ADDRESSES = new LinkedHashSet<>();

    private final List<MTBluetoothDevice> availableMyBtDevices = new ArrayList<>();
    private final List<MTBluetoothDevice> availableOtherBtDevices = new ArrayList<>();

    /**
     * Remembers the tool as one of my tools and lists it among them.
     */
    public void addDeviceToMyTools(MTBluetoothDevice device) {
        if (device == null || device.getAddress() == null) {
            return;
        }
        synchronized (MY_TOOL_ADDRESSES) {
            MY_TOOL_ADDRESSES.add(device.getAddress());
        }
        availableOtherBtDevices.remove(device);
        addDeviceToMyToolsList(device);
    }

    /**
     * Lists the tool among my tools (once).
     */
    public void addDeviceToMyToolsList(MTBluetoothDevice device) {
        if (device != null && !availableMyBtDevices.contains(device)) {
            availableMyBtDevices.add(device);
        }
    }

    /**
     * Sorts a fresh scan result: known tools into my tools, the rest into other tools.
     */
    public void filterKnownDevices(List<MTBluetoothDevice> devices) {
        availableMyBtDevices.clear();
        availableOtherBtDevices.clear();
        if (devices == null) {
            return;
        }
        for (MTBluetoothDevice device : devices) {
            boolean known;
            synchronized (MY_TOOL_ADDRESSES) {
                known = device.getAddress() != null && MY_TOOL_ADDRESSES.contains(device.getAddress());
            }
            List<MTBluetoothDevice> target = known ? availableMyBtDevices : availableOtherBtDevices;
            if (!target.contains(device)) {
                target.add(device);
            }
        }
    }

    public List<MTBluetoothDevice> getAvailableMyBtDeviceList() {
        return availableMyBtDevices;
    }

    public List<MTBluetoothDevice> getAvailableOtherBtDeviceList() {
        return availableOtherBtDevices;
    }

    public boolean anyDeviceAvailable() {
        return !availableMyBtDevices.isEmpty() || !availableOtherBtDevices.isEmpty();
    }
}
