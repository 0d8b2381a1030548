package app.measurement;

import android.bluetooth.BluetoothDevice;

import java.util.Objects;

/**
 * Pairs a {@link BluetoothDevice} with a name and its advertisement. Equality and hash code only consider the
 * device's hardware address.
 */
public final class DeviceAddressKey {

    public final String name;
    public final BluetoothDevice device;
    /**
     * The advertisement the tool was found with (null when not found by a scan); the firmware
     * update reads the tool's module from it.
     */
    public final byte[] scanRecord;

    public DeviceAddressKey(BluetoothDevice device, String name) {
        this(device, name, null);
    }

    public DeviceAddressKey(BluetoothDevice device, String name, byte[] scanRecord) {
        this.device = device;
        this.name = name;
        this.scanRecord = scanRecord;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DeviceAddressKey)) {
            return false;
        }
        DeviceAddressKey key = (DeviceAddressKey) o;
        return Objects.equals(
                this.device != null ? this.device.getAddress() : null,
                key.device != null ? key.device.getAddress() : null);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.device != null ? this.device.getAddress() : null);
    }
}
