package devices;

import app.measurement.DeviceAddressKey;

import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.model.device.BluetoothConnectedDevice;

import java.util.ArrayList;

/**
 * Holds the connected device and two lists of device keys.
 */
public final class DeviceSession
{
    /** Shared reference to the connected device */
    public final BluetoothConnectedDevice device = new BluetoothConnectedDevice(Measr.instance);

    public final ArrayList<DeviceAddressKey> pairedDevices = new ArrayList<>();

    public final ArrayList<DeviceAddressKey> pendingDevices = new ArrayList<>();

    /** Returns whether the list holds a key with the same device address. */
    public static boolean containsDevice(ArrayList devices, DeviceAddressKey newKey)
    {
        // Returns true if any key shares newKey's device address. An empty list gives false, and
        // elements must be DeviceAddressKey.
        return (null != devices.stream().filter(new MatchPredicate(newKey, 0)).findAny().orElse(null));
    }
}
