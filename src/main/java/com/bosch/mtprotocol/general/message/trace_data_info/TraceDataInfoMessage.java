/*
 * Holds the decoded fields of a trace data info frame: a three-part version, a payload size, an
 * erase cycle count and a CRC-32 value. TraceDataInfoMessageFactory fills each field through the
 * setters.
 */
package com.bosch.mtprotocol.general.message.trace_data_info;

import com.bosch.mtprotocol.MtMessage;

public class TraceDataInfoMessage implements MtMessage {
    /**
     * The three version parts are each filled from one byte of the payload.
     */
    private int traceDataVersionMain;
    private int traceDataVersionSub;
    private int traceDataVersionBug;
    private int payloadSize;
    private int nrOfEraseCycles;
    /**
     * Stored as a signed int, so a CRC with its top bit set prints as a negative number in
     * toString.
     */
    private int payloadCrc32;

    public int getTraceDataVersionMain() {
        return traceDataVersionMain;
    }

    public int getTraceDataVersionSub() {
        return traceDataVersionSub;
    }

    public int getTraceDataVersionBug() {
        return traceDataVersionBug;
    }

    public int getPayloadSize() {
        return payloadSize;
    }

    public int getNrOfEraseCycles() {
        return nrOfEraseCycles;
    }

    public int getPayloadCrc32() {
        return payloadCrc32;
    }

    public void setTraceDataVersionMain(int traceDataVersionMain) {
        this.traceDataVersionMain = traceDataVersionMain;
    }

    public void setTraceDataVersionSub(int traceDataVersionSub) {
        this.traceDataVersionSub = traceDataVersionSub;
    }

    public void setTraceDataVersionBug(int traceDataVersionBug) {
        this.traceDataVersionBug = traceDataVersionBug;
    }

    public void setPayloadSize(int payloadSize) {
        this.payloadSize = payloadSize;
    }

    public void setNrOfEraseCycles(int nrOfEraseCycles) {
        this.nrOfEraseCycles = nrOfEraseCycles;
    }

    public void setPayloadCrc32(int payloadCrc32) {
        this.payloadCrc32 = payloadCrc32;
    }

    @Override
    public String toString() {
        // The leading string literal makes each '.' a character appended to text rather than added
        // to the ints, so versions 1, 2 and 3 print as 1.2.3.
        return "Trace Data Version = " + traceDataVersionMain + '.' + traceDataVersionSub + '.' + traceDataVersionBug +
                "; Payload Size = " + payloadSize +
                "; Number of Erase Cycles = " + nrOfEraseCycles +
                "; CRC 32 of Complete Payload = " + payloadCrc32;
    }
}
