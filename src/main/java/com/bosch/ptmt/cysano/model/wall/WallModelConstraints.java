/*
 * Validates wall heights and widths against fixed metre limits and reports breaches as exceptions
 * that carry the broken limit. Each entry point first turns its input into metres, either through
 * BaseUnit.toMeter or by reading an MTMeasurement's value as metres. It then rounds the result to
 * six decimals and runs the shared range check, which throws LowerLimitExceededException or
 * UpperLimitExceededException. Helper wraps these checks for the UI: on success it runs a
 * callback, and on failure it shows a dialog with the limit converted to the unit and decimal
 * places taken from LocalSettings.
 */
package com.bosch.ptmt.cysano.model.wall;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;

import app.util.GeometryUtils;
import app.util.MeasureFormatter;

/**
 * Defines some constraints and validation methods for wall model values.
 */
public final class WallModelConstraints {

    /**
     * Limits are in metres and inclusive, because assertInRange rejects only values strictly below
     * the minimum or strictly above the maximum; a height of exactly 10 m passes.
     */
    public static final double MIN_HEIGHT_METERS = 0.01;
    public static final double MIN_WIDTH_METERS = 0.01;
    /**
     * Height is capped at 10 m, while width allows up to 120 m.
     */
    public static final double MAX_HEIGHT_METERS = 10;
    public static final double MAX_WIDTH_METERS = 120;

    private WallModelConstraints() {
    }

    /**
     * The measurement's numeric value is taken as metres; no conversion from the measurement
     * itself happens here, and BaseUnit.m is passed so the unit overload works in metres.
     */
    public static void assertValidHeight(MTMeasurement height)
            throws LowerLimitExceededException, UpperLimitExceededException {
        MTMeasurement heightInMeters = height;
        double valueInMeters = heightInMeters.getValue().doubleValue();
        assertValidHeight(valueInMeters, BaseUnit.m);
    }

    public static void assertValidWidth(MTMeasurement width)
            throws LowerLimitExceededException, UpperLimitExceededException {
        MTMeasurement widthInMeters = width;
        double valueInMeters = widthInMeters.getValue().doubleValue();
        assertValidWidth(valueInMeters, BaseUnit.m);
    }

    /**
     * Delegates to GeometryUtils.roundTo with 6 places; both metre checks call this before
     * comparing against the limits.
     */
    private static double roundToSixDigits(double value) {
        return GeometryUtils.roundTo(value, 6);
    }

    /**
     * Converts the value to metres with the unit's toMeter and then applies the metre check, so
     * every height path ends in the same rounding and range test.
     */
    public static void assertValidHeight(double height, BaseUnit unit)
            throws LowerLimitExceededException, UpperLimitExceededException {
        assertValidHeight(unit.toMeter(height, 1));
    }

    public static void assertValidWidth(double width, BaseUnit unit)
            throws LowerLimitExceededException, UpperLimitExceededException {
        assertValidWidth(unit.toMeter(width, 1));
    }

    /**
     * @throws LowerLimitExceededException If the given {@code heightMeters} value was smaller
     *                                     than the minimum height that is allowed.
     * @throws UpperLimitExceededException If the given {@code heightMeters} value was bigger
     *                                     than the maximum height that is allowed.
     */
    public static void assertValidHeight(double heightMeters)
            throws LowerLimitExceededException, UpperLimitExceededException {

        // Rounding comes before the range check, so a converted value such as 10.0000000003 is
        // judged as 10.0 and accepted rather than thrown as above the 10 m maximum.
        double roundedHeightInMeters = roundToSixDigits(heightMeters);
        assertInRange(roundedHeightInMeters, MIN_HEIGHT_METERS, MAX_HEIGHT_METERS);
    }

    /**
     * @throws LowerLimitExceededException If the given {@code widthMeters} value was smaller
     *                                     than the minimum width that is allowed.
     * @throws UpperLimitExceededException If the given {@code widthMeters} value was bigger
     *                                     than the maximum width that is allowed.
     */
    public static void assertValidWidth(double widthMeters)
            throws LowerLimitExceededException, UpperLimitExceededException {

        /*
         * round to 6 decimal places to avoid floating point rounding errors
         */
        double roundedWidthInMeters = roundToSixDigits(widthMeters);

        // Width uses the same range test as height but with the 120 m ceiling.
        assertInRange(roundedWidthInMeters, MIN_WIDTH_METERS, MAX_WIDTH_METERS);
    }

    private static void assertInRange(double value, double minimum, double maximum)
            throws LowerLimitExceededException, UpperLimitExceededException {
        // The lower bound is tested first; because a value cannot be both below the minimum and
        // above the maximum, at most one exception is thrown and the passed limit is the one that
        // was broken.
        if (value < minimum)
            throw new LowerLimitExceededException(minimum);
        else if (value > maximum)
            throw new UpperLimitExceededException(maximum);
    }

    /**
     * Common base type, so callers can catch any constraint breach at once; Helper catches it
     * after the two specific subclasses.
     */
    public static class ConstraintException extends Exception {
        public ConstraintException() {
        }
    }

    /**
     * Carries the maximum that was exceeded, in metres.
     */
    public static class UpperLimitExceededException extends LimitExceededException {
        public UpperLimitExceededException(double limitMeters) {
            super(limitMeters);
        }
    }

