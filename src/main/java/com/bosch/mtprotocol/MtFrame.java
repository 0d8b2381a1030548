package com.bosch.mtprotocol;

/**
 * One frame on the wire: the bytes of a single MT protocol message, framing and checksum
 * included.
 */
public interface MtFrame {

    /**
     * The command the frame carries; it selects the message factory on receipt.
     */
    int getCommand();

    /**
     * The whole frame as sent on the wire.
     */
    byte[] toByteArray();
}
