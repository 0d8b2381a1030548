/*
 * Reads one received frame back into its message object.
 */
package com.bosch.mtprotocol;

public interface MtMessageFactory {
    MtMessage createMessage(MtFrame frame);
}
