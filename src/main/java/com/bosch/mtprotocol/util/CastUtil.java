package com.bosch.mtprotocol.util;

public final class CastUtil {
    private CastUtil() {
    }

    /**
     * Reads a byte as unsigned, 0 to 255.
     */
    public static int uByteToInt(byte value) {
        return value & 0xFF;
    }

    public static int uShortToInt(short value) {
        return value & 0xFFFF;
    }
}