    /**
     * Carries the minimum the value fell below, in metres.
     */
    public static class LowerLimitExceededException extends LimitExceededException {
        public LowerLimitExceededException(double limitMeters) {
            super(limitMeters);
        }
    }

    /**
     * Stores the limit in metres so Helper can convert it to the user's unit when building the
     * message.
     */
    public static class LimitExceededException extends ConstraintException {
        private final double limitMeters;

        public LimitExceededException(double limitMeters) {
            super();
            this.limitMeters = limitMeters;
        }

        public double getLimitMeters() {
            return limitMeters;
        }
    }

    /**
     * A helper class to display messages to the user in case certain constraints were violated.
     */
    public static class Helper {
        private static final String TAG = "WallModelConstraints.Helper";
        /**
         * Used both to resolve string resources and as the context for the alert dialog.
         */
        private final Activity activity;

        public Helper(Activity activity) {
            this.activity = activity;
        }

        /**
         * Converts a metre value into the unit from LocalSettings and formats it with the
         * configured number of decimal places, so the dialog shows the limit in the unit the user
         * works in.
         */
        private String formattedValueFromMeters(double valueMeters) {
            BaseUnit unit = getOutputUnit();
            int maximumFractionDigits = getDecimalPlaces();
            double value = unit.fromMeter(valueMeters, 1);
            return MeasureFormatter.formatWithUnit(value, maximumFractionDigits, unit, true, true);
        }

        private int getDecimalPlaces() {
            return LocalSettings.getInstance().getDecimalPlaces();
        }

        private BaseUnit getOutputUnit() {
            return LocalSettings.getInstance().getBaseUnit();
        }

        /**
         * The dialog cannot be dismissed by back or an outside tap; its only button has a null
         * listener, so pressing it just closes the dialog.
         */
        private void showDialog(String titleString, String messageString) {
            String confirmTextForButton = activity.getString(R.string.ok);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
            builder.setTitle(titleString);
            builder.setCancelable(false);
            builder.setMessage(messageString);
            builder.setPositiveButton(confirmTextForButton, null);
            builder.create();

            builder.show();
        }

        /**
         * Reads the measurement's value as metres and defers to the unit-aware overload.
         */
        public void onValidWallHeight(MTMeasurement heightMtMeasurement, Runnable onSuccessCallback) {
            MTMeasurement heightM = heightMtMeasurement;
            double heightValueMeters = heightM.getValue().doubleValue();
            onValidWallHeight(heightValueMeters, BaseUnit.m, onSuccessCallback);
        }

        public void onValidWallWidth(MTMeasurement widthMtMeasurement, Runnable onSuccessCallback) {
            MTMeasurement widthM = widthMtMeasurement;
            double widthValueMeters = widthM.getValue().doubleValue();
            onValidWallWidth(widthValueMeters, BaseUnit.m, onSuccessCallback);
        }

        /**
         * The formatted limit is passed as the format argument of the message resource, so that
         * string is expected to have one placeholder.
         */
        public void showLimitExceededDialog(@StringRes int titleResId, @StringRes int messageResId,
                                            LimitExceededException limitExceededException) {
            String titleString = activity.getString(titleResId);
            String formattedLimit = formattedValueFromMeters(limitExceededException.getLimitMeters());
            String messageString = activity.getString(messageResId, formattedLimit);
            showDialog(titleString, messageString);
        }

        /**
         * The callback runs only if the height check throws nothing; the specific catches must
         * precede ConstraintException, or the subclasses would never reach their own dialogs.
         */
        public void onValidWallHeight(double heightValue, BaseUnit heightUnit,
                                      Runnable onSuccessCallback) {
            try {
                assertValidHeight(heightValue, heightUnit);
                onSuccessCallback.run();
            } catch (UpperLimitExceededException e) {
                // Above the maximum: the dialog shows the maximum-height title with the
                // plan_limits_exceeded_lower_value message.
                showLimitExceededDialog(
                        R.string.max_height_exceeded,
                        R.string.plan_limits_exceeded_lower_value,
                        e);
            } catch (LowerLimitExceededException e) {
                // Below the minimum: the dialog shows the minimum-height title with the
                // plan_limits_exceeded_higher_value message.
                showLimitExceededDialog(
                        R.string.min_height_exceeded,
                        R.string.plan_limits_exceeded_higher_value,
                        e);
            } catch (ConstraintException e) {
                // should never happen!
                Log.w(TAG, "An unknown constraint was violated!", e);
            }
        }

        /**
         * Same flow as the height variant, using the width limits and width dialog titles.
         */
        public void onValidWallWidth(double widthValue, BaseUnit widthUnit,
                                     Runnable onSuccessCallback) {
            try {
                // A RuntimeException thrown by the callback is not caught by any of these handlers
                // and propagates to the caller.
                assertValidWidth(widthValue, widthUnit);
                onSuccessCallback.run();
            } catch (UpperLimitExceededException e) {
                showLimitExceededDialog(
                        R.string.max_width_exceeded,
                        R.string.plan_limits_exceeded_lower_value,
                        e);
            } catch (LowerLimitExceededException e) {
                showLimitExceededDialog(
                        R.string.min_width_exceeded,
                        R.string.plan_limits_exceeded_higher_value,
                        e);
            } catch (ConstraintException e) {
                // should never happen!
                Log.w(TAG, "An unknown constraint was violated!", e);
            }
        }
    }
}
