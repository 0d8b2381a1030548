package com.bosch.mtprotocol.glm100C.event;

import com.bosch.mtprotocol.MtProtocol;

/**
 * A request got no answer within the protocol's timeout.
 */
public class MtProtocolRequestTimeoutEvent implements MtProtocol.MTProtocolEvent {
}
