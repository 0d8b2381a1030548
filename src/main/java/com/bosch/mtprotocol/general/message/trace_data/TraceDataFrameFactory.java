/*
 * Encodes a TraceDataOutputMessage as an outgoing MtBaseFrame holding two 16-bit fields, offset
 * first and then size. The order of the two pushes is the order on the wire.
 */
package com.bosch.mtprotocol.general.message.trace_data;

import com.bosch.mtprotocol.MtFrame;
import com.bosch.mtprotocol.MtFrameFactory;
import com.bosch.mtprotocol.MtMessage;
import com.bosch.mtprotocol.glm100C.MtFrameConstants;
import com.bosch.mtprotocol.glm100C.frame.MtBaseFrame;

import app.msg.MessageFormatter;

public class TraceDataFrameFactory implements MtFrameFactory, MtFrameConstants {

    @Override
    public MtFrame createFrame(MtMessage message) {
        if (!(message instanceof TraceDataOutputMessage)) {
            throw new IllegalArgumentException(MessageFormatter.format("Can't create MtFrame from ", message));
        }

        TraceDataOutputMessage traceDataMessage = (TraceDataOutputMessage) message;

        MtBaseFrame mtBaseFrame = new MtBaseFrame(192, (byte) 0x2E);

        // The int is narrowed to short, which keeps only its low 16 bits: an offset of 70000 goes
        // out as 4464.
        mtBaseFrame.pushUint16ToData((short) traceDataMessage.getOffsetRequestedTraceData());
        mtBaseFrame.pushUint16ToData((short) traceDataMessage.getSizeRequestedTraceData());

        return mtBaseFrame;
    }
}
