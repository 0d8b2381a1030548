/*
 * Decodes a received MtBaseFrame into a TraceDataInfoMessage by reading six fields from the
 * payload in a fixed order.
 */
package com.bosch.mtprotocol.general.message.trace_data_info;

import com.bosch.mtprotocol.MtFrame;
import com.bosch.mtprotocol.MtMessage;
import com.bosch.mtprotocol.MtMessageFactory;
import com.bosch.mtprotocol.glm100C.frame.MtBaseFrame;
import com.bosch.mtprotocol.util.CastUtil;

public class TraceDataInfoMessageFactory implements MtMessageFactory {

    @Override
    public MtMessage createMessage(MtFrame frame) {
        if (!(frame instanceof MtBaseFrame)) {
            throw new IllegalArgumentException("Can't create TraceDataInfoMessage from " + frame);
        }

        MtBaseFrame mtBaseFrame = (MtBaseFrame) frame;

        // reset() comes before the first pop, so these reads do not depend on earlier ones.
        mtBaseFrame.reset();

        TraceDataInfoMessage message = new TraceDataInfoMessage();
        // The payload is read as three single bytes for the version, two 16-bit values and a
        // 32-bit CRC, eleven bytes in all. Reordering these lines would assign values to the wrong
        // fields.
        message.setTraceDataVersionMain(CastUtil.uByteToInt(mtBaseFrame.popUint8FromPayloadData()));
        message.setTraceDataVersionSub(CastUtil.uByteToInt(mtBaseFrame.popUint8FromPayloadData()));
        message.setTraceDataVersionBug(CastUtil.uByteToInt(mtBaseFrame.popUint8FromPayloadData()));
        message.setPayloadSize(mtBaseFrame.popUint16FromPayloadData());
        message.setNrOfEraseCycles(mtBaseFrame.popUint16FromPayloadData());
        message.setPayloadCrc32(mtBaseFrame.popUint32FromPayloadData());

        return message;
    }
}
