/*
 * Tests sketch-related objects with one of three checks chosen by kind. A kind of 0 asks whether a
 * wall's estimated length is positive, 1 whether a sketch is non-null, and any other value whether
 * an associated measurement's state is measured.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement;

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState;

import java.util.Objects;
import java.util.function.Predicate;

/**
 * Sketch element Predicate class
 */
public final class SketchElementPredicate implements Predicate {

    public final int kind;

    public SketchElementPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(final Object o) {
        // An object of the wrong type for the kind throws ClassCastException from the cast.
        switch (kind) {
            case 0:
                return ((WallModel) o).getEstimatedLength() > 0;
            case 1:
                return Objects.nonNull((MMSketch) o);
            default:
                return MeasuredElementState.measured == ((AssociatedMeasurement) o).getMeasuredElementParams().getState();
        }
    }
}
