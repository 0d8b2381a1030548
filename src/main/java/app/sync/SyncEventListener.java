package app.sync;

import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;

/**
 * Receives the measurements a sync with a measuring tool delivers.
 */
public interface SyncEventListener {
    /**
     * fromTrigger is true for a measurement taken live (or remotely triggered), false for one read
     * from the tool's memory.
     */
    void onMeasurementReceived(DistanceMeasurementModel result, boolean fromTrigger);
}
