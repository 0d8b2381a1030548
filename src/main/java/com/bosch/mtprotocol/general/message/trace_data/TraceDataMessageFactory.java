/*
 * Wraps a received frame's payload bytes, unparsed, in a TraceDataInputMessage.
 */
package com.bosch.mtprotocol.general.message.trace_data;

import com.bosch.mtprotocol.MtFrame;
import com.bosch.mtprotocol.MtMessage;
import com.bosch.mtprotocol.MtMessageFactory;
import com.bosch.mtprotocol.glm100C.frame.MtBaseFrame;

public class TraceDataMessageFactory implements MtMessageFactory {

    @Override
    public MtMessage createMessage(MtFrame frame) {
        if (!(frame instanceof MtBaseFrame)) {
            throw new IllegalArgumentException("Can't create TraceDataInputMessage from " + frame);
        }

        return createTraceDataInputMessage((MtBaseFrame) frame);
    }

    /**
     * This method is public and has no type check, so a caller holding an MtBaseFrame can use it
     * directly. The payload is taken whole rather than popped, so no reset() is called.
     */
    public TraceDataInputMessage createTraceDataInputMessage(MtBaseFrame mtBaseFrame) {
        TraceDataInputMessage message = new TraceDataInputMessage();
        message.setRawData(mtBaseFrame.getPayloadData());

        return message;
    }
}
