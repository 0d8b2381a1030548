package com.bosch.mtprotocol;

/**
 * A message of the MT protocol, sent to or received from a measuring tool. Frame factories turn a
 * message into an {@link MtFrame}; message factories read one back.
 */
public interface MtMessage {
}
