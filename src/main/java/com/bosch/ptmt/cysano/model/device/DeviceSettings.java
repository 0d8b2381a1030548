/*
 * Holds a copy of the settings values read from a SettingsMessage, one int per setting, taken over
 * unchanged. The private no-argument constructor leaves every field at 0 and is only reached
 * through the message constructor. Instances therefore start from a message and can then be
 * adjusted through the setters.
 */
package com.bosch.ptmt.cysano.model.device;

import com.bosch.mtprotocol.glm100C.message.settings.SettingsMessage;

import java.io.Serializable;

public class DeviceSettings implements Serializable {

    /**
     * A fixed id lets Java serialization accept stored instances as long as the field layout
     * matches.
     */
    private static final long serialVersionUID = 1L;

    private int spiritLevelEnabled;
    private int dispRotationEnabled;
    private int speakerEnabled;
    private int laserPointerEnabled;
    private int backlightMode;
    private int angleUnit;
    private int measurementUnit;
    private DeviceSettings() {
    }

    /**
     * Copies each getter's value as it is, with no range check or unit conversion, so each number
     * means what it means in the message.
     */
    public DeviceSettings(SettingsMessage settingsMessage) {

        this();
        spiritLevelEnabled = settingsMessage.getSpiritLevelEnabled();
        dispRotationEnabled = settingsMessage.getDispRotationEnabled();
        speakerEnabled = settingsMessage.getSpeakerEnabled();
        laserPointerEnabled = settingsMessage.getLaserPointerEnabled();
        backlightMode = settingsMessage.getBacklightMode();
        angleUnit = settingsMessage.getAngleUnit();
        measurementUnit = settingsMessage.getMeasurementUnit();
    }

    public int getAngleUnit() {
        return angleUnit;
    }

    public int getBacklightMode() {
        return backlightMode;
    }

    public int getDispRotationEnabled() {
        return dispRotationEnabled;
    }

    public int getLaserPointerEnabled() {
        return laserPointerEnabled;
    }

    public int getMeasurementUnit() {
        return measurementUnit;
    }

    public int getSpeakerEnabled() {
        return speakerEnabled;
    }

    public int getSpiritLevelEnabled() {
        return spiritLevelEnabled;
    }

    public void setAngleUnit(int angleUnit) {
        this.angleUnit = angleUnit;
    }

    public void setBacklightMode(int backlightMode) {
        this.backlightMode = backlightMode;
    }

    public void setDispRotationEnabled(int dispRotationEnabled) {
        this.dispRotationEnabled = dispRotationEnabled;
    }

    public void setLaserPointerEnabled(int laserPointerEnabled) {
        this.laserPointerEnabled = laserPointerEnabled;
    }

    public void setMeasurementUnit(int measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    public void setSpeakerEnabled(int speakerEnabled) {
        this.speakerEnabled = speakerEnabled;
    }

    public void setSpiritLevelEnabled(int spiritLevelEnabled) {
        this.spiritLevelEnabled = spiritLevelEnabled;
    }
}
