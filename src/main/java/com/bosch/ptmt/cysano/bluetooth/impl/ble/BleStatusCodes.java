/*
 * GATT status codes the connection reacts to.
 */
package com.bosch.ptmt.cysano.bluetooth.impl.ble;

public enum BleStatusCodes {
    /** Insufficient authentication: the tool refused the unbonded connection. */
    GATT_AUTH_FAIL(5),
    /** The generic GATT_ERROR (133). */
    GATT_ERROR(133);

    private final int status;

    BleStatusCodes(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public static BleStatusCodes fromStatus(int status) {
        for (BleStatusCodes code : values()) {
            if (code.status == status) {
                return code;
            }
        }
        return null;
    }
}
