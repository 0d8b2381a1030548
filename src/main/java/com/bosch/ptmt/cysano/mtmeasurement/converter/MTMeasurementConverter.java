package com.bosch.ptmt.cysano.mtmeasurement.converter;

import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode;

/**
 * Turns device results and typed-in values into MTMeasurement items. The int result types are
 * those of DistanceMeasurementModel (1 distance, 2 area, 3 volume, 4 angle, ...).
 */
public interface MTMeasurementConverter {

    MTMeasurement createMtMeasurementItem(double value, int resultType);

    MTMeasurement convertMMMeasurementToMTMeasurement(DistanceMeasurementModel model);

    MTMeasurementMode getMeasurementResultType(int resultType);
}
