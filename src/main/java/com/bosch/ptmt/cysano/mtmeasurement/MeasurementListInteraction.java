/*
 * Callback contract through which a measurement list reports menu presses and the dragging and
 * dropping of single measurements.
 */
package com.bosch.ptmt.cysano.mtmeasurement;

import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;

public interface MeasurementListInteraction {

    void onMeasurementMenuItemPressed();

    void onMeasurementItemDrop(MTMeasurement mtMeasurement);

    void onMeasurementItemDragged(MTMeasurement mtMeasurement);
}
