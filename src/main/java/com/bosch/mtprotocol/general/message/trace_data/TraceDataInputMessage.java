package com.bosch.mtprotocol.general.message.trace_data;

import com.bosch.mtprotocol.MtMessage;

/**
 * A piece of the tool's trace data, kept as the raw payload bytes.
 */
public class TraceDataInputMessage implements MtMessage {
    private byte[] rawData = new byte[0];

    public byte[] getRawData() {
        return rawData;
    }

    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }

    @Override
    public String toString() {
        return "TraceDataInputMessage: " + rawData.length + " bytes";
    }
}
