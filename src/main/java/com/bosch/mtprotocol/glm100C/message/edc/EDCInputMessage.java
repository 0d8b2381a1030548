package com.bosch.mtprotocol.glm100C.message.edc;

import com.bosch.mtprotocol.MtMessage;

/**
 * A result the tool sends in EDC mode: the measuring mode (devMode), the reference edge, the id of
 * the measurement it belongs to, the result and two component values, and the laser state.
 * Multi-part measurements arrive as several messages with one measID. devMode 57 carries a
 * timestamp (seconds, as the bits of result).
 */
public class EDCInputMessage implements MtMessage {
    /** EDC mode to sync-container mode, by index; modes not listed map to 0. */
    private static final int[][] MODE_MAP = {
            {1, 1}, {2, 6}, {4, 2}, {7, 3}, {8, 4}, {9, 4}, {10, 7}, {11, 8}, {13, 9}, {15, 10},
            {26, 14}, {29, 29}, {31, 31}, {35, 35}
    };

    private int devMode;
    private int refEdge;
    private int measID;
    private float result;
    private float comp1;
    private float comp2;
    private int laserOn;

    public static int turnEDCModeToSyncMode(int edcMode) {
        for (int[] pair : MODE_MAP) {
            if (pair[0] == edcMode) {
                return pair[1];
            }
        }
        return 0;
    }

    public static int turnSyncModeToEDCMode(int syncMode) {
        for (int[] pair : MODE_MAP) {
            if (pair[1] == syncMode) {
                return pair[0];
            }
        }
        return 0;
    }

    /**
     * The tool sends integers such as timestamps in a float field; this reads its bits back.
     */
    public static int mtCastFromFloatToInt(float value) {
        return Float.floatToRawIntBits(value);
    }

    public static float mtCastFromIntToFloat(int value) {
        return Float.intBitsToFloat(value);
    }

    public int getDevMode() {
        return devMode;
    }

    public void setDevMode(int devMode) {
        this.devMode = devMode;
    }

    public int getRefEdge() {
        return refEdge;
    }

    public void setRefEdge(int refEdge) {
        this.refEdge = refEdge;
    }

    public int getMeasID() {
        return measID;
    }

    public void setMeasID(int measID) {
        this.measID = measID;
    }

    public float getResult() {
        return result;
    }

    public void setResult(float result) {
        this.result = result;
    }

    public float getComp1() {
        return comp1;
    }

    public void setComp1(float comp1) {
        this.comp1 = comp1;
    }

    public float getComp2() {
        return comp2;
    }

    public void setComp2(float comp2) {
        this.comp2 = comp2;
    }

    public int getLaserOn() {
        return laserOn;
    }

    public void setLaserOn(int laserOn) {
        this.laserOn = laserOn;
    }

    @Override
    public String toString() {
        return "EDCInputMessage: devMode = " + devMode + "; refEdge = " + refEdge + "; measID = " + measID
                + "; result = " + result + "; comp1 = " + comp1 + "; comp2 = " + comp2 + "; laserOn = " + laserOn;
    }
}
