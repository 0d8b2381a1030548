package com.bosch.mtprotocol.glm100C;

/**
 * Wire layout of a GLM frame: {@code [mode][command][length][payload ...][crc8]}. Requests from
 * the app use mode {@link #FRAME_MODE_REQUEST}; the tool answers and pushes with
 * {@link #FRAME_MODE_RESPONSE} (or an error status). The CRC-8 (polynomial 0xA6, start 0xAA) runs
 * over every byte before it. Multi-byte payload values are little endian.
 */
public interface MtFrameConstants {
    int FRAME_MODE_REQUEST = 0xC0;
    int FRAME_MODE_RESPONSE = 0x00;
    int FRAME_HEADER_LENGTH = 3;
    int FRAME_MAX_PAYLOAD = 255;
    int CRC_POLYNOMIAL = 0xA6;
    int CRC_START = 0xAA;

    /** Settings read (empty payload) and settings answer. */
    int CMD_GET_SETTINGS = 0x53;
    /** Settings write; the tool answers with a simple message carrying this command. */
    int CMD_SET_SETTINGS = 0x54;
    /** External device control (EDC) request and EDC data pushed by the tool. */
    int CMD_EDC = 0x55;
    /** Sync container request and sync container pushed by the tool. */
    int CMD_SYNC = 0x56;
    /** Range of stored sync containers. */
    int CMD_SYNC_LIST = 0x57;
    /** Remote trigger of a tool button. */
    int CMD_EDC_REMOTE_TRIGGER = 0x58;
}
