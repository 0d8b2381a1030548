/*
 * Checks object widths, heights and depths against minimum and maximum limits, and turns a typed
 * label value into a number kept within the wall's bounds. validateAndAssignValue parses the text
 * with the default locale and clamps it to limits converted into the user's base unit. It then
 * validates the unclamped entry, so the supplied helper can show a limit dialog. The limit checks
 * convert the value from the base unit to metres before comparing it with the bounds.
 */
package com.bosch.ptmt.cysano.utils;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.wall.WallModelConstraints;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class WallObjectsDataValidator {

    private static final String TAG = "WallObjectsDataValidator";

    /**
     * These limits are compared with values already converted to metres in validateValueInBounds.
     */
    public static final double OBJECT_HEIGHT_MIN = 0.01;
    public static final double OBJECT_WIDTH_MIN = 0.01;
    public static final double OBJECT_DEPTH_MIN = 0.1;
    public static final double OBJECT_DEPTH_MAX = 1.0;

    private WallObjectsDataValidator() {
    }

    /**
     * @throws WallModelConstraints.LimitExceededException
     */
    public static void validateWallObjectWidth(double width, double wallLength) throws WallModelConstraints.LimitExceededException {
        validateValueInBounds(width, OBJECT_WIDTH_MIN, wallLength);
    }

    /**
     * @throws WallModelConstraints.LimitExceededException
     */
    public static void validateWallObjectHeight(double height, double wallHeight) throws WallModelConstraints.LimitExceededException {
        validateValueInBounds(height, OBJECT_HEIGHT_MIN, wallHeight);
    }

    /**
     * @throws WallModelConstraints.LimitExceededException
     */
    public static void validateWallObjectDepth(double depth) throws WallModelConstraints.LimitExceededException {
        validateValueInBounds(depth, OBJECT_DEPTH_MIN, OBJECT_DEPTH_MAX);
    }

    /**
     * @throws WallModelConstraints.LimitExceededException
     */
    private static void validateValueInBounds(double value,
                                              double minValue,
                                              double maxValue) throws WallModelConstraints.LimitExceededException {
        // The value is converted to metres before the comparison. Both bounds are inclusive, so a
        // value equal to minValue or maxValue passes.
        double meterValue = LocalSettings.getInstance().getBaseUnit().toMeter(value, 1);
        if (meterValue < minValue) {
            throw new WallModelConstraints.LowerLimitExceededException(minValue);
        } else if (meterValue > maxValue) {
            throw new WallModelConstraints.UpperLimitExceededException(maxValue);
        }
    }

    private static boolean isDepthValidation(MeasurementLabelTouchPosition positionType) {
        return positionType == MeasurementLabelTouchPosition.REVEAL_DEPTH;
    }

    /**
     * Returns the clamped value even when a limit exception was raised. Only width and height
     * positions are clamped; every other position returns the parsed number unchanged.
     */
    public static double validateAndAssignValue(WallModelConstraints.Helper mViewModel,
                                                WallModel wallModel, String inputValueString, MeasurementLabelTouchPosition positionType) {

        NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
        numberFormat.setMaximumFractionDigits(LocalSettings.getInstance().getDecimalPlaces());

        double inputValue = 0;
        // A parse failure is only logged and leaves inputValue at 0. NumberFormat.parse reads a
        // leading number, so text with trailing characters still yields that number. A null string
        // becomes the text "null" and fails to parse.
        try {
            Number number = numberFormat.parse(String.valueOf(inputValueString));
            inputValue = (number != null ? number.doubleValue() : 0);
        } catch (ParseException exception) {
            Logger.e(TAG, exception.getMessage(), exception);
        }

        try {

            if (positionType == MeasurementLabelTouchPosition.OBJECT_WIDTH ||
                    positionType == MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_WIDTH) {

                double wallLength = 0;
                if (wallModel != null) {
                    // A measured length of 0 falls back to the estimate. With no length at all, or
                    // a null model, 120 is used.
                    if (wallModel.getMeasuredLength() == 0) {
                        wallLength = wallModel.getEstimatedLength();
                    } else {
                        wallLength = wallModel.getMeasuredLength();
                    }
                }

                if (wallLength == 0)
                    wallLength = 120;

                double minWallLength = 0.01;

                // Limits are formatted in the base unit and parsed back as floats, so they are in
                // the same unit as the typed value.
                float maxWallLength = getConvertedFloatValue(UnitFormatterUtils.getConvertedUnitValueWithoutGrouping(
                        wallLength, false, false,
                        LocalSettings.getInstance().getBaseUnit(),
                        LocalSettings.getInstance().getDecimalPlaces())).floatValue();

                float minWallLengthDefaultUnit = getConvertedFloatValue(UnitFormatterUtils.getConvertedUnitValueWithoutGrouping(
                        minWallLength, false, false,
                        LocalSettings.getInstance().getBaseUnit(),
                        LocalSettings.getInstance().getDecimalPlaces())).floatValue();

                // Example: with a converted maximum of 120, an entry of 150 is returned as 120
                // whatever the validation below reports.
                double newWallLength = androidx.core.math.MathUtils.clamp(inputValue, minWallLengthDefaultUnit, maxWallLength);

                // the clamped value is returned even when the entered value fails validation
                double enteredValue = inputValue;
                inputValue = newWallLength;
                validateWallObjectWidth(enteredValue, wallLength);
            } else if (positionType == MeasurementLabelTouchPosition.OBJECT_HEIGHT ||
                    positionType == MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_HEIGHT) {
                // Unlike the width branch, wallModel is dereferenced without a null check, so
                // height positions need a wall model.
                float maxWallHeight = getConvertedFloatValue(UnitFormatterUtils.getConvertedUnitValueWithoutGrouping(
                        wallModel.getMeasuredHeight(), false, false,
                        LocalSettings.getInstance().getBaseUnit(),
                        LocalSettings.getInstance().getDecimalPlaces())).floatValue();

                float minWallHeight = getConvertedFloatValue(UnitFormatterUtils.getConvertedUnitValueWithoutGrouping(
                        OBJECT_HEIGHT_MIN, false, false,
                        LocalSettings.getInstance().getBaseUnit(),
                        LocalSettings.getInstance().getDecimalPlaces())).floatValue();

                double newHeight = androidx.core.math.MathUtils.clamp(inputValue, minWallHeight, maxWallHeight);

                // the clamped value is returned even when the entered value fails validation
                double enteredValue = inputValue;
                inputValue = newHeight;
                validateWallObjectHeight(enteredValue, wallModel.getMeasuredHeight());
            }
        } catch (WallModelConstraints.UpperLimitExceededException e) {
            if (!isDepthValidation(positionType)) {
                mViewModel.showLimitExceededDialog(R.string.max_height_exceeded, R.string.plan_limits_exceeded_lower_value, e);
            }
        } catch (WallModelConstraints.LowerLimitExceededException e) {
            if (!isDepthValidation(positionType)) {
                mViewModel.showLimitExceededDialog(R.string.min_height_exceeded, R.string.plan_limits_exceeded_higher_value, e);
            }
        } catch (WallModelConstraints.LimitExceededException | NumberFormatException exception) {
            Logger.e(TAG, exception.getMessage(), exception);
        }

        return inputValue;
    }

    /**
     * Commas become points so that decimal-comma locales parse. This relies on the string having
     * no grouping separators.
     */
    private static Float getConvertedFloatValue(String convertedUnitValueInBaseUnit) {
        return Float.parseFloat(convertedUnitValueInBaseUnit.replace(",", "."));
    }
}
