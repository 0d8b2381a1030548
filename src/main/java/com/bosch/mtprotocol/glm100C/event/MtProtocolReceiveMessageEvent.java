/*
 * Wraps one decoded MtMessage as an MTProtocolEvent, the form in which the protocol hands it to
 * event listeners.
 */
package com.bosch.mtprotocol.glm100C.event;

import com.bosch.mtprotocol.MtMessage;
import com.bosch.mtprotocol.MtProtocol;

/**
 * A complete, well-formed message arrived from the tool.
 */
public class MtProtocolReceiveMessageEvent implements MtProtocol.MTProtocolEvent {
    /**
     * Set once, in the constructor.
     */
    private final MtMessage message;

    public MtProtocolReceiveMessageEvent(MtMessage message) {
        this.message = message;
    }

    public MtMessage getMessage() {
        return message;
    }
}
