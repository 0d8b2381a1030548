/*
 * Pairs a MeasuredType with a MeasuredElementParams (a measurement plus its state), and offers
 * static helpers that work on a caller-owned list of these pairs.
 * createAssociatedMeasurementFromMTMeasurement builds a new pair and removes the old entry of the
 * same type from the list, but it does not insert the new one, so the caller must add it.
 * getMTMeasurementFromAssociatedMeasurement looks up the measurement stored for a type. Both
 * helpers change the passed list in place by dropping its null entries, so the list must be
 * mutable and non-null.
 */
package com.bosch.ptmt.cysano.model.measurement;

import androidx.annotation.Nullable;

import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class AssociatedMeasurement implements Serializable {

    MeasuredType measuredElement;
    MeasuredElementParams measuredElementParams;

    @Nullable
    public static AssociatedMeasurement createAssociatedMeasurementFromMTMeasurement(MeasuredType measuredElement,
                                                                                     MTMeasurement measurement, MeasuredElementState state, List<AssociatedMeasurement> associatedMeasurementList) {

        // Yields null when measurement is null, because the params factory returns null and
        // getAssociatedMeasurement then returns null; the list below is still pruned in that case.
        AssociatedMeasurement associatedMeasurement = getAssociatedMeasurement(measuredElement, MeasuredElementParams.setMeasuredElementParams(measurement, state));
        // Pruning nulls first keeps get(i).getMeasuredElement() from throwing in the loop; an
        // unmodifiable list would throw here instead.
        associatedMeasurementList.removeIf(a -> Objects.isNull(a));

        if (!associatedMeasurementList.isEmpty()) {
            int foundAtPosition = -1;
            // The loop has no break, so foundAtPosition ends at the last match and only that one
            // entry is removed: for types [X, Y, X] and measuredElement X, index 2 goes and index
            // 0 stays.
            for (int i = 0; i < associatedMeasurementList.size(); i++) {
                if (associatedMeasurementList.get(i).getMeasuredElement() != null && associatedMeasurementList.get(i).getMeasuredElement().equals(measuredElement)) {
                    foundAtPosition = i;
                }
            }
            if (foundAtPosition >= 0) {
                // foundAtPosition is a primitive int, so this is List.remove(int), removing by
                // index rather than by object.
                associatedMeasurementList.remove(foundAtPosition);
            }

        }
        return associatedMeasurement;

    }

    @Nullable
    private static AssociatedMeasurement getAssociatedMeasurement(MeasuredType measuredType, MeasuredElementParams params) {
        if (params == null) {
            return null;
        }

        AssociatedMeasurement associatedMeasurement = new AssociatedMeasurement();
        associatedMeasurement.setMeasuredElement(measuredType);
        associatedMeasurement.setMeasuredElementParams(params);
        return associatedMeasurement;
    }

    /**
     * Unlike the create method, this returns the first match, and it returns -1 for a null list or
     * no match; it does not prune nulls, so a null element throws.
     */
    public static int getFirstMTAssociatedMeasurementIndexByType(MeasuredType type, List<AssociatedMeasurement> associatedMeasurements) {
        if (associatedMeasurements != null) {
            for (int i = 0; i < associatedMeasurements.size(); i++) {
                if (associatedMeasurements.get(i).getMeasuredElement() != null && associatedMeasurements.get(i).getMeasuredElement().equals(type)) {
                    return i;
                }
            }
        }

        return -1;
    }

    public static MTMeasurement getMTMeasurementFromAssociatedMeasurement(MeasuredType measuredType, List<AssociatedMeasurement> associatedMeasurements) {
        MTMeasurement mtMeasurement = null;
        associatedMeasurements.removeIf(a -> Objects.isNull(a));

        // There is no break, so the last matching entry with non-null params wins; a later match
        // with null params keeps the earlier result.
        for (AssociatedMeasurement associatedMeasurement : associatedMeasurements) {
            if (associatedMeasurement != null) {
                if (associatedMeasurement.getMeasuredElement() != null && associatedMeasurement.getMeasuredElement().equals(measuredType)) {
                    MeasuredElementParams params = associatedMeasurement.getMeasuredElementParams();
                    if (params != null) mtMeasurement = params.getMeasurement();
                }
            }
        }
        return mtMeasurement;
    }


    public MeasuredType getMeasuredElement() {
        return measuredElement;
    }

    public void setMeasuredElement(MeasuredType measuredElement) {
        this.measuredElement = measuredElement;
    }

    public MeasuredElementParams getMeasuredElementParams() {
        return measuredElementParams;
    }

    public void setMeasuredElementParams(MeasuredElementParams measuredElementParams) {
        this.measuredElementParams = measuredElementParams;
    }

    /**
     * Reads only the argument, not this; it throws if the argument's params or measurement is
     * null, and a null mode falls back to distance.
     */
    public MTMeasurementMode getMeasurementMode(AssociatedMeasurement associatedMeasurement) {
        MTMeasurement measurement = associatedMeasurement.getMeasuredElementParams().getMeasurement();
        MTMeasurementMode mode = measurement.getMeasurementMode();

        return mode == null ? MTMeasurementMode.distance : mode;
    }
}
