/*
 * Decides whether a measured length differs from an object length by more than 0.03 after rounding
 * the difference through MathUtils.roundValue with 3, and wraps formatted values in square
 * brackets.
 */
package com.bosch.ptmt.cysano.utils;

import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;

public class BracketsUtil {

    /** Max difference which is accepted to interpret a measurement as equal to object. */
    private static final double BRACKETS_THRESHOLD = 0.03;

    private BracketsUtil() {
        // static class
    }

    /**
     * A non-positive measurement is never disproportional. Example: object 2.5 and measurement
     * 2.534 differ by 0.034, which exceeds 0.03, so the result is true.
     */
    public static boolean isDisproportionalObjectMeasurement(double objectLength, double measurementLength) {
        if (measurementLength > 0) {
            double diff = Math.abs(objectLength - measurementLength);
            diff = MathUtils.roundValue(diff, 3);
            return diff > BRACKETS_THRESHOLD;
        }

        return false;
    }

    public static boolean isProportionalObjectMeasurement(double objectLength, double measurementLength) {
        return !isDisproportionalObjectMeasurement(objectLength, measurementLength);
    }

    public static String formatBracketValue(String formattedValue) {
        return "[".concat(formattedValue).concat("]");
    }

    /**
     * A null measurement or null value counts as proportional.
     */
    public static boolean isDisproportionalObjectMeasurement(MTMeasurement mtLength, double measureValue) {
        if (mtLength != null && mtLength.getValue() != null) {
            return isDisproportionalObjectMeasurement(mtLength.getValue().doubleValue(), measureValue);
        }
        return false;
    }
}
