/*
 * Decodes a received MtBaseFrame into an RTCTimestampMessage by reading one 32-bit value from its
 * payload.
 */
package com.bosch.mtprotocol.general.message.rtc;

import com.bosch.mtprotocol.MtFrame;
import com.bosch.mtprotocol.MtMessage;
import com.bosch.mtprotocol.MtMessageFactory;
import com.bosch.mtprotocol.glm100C.frame.MtBaseFrame;

public class RTCTimestampMessageFactory implements MtMessageFactory {

    @Override
    public MtMessage createMessage(MtFrame frame) {
        if (!(frame instanceof MtBaseFrame)) {
            throw new IllegalArgumentException("Can't create RTCTimestampMessage from " + frame);
        }

        MtBaseFrame mtBaseFrame = (MtBaseFrame) frame;

        // reset() is called before the pop, so the read does not depend on anything read from this
        // frame earlier.
        mtBaseFrame.reset();

        RTCTimestampMessage message = new RTCTimestampMessage();
        message.setRtcTimestamp(mtBaseFrame.popUint32FromPayloadData());

        return message;
    }
}
