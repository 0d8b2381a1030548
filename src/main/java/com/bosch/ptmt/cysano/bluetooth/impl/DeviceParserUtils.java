/*
 * Byte helpers for reading advertisements: byte order, hex text, 16-bit values and short service
 * UUIDs, and the tool name for a bare tool number.
 */
package com.bosch.ptmt.cysano.bluetooth.impl;

import app.measurement.DeviceUtils;

import java.util.UUID;

final class DeviceParserUtils {

    private DeviceParserUtils() {
    }

    /**
     * Reverses in place and returns the same array.
     */
    static byte[] reverse(final byte[] bytes) {
        DeviceUtils.reverse(bytes);
        return bytes;
    }

    /**
     * Upper-case hex, two digits a byte.
     */
    static String bytesToHex(final byte[] bytes) {
        return DeviceUtils.toHex(bytes);
    }

    /**
     * Big endian: the first byte is the high byte.
     */
    static short bytesToShort(final byte[] bytes) {
        return (short) (((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF));
    }

    /**
     * Four hex digits become a UUID of the Bluetooth base, 32 digits a full UUID; null otherwise.
     */
    static UUID getUUIDFromByteArray(final String hex) {
        return DeviceUtils.parseUuid(hex);
    }

    /**
     * The tool name for a bare tool number (the type code of the tool id); empty when unknown.
     */
    static String displayNameFromBareToolNr(final String bareToolNr) {
        return bareToolNr == null ? "" : DeviceUtils.lookupName(bareToolNr);
    }
}
