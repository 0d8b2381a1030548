/*
 * Plain holder of the range of a trace data request; the setters accept any int, negative values
 * included, and nothing here checks offset against size.
 */
package com.bosch.mtprotocol.general.message.trace_data;

import com.bosch.mtprotocol.MtMessage;

/**
 * Asks the tool for a piece of its trace data: sizeRequestedTraceData bytes from
 * offsetRequestedTraceData on.
 */
public class TraceDataOutputMessage implements MtMessage {
    /**
     * Both values stay 0 until set.
     */
    private int offsetRequestedTraceData;
    private int sizeRequestedTraceData;

    public int getOffsetRequestedTraceData() {
        return offsetRequestedTraceData;
    }

    public void setOffsetRequestedTraceData(int offsetRequestedTraceData) {
        this.offsetRequestedTraceData = offsetRequestedTraceData;
    }

    public int getSizeRequestedTraceData() {
        return sizeRequestedTraceData;
    }

    public void setSizeRequestedTraceData(int sizeRequestedTraceData) {
        this.sizeRequestedTraceData = sizeRequestedTraceData;
    }

    @Override
    public String toString() {
        // Shows both values, for logging the request.
        return "TraceDataOutputMessage: offset = " + offsetRequestedTraceData + "; size = " + sizeRequestedTraceData;
    }
}
