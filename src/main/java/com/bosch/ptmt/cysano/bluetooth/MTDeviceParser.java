/*
 * Reads a measuring tool's advertisement: whether it is a supported tool, its names, service and
 * state flags.
 */
package com.bosch.ptmt.cysano.bluetooth;

import java.util.UUID;

public interface MTDeviceParser {
    boolean isValid();

    String getAdvertisingName();

    String getDisplayName();

    UUID getServiceUUID();

    boolean isConnectable();

    String getMacAddress();
}
