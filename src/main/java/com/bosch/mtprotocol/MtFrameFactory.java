/*
 * Turns one outgoing message into the frame that carries it.
 */
package com.bosch.mtprotocol;

public interface MtFrameFactory {
    MtFrame createFrame(MtMessage message);
}
