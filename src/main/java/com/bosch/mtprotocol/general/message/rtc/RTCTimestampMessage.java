/*
 * Carries a single timestamp value between the RTC frame and message factories.
 */
package com.bosch.mtprotocol.general.message.rtc;

import com.bosch.mtprotocol.MtMessage;

public class RTCTimestampMessage implements MtMessage {
    /**
     * A 32-bit value with its top bit set reads as negative here.
     */
    private int rtcTimestamp;

    public int getRtcTimestamp() {
        return rtcTimestamp;
    }

    public void setRtcTimestamp(int rtcTimestamp) {
        this.rtcTimestamp = rtcTimestamp;
    }

    @Override
    public String toString() {
        return "Seconds since epoch " + rtcTimestamp;
    }
}
