/*
 * A tool id as advertised (10 bytes, most significant first): the bare tool number (type code,
 * first 2 bytes) and the serial number (the other 8), both as upper-case hex text.
 */
package com.bosch.ptmt.cysano.bluetooth.impl;

import java.util.Arrays;

final class PTID {
    private final String baretoolNumber;
    private final String serialNumber;

    private PTID(final String baretoolNumber, final String serialNumber) {
        this.baretoolNumber = baretoolNumber;
        this.serialNumber = serialNumber;
    }

    static PTID fromEncoded(final byte[] bytes) {
        return new PTID(DeviceParserUtils.bytesToHex(Arrays.copyOfRange(bytes, 0, 2)),
                DeviceParserUtils.bytesToHex(Arrays.copyOfRange(bytes, 2, bytes.length)));
    }

    String getBaretoolNumber() {
        return baretoolNumber;
    }

    String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public String toString() {
        return baretoolNumber + "-" + serialNumber;
    }
}
