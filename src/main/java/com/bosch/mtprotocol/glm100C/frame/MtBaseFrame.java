package com.bosch.mtprotocol.glm100C.frame;

import com.bosch.mtprotocol.MtFrame;
import com.bosch.mtprotocol.glm100C.MtFrameConstants;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * A GLM frame ({@link MtFrameConstants}): mode, command and a payload that is written with the
 * push methods and read back in the same order with the pop methods; {@link #reset()} rewinds the
 * read position.
 */
public class MtBaseFrame implements MtFrame, MtFrameConstants {
    private final int mode;
    private final int command;
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();
    private byte[] payload;
    private int readPosition;

    public MtBaseFrame(int mode, int command) {
        this.mode = mode & 0xFF;
        this.command = command & 0xFF;
    }

    public MtBaseFrame(int mode, int command, byte[] payload) {
        this(mode, command);
        data.write(payload, 0, payload.length);
    }

    public int getMode() {
        return mode;
    }

    @Override
    public int getCommand() {
        return command;
    }

    public void pushUint8ToData(byte value) {
        data.write(value & 0xFF);
        payload = null;
    }

    public void pushUint16ToData(short value) {
        pushUint8ToData((byte) value);
        pushUint8ToData((byte) (value >> 8));
    }

    public void pushUint32ToData(int value) {
        pushUint16ToData((short) value);
        pushUint16ToData((short) (value >> 16));
    }

    public void pushFloatToData(float value) {
        pushUint32ToData(Float.floatToIntBits(value));
    }

    public byte[] getPayloadData() {
        if (payload == null) {
            payload = data.toByteArray();
        }
        return payload;
    }

    public int getPayloadLength() {
        return getPayloadData().length;
    }

    /**
     * Rewinds the pop methods to the first payload byte.
     */
    public void reset() {
        readPosition = 0;
    }

    /**
     * Pops read past the end of the payload give 0, so a shorter answer of an older tool reads its
     * missing trailing fields as 0.
     */
    public byte popUint8FromPayloadData() {
        byte[] bytes = getPayloadData();
        if (readPosition >= bytes.length) {
            readPosition++;
            return 0;
        }
        return bytes[readPosition++];
    }

    public int popUint16FromPayloadData() {
        int low = popUint8FromPayloadData() & 0xFF;
        int high = popUint8FromPayloadData() & 0xFF;
        return low | (high << 8);
    }

    public int popUint32FromPayloadData() {
        int low = popUint16FromPayloadData();
        int high = popUint16FromPayloadData();
        return low | (high << 16);
    }

    public float popFloatFromPayloadData() {
        return Float.intBitsToFloat(popUint32FromPayloadData());
    }

    @Override
    public byte[] toByteArray() {
        byte[] bytes = getPayloadData();
        byte[] frame = new byte[FRAME_HEADER_LENGTH + bytes.length + 1];
        frame[0] = (byte) mode;
        frame[1] = (byte) command;
        frame[2] = (byte) bytes.length;
        System.arraycopy(bytes, 0, frame, FRAME_HEADER_LENGTH, bytes.length);
        frame[frame.length - 1] = crc8(frame, 0, frame.length - 1);
        return frame;
    }

    /**
     * CRC-8 with polynomial {@link #CRC_POLYNOMIAL} and start value {@link #CRC_START}.
     */
    public static byte crc8(byte[] bytes, int offset, int length) {
        int crc = CRC_START;
        for (int i = offset; i < offset + length; i++) {
            crc ^= bytes[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ CRC_POLYNOMIAL) & 0xFF : (crc << 1) & 0xFF;
            }
        }
        return (byte) crc;
    }

    /**
     * Length of the complete frame that starts at offset, or -1 while its header is incomplete.
     */
    public static int frameLength(byte[] buffer, int offset, int available) {
        if (available < FRAME_HEADER_LENGTH) {
            return -1;
        }
        return FRAME_HEADER_LENGTH + (buffer[offset + 2] & 0xFF) + 1;
    }

    /**
     * Reads one complete frame; null when its checksum does not match.
     */
    public static MtBaseFrame parse(byte[] buffer, int offset) {
        int length = FRAME_HEADER_LENGTH + (buffer[offset + 2] & 0xFF);
        if (crc8(buffer, offset, length) != buffer[offset + length]) {
            return null;
        }
        return new MtBaseFrame(buffer[offset], buffer[offset + 1],
                Arrays.copyOfRange(buffer, offset + FRAME_HEADER_LENGTH, offset + length));
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("MtBaseFrame mode=").append(mode).append(" command=").append(command).append(" data=");
        for (byte b : getPayloadData()) {
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }
}
