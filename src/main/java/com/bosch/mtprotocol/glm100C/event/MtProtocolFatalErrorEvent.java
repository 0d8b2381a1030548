package com.bosch.mtprotocol.glm100C.event;

import com.bosch.mtprotocol.MtProtocol;

/**
 * The link failed: a frame with a wrong checksum or an unknown command, or a write error. The
 * protocol should be reset.
 */
public class MtProtocolFatalErrorEvent implements MtProtocol.MTProtocolEvent {
    private final String reason;

    public MtProtocolFatalErrorEvent(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "MtProtocolFatalErrorEvent: " + reason;
    }
}
