package com.bosch.ptmt.cysano.exception;

import android.content.Context;

/**
 * A failure to store or read a data item, with a message already localized through the given
 * context.
 */
public class PersistenceException extends Exception {

    public PersistenceException(final String message, final Context context) {
        super(message);
    }
}
