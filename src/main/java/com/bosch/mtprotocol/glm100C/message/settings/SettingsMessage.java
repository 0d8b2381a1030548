/*
 * Carries the tool's settings as eight plain int fields, each with a getter and a setter. Nothing
 * is checked or derived, so the same object serves as the parsed answer of a read and as the
 * values for a write. Every field is 0 until a setter runs, and toString prints all of them on one
 * line.
 */
package com.bosch.mtprotocol.glm100C.message.settings;

import com.bosch.mtprotocol.MtMessage;

/**
 * The tool's settings; read from the tool, or written to it (the tool then acknowledges with a
 * simple message of command 84). lastUsedListIndex is the index of the newest stored measurement.
 */
public class SettingsMessage implements MtMessage {
    /**
     * Flags such as this are int, not boolean, so any value given is stored as is; the shown code
     * does not limit them to 0 and 1.
     */
    private int spiritLevelEnabled;
    private int dispRotationEnabled;
    private int speakerEnabled;
    private int laserPointerEnabled;
    private int backlightMode;
    private int angleUnit;
    private int measurementUnit;
    /**
     * Stored as given; nothing here checks it against the range of a list request.
     */
    private int lastUsedListIndex;

    public int getSpiritLevelEnabled() {
        return spiritLevelEnabled;
    }

    public void setSpiritLevelEnabled(int spiritLevelEnabled) {
        this.spiritLevelEnabled = spiritLevelEnabled;
    }

    public int getDispRotationEnabled() {
        return dispRotationEnabled;
    }

    public void setDispRotationEnabled(int dispRotationEnabled) {
        this.dispRotationEnabled = dispRotationEnabled;
    }

    public int getSpeakerEnabled() {
        return speakerEnabled;
    }

    public void setSpeakerEnabled(int speakerEnabled) {
        this.speakerEnabled = speakerEnabled;
    }

    public int getLaserPointerEnabled() {
        return laserPointerEnabled;
    }

    public void setLaserPointerEnabled(int laserPointerEnabled) {
        this.laserPointerEnabled = laserPointerEnabled;
    }

    public int getBacklightMode() {
        return backlightMode;
    }

    public void setBacklightMode(int backlightMode) {
        this.backlightMode = backlightMode;
    }

    public int getAngleUnit() {
        return angleUnit;
    }

    public void setAngleUnit(int angleUnit) {
        this.angleUnit = angleUnit;
    }

    public int getMeasurementUnit() {
        return measurementUnit;
    }

    public void setMeasurementUnit(int measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    public int getLastUsedListIndex() {
        return lastUsedListIndex;
    }

    public void setLastUsedListIndex(int lastUsedListIndex) {
        this.lastUsedListIndex = lastUsedListIndex;
    }

    @Override
    public String toString() {
        // Drops Enabled from the flag names and prints backlightMode as backlight, so the log text
        // differs from the field names.
        return "SettingsMessage: spiritLevel = " + spiritLevelEnabled + "; dispRotation = " + dispRotationEnabled
                + "; speaker = " + speakerEnabled + "; laserPointer = " + laserPointerEnabled + "; backlight = "
                + backlightMode + "; angleUnit = " + angleUnit + "; measurementUnit = " + measurementUnit
                + "; lastUsedListIndex = " + lastUsedListIndex;
    }
}
