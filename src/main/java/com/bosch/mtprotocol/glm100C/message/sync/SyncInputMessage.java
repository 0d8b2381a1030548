/*
 * Holds one decoded sync container as plain fields, each with a getter and a setter, so a parser
 * fills it and a caller reads it back; the class itself checks and derives nothing. Integer state
 * (mode, references, unit, battery, temperature, laser, errors, list index, timestamp) sits in int
 * fields, and measured values sit in float fields. SyncListInputMessage collects several of these
 * in one list.
 */
package com.bosch.mtprotocol.glm100C.message.sync;

import com.bosch.mtprotocol.MtMessage;

/**
 * A sync container: one measurement of a GLM 100-type tool with its mode, references, unit,
 * battery, temperature, result, up to three distances and an angle, its age in seconds since the
 * tool's first start (timestamp) and its index in the tool's list.
 */
public class SyncInputMessage implements MtMessage {
    /**
     * Uses the sync-container numbering. EDCInputMessage.turnEDCModeToSyncMode gives it from an
     * EDC mode: EDC mode 4 becomes 2, EDC modes 8 and 9 both become 4, and unlisted modes give 0.
     */
    private int mode;
    private int calcIndicator;
    private int distReference;
    private int angleReference;
    private int configUnits;
    /**
     * Battery value as sent; no unit or scaling is applied here.
     */
    private int soc;
    private int temperature;
    private int laserOn;
    private int errors;
    /**
     * Compare with SettingsMessage.lastUsedListIndex, which names the newest stored index.
     */
    private int measListIndex;
    /**
     * A plain int here, unlike EDCInputMessage, where devMode 57 carries the timestamp in the bits
     * of a float result.
     */
    private int timestamp;
    private float result;
    private float distance1;
    private float distance2;
    private float distance3;
    /**
     * Each float field is 0.0 until set, so an unset distance cannot be told apart from a measured
     * zero.
     */
    private float angle;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getCalcIndicator() {
        return calcIndicator;
    }

    public void setCalcIndicator(int calcIndicator) {
        this.calcIndicator = calcIndicator;
    }

    public int getDistReference() {
        return distReference;
    }

    public void setDistReference(int distReference) {
        this.distReference = distReference;
    }

    public int getAngleReference() {
        return angleReference;
    }

    public void setAngleReference(int angleReference) {
        this.angleReference = angleReference;
    }

    public int getConfigUnits() {
        return configUnits;
    }

    public void setConfigUnits(int configUnits) {
        this.configUnits = configUnits;
    }

    public int getSoc() {
        return soc;
    }

    public void setSoc(int soc) {
        this.soc = soc;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getLaserOn() {
        return laserOn;
    }

    public void setLaserOn(int laserOn) {
        this.laserOn = laserOn;
    }

    public int getErrors() {
        return errors;
    }

    public void setErrors(int errors) {
        this.errors = errors;
    }

    public int getMeasListIndex() {
        return measListIndex;
    }

    public void setMeasListIndex(int measListIndex) {
        this.measListIndex = measListIndex;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public float getResult() {
        return result;
    }

    public void setResult(float result) {
        this.result = result;
    }

    public float getDistance1() {
        return distance1;
    }

    public void setDistance1(float distance1) {
        this.distance1 = distance1;
    }

    public float getDistance2() {
        return distance2;
    }

    public void setDistance2(float distance2) {
        this.distance2 = distance2;
    }

    public float getDistance3() {
        return distance3;
    }

    public void setDistance3(float distance3) {
        this.distance3 = distance3;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    @Override
    public String toString() {
        // Prints the three distances joined by slashes, for example 1.5/0.0/0.0 when only the
        // first is set.
        return "SyncInputMessage: mode = " + mode + "; calcIndicator = " + calcIndicator + "; distReference = "
                + distReference + "; angleReference = " + angleReference + "; configUnits = " + configUnits
                + "; soc = " + soc + "; temperature = " + temperature + "; laserOn = " + laserOn + "; errors = "
                + errors + "; measListIndex = " + measListIndex + "; timestamp = " + timestamp + "; result = "
                + result + "; distances = " + distance1 + "/" + distance2 + "/" + distance3 + "; angle = " + angle;
    }
}
