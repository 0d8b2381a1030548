package app.bluetooth;

import app.sync.SyncEventListener;

import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;

/**
 * Turns the measurements a tool delivers into stored measurements for the manager's listeners.
 */
public interface MeasurementResultListener extends SyncEventListener {

    void handleMeasurement(DistanceMeasurementModel result, boolean isTrigger);

    @Override
    default void onMeasurementReceived(DistanceMeasurementModel result, boolean fromTrigger) {
        handleMeasurement(result, fromTrigger);
    }
}
