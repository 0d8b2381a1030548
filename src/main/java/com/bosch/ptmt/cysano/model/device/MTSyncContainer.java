/*
 * Holds one device reading in a single layout, filled from either a sync message or an EDC
 * message. The sync constructor copies every field across. The EDC constructor first zeroes the
 * fields, then routes the EDC mode, reference edge, result and up to two components into the sync
 * fields according to the EDC mode. Most setters are private, so after construction only the three
 * distances and the laser state can change; every value is read through getters.
 */
package com.bosch.ptmt.cysano.model.device;

import com.bosch.mtprotocol.glm100C.message.edc.EDCInputMessage;
import com.bosch.mtprotocol.glm100C.message.sync.SyncInputMessage;

import java.io.Serializable;

public class MTSyncContainer implements Serializable {

    private static final long serialVersionUID = 1L;

    private int mode;
    private int calcIndicator;
    private int distReference;
    private int angleReference;
    private int configUnits;
    private int soc;
    private int temperature;
    private float result;
    private float distance1;
    private float distance2;
    private float distance3;
    private float angle;
    private int timestamp;
    private int laserOn;
    private int errors;
    private int measListIndex;

    public MTSyncContainer() {
    }

    /**
     * One-to-one copy of each field of the sync message.
     */
    public MTSyncContainer(SyncInputMessage syncInputMsg) {
        setMode(syncInputMsg.getMode());
        setCalcIndicator(syncInputMsg.getCalcIndicator());
        setDistReference(syncInputMsg.getDistReference());
        setAngleReference(syncInputMsg.getAngleReference());
        setConfigUnits(syncInputMsg.getConfigUnits());
        setSoc(syncInputMsg.getSoc());
        setTemperature(syncInputMsg.getTemperature());
        setResult(syncInputMsg.getResult());
        setDistance1(syncInputMsg.getDistance1());
        setDistance2(syncInputMsg.getDistance2());
        setDistance3(syncInputMsg.getDistance3());
        setAngle(syncInputMsg.getAngle());
        setTimestamp(syncInputMsg.getTimestamp());
        setLaserOn(syncInputMsg.getLaserOn());
        setErrors(syncInputMsg.getErrors());
        setMeasListIndex(syncInputMsg.getMeasListIndex());
    }

    public MTSyncContainer(EDCInputMessage edcInputMsg) {

        // Zeroes every value first, because the switch below fills only the ones the EDC mode
        // carries and callers get 0 for the rest; distReference keeps its default 0 unless set
        // below.
        setAngleReference(0);
        setConfigUnits(0);
        setAngle(0f);
        setMeasListIndex(0);
        setTimestamp(0);
        setTemperature(0);
        setSoc(0);
        setResult(0f);
        setDistance1(0f);
        setDistance2(0f);
        setDistance3(0f);
        setCalcIndicator(0);
        setErrors(0);
        setLaserOn(edcInputMsg.getLaserOn());

        // For EDC modes 8, 9 and 61 the reference edge goes to angleReference; for every other
        // mode it goes to distReference.
        int edcMode = edcInputMsg.getDevMode();
        if (8 == edcMode
                || 9 == edcMode
                || 61 == edcMode) {
            setAngleReference(edcInputMsg.getRefEdge());
        } else {
            setDistReference(edcInputMsg.getRefEdge());
        }

        // The translated mode is the default. The switch has to follow this call because several
        // cases replace it; for example 22 keeps its own number and 23 becomes 0.
        setMode(EDCInputMessage.turnEDCModeToSyncMode(edcMode));

        switch (edcMode) {
            case 1:
            case 8:
            case 9:
                setResult(edcInputMsg.getResult());
                break;
            // Mode 2 stores the components crosswise: comp2 becomes distance1 and comp1 becomes
            // distance2.
            case 2:
                setResult(edcInputMsg.getResult());
                setDistance1(edcInputMsg.getComp2());
                setDistance2(edcInputMsg.getComp1());
                break;
            case 3:
            case 5:
            case 12:
            case 14:
            case 24:
                setDistance1(edcInputMsg.getComp1());
                break;
            case 4:
            case 10:
            case 11:
                setResult(edcInputMsg.getResult());
                setDistance1(edcInputMsg.getComp1());
                setDistance2(edcInputMsg.getComp2());
                break;
            case 6:
            case 25:
                setDistance2(edcInputMsg.getComp1());
                break;
            case 7:
            case 26:
                setResult(edcInputMsg.getResult());
                setDistance3(edcInputMsg.getComp1());
                break;
            case 13:
            case 15:
                setResult(edcInputMsg.getResult());
                setDistance2(edcInputMsg.getComp1());
                setDistance3(edcInputMsg.getComp2());
                break;
            // Modes 16, 18 and 20 set calcIndicator to 1, and 17, 19 and 21 set it to 2; both
            // groups keep the result and the two components in order.
            case 16:
            case 18:
            case 20:
                setCalcIndicator(1);
                setResult(edcInputMsg.getResult());
                setDistance1(edcInputMsg.getComp1());
                setDistance2(edcInputMsg.getComp2());
                break;
            case 17:
            case 19:
            case 21:
                setCalcIndicator(2);
                setResult(edcInputMsg.getResult());
                setDistance1(edcInputMsg.getComp1());
                setDistance2(edcInputMsg.getComp2());
                break;
            case 22:
                setMode(edcMode);
                setResult(edcInputMsg.getResult());
                setDistance1(edcInputMsg.getComp1());
                setDistance2(edcInputMsg.getComp2());
                break;
            case 23:
                // just ignore
                setMode(0);
                break;
            // Modes outside the outer cases land here. Those that are also absent from the inner
            // switch, such as 0, keep only the translated mode, the laser state, the reference
            // edge and zeros.
            default:
                switch (edcMode) {
                    // Mode 59 sets mode 0 and takes soc from result and temperature from comp1,
                    // both truncated toward zero; for example 87.9 gives 87.
                    case 59:
                        setMode(0);
                        setSoc((int) edcInputMsg.getResult());
                        setTemperature((int) edcInputMsg.getComp1());
                        break;
                    // Mode 60 carries another EDC mode number in result. A whole value such as 4.0
                    // is cast directly to 4, any other value goes through mtCastFromFloatToInt,
                    // and the outcome is translated like the main mode.
                    case 60:
                        double resDouble = edcInputMsg.getResult();
                        if (resDouble == Math.floor(resDouble)) {
                            setMode(EDCInputMessage.turnEDCModeToSyncMode((int) edcInputMsg.getResult()));
                        } else {
                            setMode(EDCInputMessage.turnEDCModeToSyncMode(EDCInputMessage.mtCastFromFloatToInt(edcInputMsg
                                    .getResult())));
                        }
                        break;
                    case 61:
                        setMode(61);
                        break;
                    case 62:
                        setMode(62);
                        break;
                    // Mode 63 keeps its own number and takes errors from result, truncated to an
                    // int.
                    case 63:
                        setMode(63);
                        setErrors((int) edcInputMsg.getResult());
                        break;
                }
                break;
        }


    }

