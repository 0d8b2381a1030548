/*
 * Writes string messages to the Android debug log, using the header as the log tag and prefixing
 * the text with "message: "; Object messages are ignored.
 */
package com.bosch.ptmt.cysano.data;

import android.util.Log;

import app.util2.Inspector;

public class CloudInspector implements Inspector {
    @Override
    public void inspect(String header, final Object message) {

    }

    @Override
    public void inspect(String header, final String message) {
        debug(header, "message: " + message);
    }

    public void debug(final String header, final String message) {
        Log.d(header, message);
    }
}
