/*
 * Turns a system-state frame payload into a SystemStateHulkInputMessage. createMessage accepts
 * only an MtBaseFrame, calls reset on it, and hands it to createSystemStateHulkInputMessage. That
 * method pops nine bytes in a fixed order: two bit-packed status bytes, then one-byte, one-byte,
 * two-byte, one-byte, one-byte and one-byte values. Each pop depends on the ones before it, so
 * moving or removing a read shifts every later field.
 */
package com.bosch.mtprotocol.linelaser.message.SystemStatesHulk;

import com.bosch.mtprotocol.MtFrame;
import com.bosch.mtprotocol.MtMessage;
import com.bosch.mtprotocol.MtMessageFactory;
import com.bosch.mtprotocol.glm100C.frame.MtBaseFrame;
import com.bosch.mtprotocol.type.field.BitField;
import com.bosch.mtprotocol.type.field.Field;

public class SystemStateHulkMessageFactory implements MtMessageFactory {

    @Override
    public MtMessage createMessage(MtFrame frame) {
        // The payload pop methods used below exist only on MtBaseFrame, so any other frame type is
        // rejected.
        if (!(frame instanceof MtBaseFrame)) {
            throw new IllegalArgumentException("Can't create SystemStateMessageHulkFactory from " + frame);
        }
        MtBaseFrame mtFrame = (MtBaseFrame) frame;

        // Calling createSystemStateHulkInputMessage directly skips this reset, which leaves the
        // caller in charge of the frame's read position.
        mtFrame.reset();
        return createSystemStateHulkInputMessage(mtFrame);
    }

    public SystemStateHulkInputMessage createSystemStateHulkInputMessage(MtBaseFrame mtFrame) {

        SystemStateHulkInputMessage systemStateHulkInputMessage = new SystemStateHulkInputMessage();

        HulkDeviceStatus hulkDeviceStatus = new HulkDeviceStatus();
        // Byte 0 is split by the declared Field widths: 1 + 1 + 6 = 8 bits.
        hulkDeviceStatus.setByte(mtFrame.popUint8FromPayloadData());
        systemStateHulkInputMessage.setOol(hulkDeviceStatus.ool.getValue());
        systemStateHulkInputMessage.setPowerSaveMode(hulkDeviceStatus.powerSaveMode.getValue());

        LaserModeStatus laserModeStatus = new LaserModeStatus();
        // Byte 1 gives three one-bit laser flags and five reserved bits.
        laserModeStatus.setByte(mtFrame.popUint8FromPayloadData());
        systemStateHulkInputMessage.setLaser0(laserModeStatus.laser0.getValue());
        systemStateHulkInputMessage.setLaser1(laserModeStatus.laser1.getValue());
        systemStateHulkInputMessage.setLaser2(laserModeStatus.laser2.getValue());

        systemStateHulkInputMessage.setBatteryType(mtFrame.popUint8FromPayloadData());
        systemStateHulkInputMessage.setLedBatStatus(mtFrame.popUint8FromPayloadData());

        // Bytes 4 and 5, so battery comes from byte 6 and batTemperature from byte 8.
        systemStateHulkInputMessage.setBatVoltage(mtFrame.popUint16FromPayloadData());

        systemStateHulkInputMessage.setBattery(mtFrame.popUint8FromPayloadData());
        systemStateHulkInputMessage.setTemperature(mtFrame.popUint8FromPayloadData());
        systemStateHulkInputMessage.setBatTemperature(mtFrame.popUint8FromPayloadData());

        return systemStateHulkInputMessage;
    }

    class HulkDeviceStatus extends BitField {
        public Field ool = new Field(this, 1);
        public Field powerSaveMode = new Field(this, 1);
        /**
         * Declared only to fill the byte to 8 bits; its value is never copied into the message.
         */
        public Field reserved = new Field(this, 6);
    }

    class LaserModeStatus extends BitField {
        public Field laser0 = new Field(this, 1);
        public Field laser1 = new Field(this, 1);
        public Field laser2 = new Field(this, 1);
        /**
         * Pads the laser byte to 8 bits: 1 + 1 + 1 + 5 = 8.
         */
        public Field reserved = new Field(this, 5);
    }

}
