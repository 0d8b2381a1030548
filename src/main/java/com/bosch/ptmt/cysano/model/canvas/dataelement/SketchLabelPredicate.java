/*
 * Picks one of three label-related checks by kind: 0 needs a wall with a positive measured length,
 * 1 a non-null sketch that has bracket values, and anything else an elevated measurement label.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement;

import com.bosch.ptmt.cysano.model.canvas.dataelement.measurementline.MeasurementLabel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;

import java.util.Objects;
import java.util.function.Predicate;

/**
 * The type Sketch label predicate.
 */
public final class SketchLabelPredicate implements Predicate {

    public final int kind;

    /**
     * Instantiates a new Sketch label predicate.
     *
     * @param kind the kind
     */
    public SketchLabelPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(final Object o) {
        switch (kind) {
            case 0:
                return ((WallModel) o).getMeasuredLength() > 0;
            case 1:
                // The null check short-circuits, so a null sketch yields false instead of calling
                // hasBracketValues.
                return Objects.nonNull((MMSketch) o) && ((MMSketch) o).hasBracketValues();
            default:
                return ((MeasurementLabel) o).isElevated();
        }
    }
}
