/*
 * Turns distance measurements reported by the connected measuring device into stored measurements
 * and passes them on to the device manager's listeners. Created and updated measurements take the
 * same path: convert the model, drop it if its mode is unknown, stamp it with the connected device
 * name, save it, send a global event, write the new UUID back into the model as its reference id,
 * then notify every listener. Only the created path also adds the measurement to a measurement
 * group. The other device callbacks are deliberately empty, so sync progress, settings, download
 * status and errors are ignored here.
 */
package com.bosch.ptmt.cysano.bluetooth.impl;

import com.bosch.mtprotocol.glm100C.message.SimpleMessage;
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.DidReceiveMeasurementFromDevice;
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker;
import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager;
import com.bosch.ptmt.cysano.bluetooth.OnDeviceMessageHandler;
import com.bosch.ptmt.cysano.data.repository.measurement.MeasurementRepository;
import com.bosch.ptmt.cysano.data.repository.measurementGroup.MeasurementGroupRepository;
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;
import com.bosch.ptmt.cysano.model.device.DeviceSettings;
import com.bosch.ptmt.cysano.model.device.MTSyncContainer;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.mtmeasurement.converter.impl.MTMeasurementConverterImpl;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode;

public class OnDeviceMessageHandlerImpl implements OnDeviceMessageHandler {


    private final IBTDeviceManager manager;
    private MeasurementRepository measurementRepository;
    private MeasurementGroupRepository measurementGroupRepository;
    private GlobalEventTracker globalEventTracker;

    /**
     * Nothing is null-checked: the manager is used on every measurement callback, and the
     * repositories and tracker once a measurement passes the listener and mode checks.
     */
    public OnDeviceMessageHandlerImpl(IBTDeviceManager btDevManager, MeasurementRepository measurementRepository, MeasurementGroupRepository measurementGroupRepository, GlobalEventTracker globalEventTracker) {
        this.manager = btDevManager;
        this.measurementRepository = measurementRepository;
        this.measurementGroupRepository = measurementGroupRepository;
        this.globalEventTracker = globalEventTracker;
    }

    @Override
    public void onGLMMeasurementCreated(final DistanceMeasurementModel DistanceMeasurementModel, final boolean isDownloadRunning) {
        double value = DistanceMeasurementModel.getResultValue();
        // With a value of 1.2, types 1 and 2 are valid; type 4 is valid only when positive, so
        // -1.2 of type 4 is not; any other type, or a value of exactly 0.0, is never valid.
        int resultType = DistanceMeasurementModel.getResultType();

	    // Only these result types are reported as a measurement result
	    boolean didReceiveValidMeasurement =
			    (value != 0.0 && resultType == 1) ||
					    (value != 0.0 && resultType == 2) ||
					    (value != 0.0 && resultType == 4 && value > 0.0);

        // Without a listener list nothing happens at all, not even saving; an empty list still
        // saves, groups and sends the event.
        if (manager.getOnDeviceListeners() != null) {
            MTMeasurementConverterImpl measurementConverter = new MTMeasurementConverterImpl();
            MTMeasurement measurement = measurementConverter.convertMMMeasurementToMTMeasurement(DistanceMeasurementModel);
            // A measurement whose converted mode is unknown is silently discarded: not saved, no
            // event, no listener call.
            if (measurement.getMeasurementMode() != MTMeasurementMode.unknown) {
                measurement.setConnectedBTDeviceName(manager.getConnectedDeviceName());

                // Saved with true here, whereas the update path passes false.
                measurementRepository.saveMeasurement(measurement, true);
                // The group is linked by UUID, so this runs after the save that stores that UUID.
                measurementGroupRepository.addMeasurementToMeasurementGroup(measurement.getUUID());

                globalEventTracker.sendEvent(DidReceiveMeasurementFromDevice.INSTANCE);
                // Set before the listener loop so every listener sees the model already linked to
                // the stored measurement.
                DistanceMeasurementModel.setReferenceId(measurement.getUUID());
                for (IBTDeviceManager.OnBTDeviceListener listener : manager.getOnDeviceListeners()) {
                    // onMeasurementResult fires only for valid results, but
                    // didReceiveGLMMeasurement fires for every measurement that was kept, together
                    // with the download state.
                    if (didReceiveValidMeasurement) {
	                    listener.onMeasurementResult(measurement);
                    }
	                listener.didReceiveGLMMeasurement(DistanceMeasurementModel, measurement, isDownloadRunning);
                }
            }
        }
    }

    @Override
    public void onGLMMeasurementUpdated(final DistanceMeasurementModel DistanceMeasurementModel, boolean isDownloadRunning) {
        double value = DistanceMeasurementModel.getResultValue();
        int resultType = DistanceMeasurementModel.getResultType();
        // Only these result types are reported as a measurement result
        boolean didReceiveValidMeasurement = (value != 0.0 && resultType == 1) ||
		        (value != 0.0 && resultType == 2) ||
                (value != 0.0 && resultType == 10) ||
                (value != 0.0 && resultType == 4 && value > 0.0);


        if (manager.getOnDeviceListeners() != null) {
            MTMeasurementConverterImpl measurementConverter = new MTMeasurementConverterImpl();
            MTMeasurement measurement = measurementConverter.convertMMMeasurementToMTMeasurement(DistanceMeasurementModel);
            if (measurement.getMeasurementMode() != MTMeasurementMode.unknown) {
                measurement.setConnectedBTDeviceName(manager.getConnectedDeviceName());

                // An update is saved with false and is not added to a measurement group again.
                measurementRepository.saveMeasurement(measurement, false);
                globalEventTracker.sendEvent(DidReceiveMeasurementFromDevice.INSTANCE);
                DistanceMeasurementModel.setReferenceId(measurement.getUUID());
                for (IBTDeviceManager.OnBTDeviceListener listener : manager.getOnDeviceListeners()) {
                    if (didReceiveValidMeasurement) {
                        listener.onMeasurementResult(measurement);
                    }
                    listener.didReceiveGLMMeasurement(DistanceMeasurementModel, measurement, isDownloadRunning);
                }
            }
        }
    }

    @Override
    public void onSyncHistoryProgress(final int percent, final int deviceHistoryCount, final int onDeviceMemoryType) {

    }

    @Override
    public void onSyncContainerReceived(final MTSyncContainer syncContainer) {

    }

    @Override
    public void onSettingsReceived(final DeviceSettings settings) {

    }

    @Override
    public void onDownloadStatusChanged(final int status) {

    }

    @Override
    public void onSettingsUpdated(final SimpleMessage simpleMessage) {

    }

	@Override
	public void onError(final String error)
	{

	}
}
