/*
 * An AppException that carries a message together with the underlying cause.
 */
package com.bosch.ptmt.cysano.exception;

import app.error.AppException;

public class InAppPurchaseException extends AppException {

    public InAppPurchaseException(String message, Exception cause) {
        super(message, cause);
    }
}
