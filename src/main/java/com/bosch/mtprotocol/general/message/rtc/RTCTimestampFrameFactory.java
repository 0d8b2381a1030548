/*
 * Encodes an RTCTimestampMessage into an outgoing MtBaseFrame whose data is the timestamp alone.
 * RTCTimestampMessageFactory decodes that same single 32-bit field.
 */
package com.bosch.mtprotocol.general.message.rtc;

import com.bosch.mtprotocol.MtFrame;
import com.bosch.mtprotocol.MtFrameFactory;
import com.bosch.mtprotocol.MtMessage;
import com.bosch.mtprotocol.glm100C.MtFrameConstants;
import com.bosch.mtprotocol.glm100C.frame.MtBaseFrame;

import app.msg.MessageFormatter;

public class RTCTimestampFrameFactory implements MtFrameFactory, MtFrameConstants {

    @Override
    public MtFrame createFrame(MtMessage message) {
        // Any other message type is rejected rather than encoded.
        if (!(message instanceof RTCTimestampMessage)) {
            throw new IllegalArgumentException(MessageFormatter.format("Can't create MtFrame from ", message));
        }

        RTCTimestampMessage rtcTimestampMessage = (RTCTimestampMessage) message;

        // Uses the same first constructor value as TraceDataFrameFactory, with a different second
        // one.
        MtBaseFrame mtBaseFrame = new MtBaseFrame(192, (byte) 0x10);

        mtBaseFrame.pushUint32ToData(rtcTimestampMessage.getRtcTimestamp());

        return mtBaseFrame;
    }
}
