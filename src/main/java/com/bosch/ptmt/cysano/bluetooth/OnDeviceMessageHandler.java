/*
 * Callback interface through which device-side events reach a listener. It covers measurements
 * being created or updated, each with a validation flag, device settings received or updated, sync
 * containers and history-sync progress, download status changes and error text.
 */
package com.bosch.ptmt.cysano.bluetooth;

import com.bosch.mtprotocol.glm100C.message.SimpleMessage;
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;
import com.bosch.ptmt.cysano.model.device.DeviceSettings;
import com.bosch.ptmt.cysano.model.device.MTSyncContainer;

public interface OnDeviceMessageHandler {
    void onDownloadStatusChanged(int status);

    void onGLMMeasurementCreated(DistanceMeasurementModel model, boolean validation);

    void onSettingsReceived(DeviceSettings settings);

    void onGLMMeasurementUpdated(DistanceMeasurementModel model, boolean validation);

    void onSyncContainerReceived(MTSyncContainer container);

    void onSyncHistoryProgress(int currentIndex, int percentage, int elementsLeft);

    void onSettingsUpdated(SimpleMessage msg);

    void onError(String msg);
}
