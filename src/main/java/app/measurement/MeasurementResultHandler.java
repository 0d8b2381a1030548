/*
 * Passes device measurements on: with a message handler present the store's handler does all the
 * work; otherwise the result is converted, saved and given to each registered callback. The store
 * supplies the handler, callbacks and connected device name.
 */
package app.measurement;

import manager.AppSettingsStore;
import app.bluetooth.MeasurementResultListener;

import com.bosch.ptmt.cysano.bluetooth.OnDeviceMessageHandler;
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.mtmeasurement.converter.impl.MTMeasurementConverterImpl;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode;

public final class MeasurementResultHandler implements MeasurementResultListener {
    public final AppSettingsStore receiver;

    public MeasurementResultHandler(AppSettingsStore receiver)
    {
        this.receiver = receiver;
    }

    @Override
    public final void handleMeasurement(DistanceMeasurementModel result, boolean isTrigger)
    {
        // The manager's message handler (OnDeviceMessageHandlerImpl) stores the measurement through
        // the measurement repository, adds it to the latest measurement group, sends the global
        // event and tells the listeners.
        OnDeviceMessageHandler messageHandler = this.receiver.getMessageHandler();
        if (messageHandler != null)
        {
            messageHandler.onGLMMeasurementCreated(result, isTrigger);
            // Returning keeps the code below from also converting and saving the same result.
            return;
        }
        double value = result.getResultValue();
        int type = result.getResultType();
        // result types 1 and 2 always count as results, type 4 only with a positive value
        boolean notifyCallback = (type == 1
                || type == 2
                || (type == 4 && value > 0));

        AppSettingsStore receiver = this.receiver;

        // With no callback list the result is dropped before conversion, so nothing is saved.
        if (receiver.getCallbacks() == null) {
            return;
        }
        MTMeasurementConverterImpl converter = new MTMeasurementConverterImpl();
        MTMeasurement measurement = converter.convertMMMeasurementToMTMeasurement(result);

        // A result whose converted mode is unknown is neither saved nor reported.
        if (measurement.getMeasurementMode() == MTMeasurementMode.unknown)
        {
            return;
        }

        // The device name is set before saving so it is stored, and the reference id ties the
        // result to the saved measurement before any callback sees either.
        measurement.setConnectedBTDeviceName(receiver.getConnectedDeviceName());

        measurement.save();

        result.setReferenceId(measurement.getUUID());

        for (AppSettingsStore.DropCallback callback : receiver.getCallbacks())
        {
            // Only onMeasurementResult depends on the type check; type 4 with value 0 still gets
            // didReceiveGLMMeasurement.
            if (notifyCallback) {
                // notify delegates
                callback.onMeasurementResult(measurement);
            }
            callback.didReceiveGLMMeasurement(result, measurement, isTrigger);
        }
    }
}
