/*
 * Consumer that sets the measurement-list-included flag, fixed at construction, on each
 * ExportModel it receives; any other type fails the cast with ClassCastException.
 */
package app.ui;

import com.bosch.ptmt.cysano.model.export.ExportModel;

import java.util.function.Consumer;

public final class MeasurementListIncludedSetter implements Consumer {
    public final boolean measurementListIncluded;

    public MeasurementListIncludedSetter(boolean measurementListIncluded) {
        this.measurementListIncluded = measurementListIncluded;
    }

    @Override
    public final void accept(Object exportModel) {
        ((ExportModel) exportModel).setMeasurementListIncluded(measurementListIncluded);
    }
}
