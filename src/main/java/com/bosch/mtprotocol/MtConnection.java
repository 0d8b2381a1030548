package com.bosch.mtprotocol;

import java.io.IOException;

/**
 * A byte link to one measuring tool. States: 0 not connected, 1 connecting, 2 connected, 3 error.
 */
public interface MtConnection {

    void openConnection();

    void closeConnection();

    boolean isOpen();

    int getState();

    /**
     * Reads what has arrived into data and returns the number of bytes read (0 when nothing).
     */
    int read(byte[] data) throws IOException;

    void write(byte[] data) throws IOException;
}
