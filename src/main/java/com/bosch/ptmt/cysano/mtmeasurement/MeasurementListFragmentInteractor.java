package com.bosch.ptmt.cysano.mtmeasurement;

import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;

/**
 * Receives the taps, long presses and drags on the rows of a measurement list.
 */
public interface MeasurementListFragmentInteractor {

    void onMeasurementItemSelected(MTMeasurement measurement);

    void onMeasurementItemLongPressed();

    /**
     * A drag of the measurement's row has started.
     */
    void onMeasurementItemDragged(MTMeasurement measurement);

    /**
     * The menu entry at the end of the list was tapped.
     */
    void onMeasurementMenuItemPressed();
}
