package app.measurement;

import android.bluetooth.BluetoothDevice;

import java.util.Objects;

/**
 * Pairs a {@link BluetoothDevice} with a name. Equality and hash code only consider the
 * device's hardware address.
 */
public final class DeviceAddressKey {

    public final String name;
    public final BluetoothDevice device;

    public DeviceAddressKey(BluetoothDevice device, String name) {
        this.device = device;
        this.name = name;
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
