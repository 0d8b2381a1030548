/*
 * Builds a remote-control message for the currently connected device and sends it, choosing the
 * message type by the kind of device. sendCommand gets the controller from the BLE device manager
 * singleton. It then hands off to either the EDC path or the sync-container path, and
 * each path ends with one sendCommand call on the controller. The caller passes in the current
 * mode, reference level and holder reference state, because nothing is stored here.
 */
package com.bosch.ptmt.cysano.utils;

import android.app.Activity;

import com.bosch.mtprotocol.glm100C.message.edc.EDCDoRemoteTriggerButtonMessage;
import com.bosch.mtprotocol.glm100C.message.edc.EDCInputMessage;
import com.bosch.mtprotocol.glm100C.message.edc.EDCOutputMessage;
import com.bosch.mtprotocol.glm100C.message.sync.SyncOutputMessage;
import com.bosch.mtprotocol.MtMessage;
import com.bosch.ptmt.cysano.bluetooth.impl.BTDeviceManagerBLEImpl;

import app.measurement.BleStateHelper;
import app.measurement.SyncController;

public class RemoteControlCommandsUtils {

    private RemoteControlCommandsUtils(){

    }

    public static void sendCommand(Activity ctx, int remoteControlStartStopVal, boolean isSpecialModes,
                                   boolean isReferenceMode, int currentSyncMode, int currentRefLvl, int currentHolderRefMode) {
        // The BLE device manager singleton holds the controller of the connected tool.
        BTDeviceManagerBLEImpl btDeviceManager = BTDeviceManagerBLEImpl.getInstance();
        // Nothing is sent, and no error is raised, when there is no manager, no controller or no
        // bound device.
        if(btDeviceManager == null) return;
        SyncController glmDeviceController = btDeviceManager.autoReconnector;
        if(glmDeviceController == null || glmDeviceController.device == null) return;
        // currentHolderRefMode is used only on the sync-container path, and isSpecialModes and
        // isReferenceMode only on the EDC path.
        if(BleStateHelper.isBleDevice(glmDeviceController.device)) {
            sendCommandEdcBasedDevice(glmDeviceController, remoteControlStartStopVal, isSpecialModes,
                    isReferenceMode, currentSyncMode, currentRefLvl);
        }else {
            sendCommandSyncContainerBasedDevice(glmDeviceController, remoteControlStartStopVal,
                    currentSyncMode, currentRefLvl, currentHolderRefMode);
        }
    }

    private static void sendCommandEdcBasedDevice(SyncController glmDeviceController,
                                                  int remoteControlStartStopVal, boolean isSpecialModes,
                                                  boolean isReferenceMode,int currentSyncMode, int currentRefLvl) {
        // A start/stop value of 0 sends a trigger-button message for button 0. Any other value
        // sends the output message built below.
        if (remoteControlStartStopVal == 0) {
            EDCDoRemoteTriggerButtonMessage edcDoRemoteTriggerButtonMessage = new EDCDoRemoteTriggerButtonMessage();
            edcDoRemoteTriggerButtonMessage.setButtonNumber(0);
            sendCommand(glmDeviceController, edcDoRemoteTriggerButtonMessage);
        } else {
            EDCOutputMessage edcOutputMessage = new EDCOutputMessage();
            // isSpecialModes wins when both flags are true: it gives dev mode 60 with the sync
            // mode converted to its EDC form. Next comes dev mode 62 with the reference level, and
            // otherwise dev mode 0 with data 0.
            if(isSpecialModes) {
                edcOutputMessage.setDevMode(60);
                edcOutputMessage.setRemoteCtrlData(EDCInputMessage.
                        turnSyncModeToEDCMode(currentSyncMode));
            }else if(isReferenceMode){
                edcOutputMessage.setDevMode(62);
                edcOutputMessage.setRemoteCtrlData(currentRefLvl);
            }else{
                edcOutputMessage.setDevMode(0x00);
                edcOutputMessage.setRemoteCtrlData(0);
            }
            edcOutputMessage.setKeypadBypass(0);
            edcOutputMessage.setSyncControl(1);
            sendCommand(glmDeviceController, edcOutputMessage);
        }
    }

    private static void sendCommandSyncContainerBasedDevice(SyncController glmDeviceController,
                                                            int remoteControlStartStopVal,int currentSyncMode,
                                                            int currentRefLvl, int currentHolderRefMode) {

        SyncOutputMessage syncOutputMessage = new SyncOutputMessage();
        syncOutputMessage.setMode(currentSyncMode);
        // Mode 4 uses the angle reference instead of the distance reference
        if(currentSyncMode == 4){
            syncOutputMessage.setAngleReference(currentHolderRefMode);
        }else{
            syncOutputMessage.setDistReference(currentRefLvl);
        }
        syncOutputMessage.setSyncControl(1);
        // Here the start/stop value is passed on as the switch mode instead of choosing the
        // message type, so a value of 0 still sends a full sync message.
        syncOutputMessage.setSwitchMode(remoteControlStartStopVal);
        sendCommand(glmDeviceController, syncOutputMessage);
    }

    /**
     * Sends through the controller's protocol when it is ready for a command; ready is cleared
     * until the device answers, so a second command meanwhile is dropped.
     */
    private static void sendCommand(SyncController controller, MtMessage message) {
        if (controller.protocol != null && controller.ready) {
            controller.ready = false;
            controller.protocol.sendMessage(message);
        }
    }
}
