/*
 * Wraps an Android BluetoothDevice together with a display name and its raw scan record. From that
 * record it works out whether the device advertises the MirX2 service and which secure connection
 * mode it reports. The service check runs once in the constructor and is cached, while the secure
 * mode is read again from the record on every call. These two results, plus the Android bond
 * state, decide whether a connection counts as secure and bonded. Equality and hashing use only
 * the Bluetooth address.
 */
package com.bosch.ptmt.cysano.bluetooth.impl;

import android.bluetooth.BluetoothDevice;

import com.bosch.ptmt.cysano.bluetooth.impl.ble.SecureConnectionMode;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

public class MTBluetoothDevice {
    private BluetoothDevice device;
    private String          displayName;
    private boolean         isMirx2Device;

    private byte[] scanRecord;


    public MTBluetoothDevice(BluetoothDevice device, String displayName, byte[] scanRecord) {
        this.device               = device;
        this.displayName          = displayName;
        this.scanRecord           = scanRecord;


        setMirx2Device(checkMirX2Device());

    }

    public SecureConnectionMode getSecureConnectionMode() {
        if (scanRecord == null || scanRecord.length < 5) {
            return SecureConnectionMode.NOT_SUPPORTED;
        }
        // Passes bytes 5 to 19, and copyOfRange pads with zeros when the record is shorter than 20
        // bytes.
        byte bytes[] = Arrays.copyOfRange(scanRecord, 5, 20);
        return SecureConnectionMode.fromManufacturerData(bytes);
    }

    public boolean isSecureChannelDevice() {
        return isMirx2Device && (getSecureConnectionMode() != SecureConnectionMode.NOT_SUPPORTED);
    }

    private boolean checkMirX2Device() {
        // Uses the same length check and byte 22–23 comparison as the scan record parser but none
        // of its header checks, so a record can be marked MirX2 here and still be invalid there.
        if (scanRecord == null || scanRecord.length < 24) {
            return false;
        }
        final byte[] bytes = new byte[2];
        System.arraycopy(scanRecord, 22, bytes, 0, 2);

        final UUID uuid = DeviceParserUtils.getUUIDFromByteArray(
                DeviceParserUtils.bytesToHex(DeviceParserUtils.reverse(bytes)));

        return uuid.equals(CoMo2DeviceParser.MIRACULIX2_SERVICE_UUID_GENERIC);
    }

    public boolean isMirx2Device() {
        return isMirx2Device;
    }

    public void setMirx2Device(boolean mirx2Device) {
        isMirx2Device = mirx2Device;
    }

    public boolean isDeviceSecureAndBonded() {
        // True for a device with no secure channel; otherwise a bond is required.
        return ((!isSecureChannelDevice()) || isBonded());
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAddress() {
        return (getDevice() != null) ? getDevice().getAddress() : null;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MTBluetoothDevice)) {
            return false;
        }
        MTBluetoothDevice bluetoothDevice = (MTBluetoothDevice) o;
        // Two wrappers whose device is null both have a null address, so they compare equal.
        // Because setDevice can change the address, changing it while the object sits in a hashed
        // collection breaks lookups.
        return Objects.equals(getAddress(), bluetoothDevice.getAddress());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getAddress());
    }

    public boolean isBonded() {
        // Every mode other than NOT_SUPPORTED needs a non-null device, because its bond state is
        // queried.
        if (getSecureConnectionMode() == SecureConnectionMode.NOT_SUPPORTED) {
            return true;
        } else {
            return device.getBondState() == BluetoothDevice.BOND_BONDED;
        }
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }
}