    /**
     * @return the angle
     */
    public float getAngle() {
        return angle;
    }

    /**
     * @return the angleReference
     */
    public int getAngleReference() {
        return angleReference;
    }

    /**
     * @return the calcIndicator
     */
    public int getCalcIndicator() {
        return calcIndicator;
    }

    /**
     * @return the configUnits
     */
    public int getConfigUnits() {
        return configUnits;
    }

    /**
     * @return the distReference
     */
    public int getDistReference() {
        return distReference;
    }

    public float getDistance1() {
        return distance1;
    }

    public float getDistance2() {
        return distance2;
    }

    public float getDistance3() {
        return distance3;
    }

    public int getErrors() {
        return errors;
    }

    public int getLaserOn() {
        return laserOn;
    }

    public int getMeasListIndex() {
        return measListIndex;
    }

    /**
     * @return the mode
     */
    public int getMode() {
        return mode;
    }

    public float getResult() {
        return result;
    }

    public int getSoc() {
        return soc;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getTimestamp() {
        return timestamp;
    }

    /**
     * @param angle the angle to set
     */
    private void setAngle(float angle) {
        this.angle = angle;
    }

    /**
     * @param angleReference the angleReference to set
     */
    private void setAngleReference(int angleReference) {
        this.angleReference = angleReference;
    }

    /**
     * @param calcIndicator the calcIndicator to set
     */
    private void setCalcIndicator(int calcIndicator) {
        this.calcIndicator = calcIndicator;
    }

    /**
     * @param configUnits the configUnits to set
     */
    private void setConfigUnits(int configUnits) {
        this.configUnits = configUnits;
    }

    /**
     * @param distReference the distReference to set
     */
    private void setDistReference(int distReference) {
        this.distReference = distReference;
    }

    /**
     * Unlike most setters, the three distance setters are public, so distances can be replaced
     * after construction.
     */
    public void setDistance1(float distance1) {
        this.distance1 = distance1;
    }

    public void setDistance2(float distance2) {
        this.distance2 = distance2;
    }

    public void setDistance3(float distance3) {
        this.distance3 = distance3;
    }

    private void setErrors(int errors) {
        this.errors = errors;
    }

    public void setLaserOn(int laserOn) {
        this.laserOn = laserOn;
    }

    private void setMeasListIndex(int measListIndex) {
        this.measListIndex = measListIndex;
    }

    /**
     * Private, like the setters of the other fields that only the constructors fill.
     */
    private void setMode(int mode) {
        this.mode = mode;
    }

    private void setResult(float result) {
        this.result = result;
    }

    private void setSoc(int soc) {
        this.soc = soc;
    }

    private void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    private void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }
}
