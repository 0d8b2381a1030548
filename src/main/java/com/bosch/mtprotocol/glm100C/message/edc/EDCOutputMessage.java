package com.bosch.mtprotocol.glm100C.message.edc;

import com.bosch.mtprotocol.MtMessage;

/**
 * External device control request. syncControl 1 turns on automatic sending of results; devMode
 * selects what the tool does (0 plain, 58 read a stored item whose index is in remoteCtrlData, 60
 * switch mode, 62 set the reference level).
 */
public class EDCOutputMessage implements MtMessage {
    private int syncControl;
    private int devMode;
    private int remoteCtrlData;
    private int keypadBypass;

    public int getSyncControl() {
        return syncControl;
    }

    public void setSyncControl(int syncControl) {
        this.syncControl = syncControl;
    }

    public int getDevMode() {
        return devMode;
    }

    public void setDevMode(int devMode) {
        this.devMode = devMode;
    }

    public int getRemoteCtrlData() {
        return remoteCtrlData;
    }

    public void setRemoteCtrlData(int remoteCtrlData) {
        this.remoteCtrlData = remoteCtrlData;
    }

    public int getKeypadBypass() {
        return keypadBypass;
    }

    public void setKeypadBypass(int keypadBypass) {
        this.keypadBypass = keypadBypass;
    }

    @Override
    public String toString() {
        return "EDCOutputMessage: syncControl = " + syncControl + "; devMode = " + devMode
                + "; remoteCtrlData = " + remoteCtrlData + "; keypadBypass = " + keypadBypass;
    }
}
