/*
 * Holds a measurement together with its MeasuredElementState. The static factory returns null when
 * there is no measurement, and AssociatedMeasurement relies on that to build no pair at all.
 */
package com.bosch.ptmt.cysano.model.measurement;

import androidx.annotation.Nullable;

import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState;

import java.io.Serializable;

public class MeasuredElementParams implements Serializable {

    MTMeasurement measurement;
    MeasuredElementState state;

    @Nullable
    public static MeasuredElementParams setMeasuredElementParams(MTMeasurement measurement, MeasuredElementState state) {
        // Only the measurement is checked; a null state is stored as given.
        if (measurement == null) {
            return null;
        }

        MeasuredElementParams measuredElementParams = new MeasuredElementParams();
        measuredElementParams.setMeasurement(measurement);
        measuredElementParams.setState(state);
        return measuredElementParams;
    }

    public MTMeasurement getMeasurement() {
        return measurement;
    }

    public void setMeasurement(MTMeasurement measurement) {
        this.measurement = measurement;
    }

    public MeasuredElementState getState() {
        return state;
    }

    public void setState(MeasuredElementState state) {
        this.state = state;
    }
}
