/*
 * A stored file that is missing, empty or holds no item of the expected type.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.datasource;

public class InvalidContentException extends Exception {
    public InvalidContentException(String message) {
        super(message);
    }

    public InvalidContentException(String message, Throwable cause) {
        super(message, cause);
    }
}
