/*
 * Holds a sync-container request as five int fields with plain getters and setters. The class
 * checks nothing, so a caller sets each field before the request is sent.
 */
package com.bosch.mtprotocol.glm100C.message.sync;

import com.bosch.mtprotocol.MtMessage;

/**
 * Sync-container request of GLM 100-type tools: syncControl 1 turns on automatic sending of a
 * container after each measurement; mode, the references and switchMode steer the tool remotely.
 */
public class SyncOutputMessage implements MtMessage {
    private int syncControl;
    /**
     * Uses the sync-container numbering. EDCInputMessage.turnSyncModeToEDCMode maps it back: 4
     * gives EDC mode 8 because the first match in its table wins, and a mode not in the table
     * gives 0.
     */
    private int mode;
    private int distReference;
    private int angleReference;
    /**
     * Kept apart from mode, so setting one leaves the other unchanged.
     */
    private int switchMode;

    public int getSyncControl() {
        return syncControl;
    }

    public void setSyncControl(int syncControl) {
        this.syncControl = syncControl;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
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

    public int getSwitchMode() {
        return switchMode;
    }

    public void setSwitchMode(int switchMode) {
        this.switchMode = switchMode;
    }

    @Override
    public String toString() {
        return "SyncOutputMessage: syncControl = " + syncControl + "; mode = " + mode + "; distReference = "
                + distReference + "; angleReference = " + angleReference + "; switchMode = " + switchMode;
    }
}
