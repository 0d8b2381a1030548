/*
 * Turns a typed dimension for a wall, or for an object on it, into a number rounded to the
 * configured decimal places and clamped to limits chosen by the touched label. parseWallValue
 * normalises separators, rounds the value and clamps it. It then checks the unrounded value in
 * meters with checkLimits and shows a dialog through the helper when the value falls outside.
 * parseLocalizedFloat reads back numbers that MeasureFormatter printed, so the bounds follow the
 * same rounding.
 */
package app.util;

import androidx.core.math.MathUtils;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.wall.WallModelConstraints;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.Objects;

import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition;

public final class WallInputParser {

    /**
     * Parses {@code str} as a float, accepting a comma as decimal separator.
     */
    public static Float parseLocalizedFloat(String str) {
        // Only commas are rewritten, so "1,5" gives 1.5. A null str, or text that is not a number,
        // throws.
        return Float.parseFloat(str.replace(",", "."));
    }

    /**
     * Parses a user-entered wall dimension string, clamps it to allowed limits,
     * and returns the result in the current local unit system.
     *
     * @param default_scenario helper used to show the limit-exceeded dialogs
     * @param scanSession      wall being edited; provides measured and estimated lengths
     * @param rawInput         raw input string from the user
     * @param measurementType  identifies whether this is an object width, an object height or another value
     * @return clamped value in the current local unit system (0 on parse failure)
     */
    public static float parseWallValue(
            WallModelConstraints.Helper default_scenario,
            WallModel        scanSession,
            String           rawInput,
            MeasurementLabelTouchPosition  measurementType) {

        // Uses the default Locale for rounding, so the formatted text round-trips through parse in
        // the same locale.
        NumberFormat formatter = NumberFormat.getInstance(Locale.getDefault());
        formatter.setMaximumFractionDigits(LocalSettings.getInstance().getDecimalPlaces());

        String currency      = String.valueOf(rawInput);
        String separator = String.valueOf(DecimalFormatSymbols.getInstance().getDecimalSeparator());

        // Where the decimal separator is a comma, "2,5" becomes "2.5". Otherwise commas are taken
        // as grouping and dropped, so "1,250" becomes "1250".
        if (separator.equals(",") && currency.contains(separator)) {
            currency = currency.replace(separator, ".");
        } else if (currency.contains(",")) {
            currency = currency.replace(",", "");
        }

        float parsedValue      = 0;
        float clampedValue;

        // Formatting and parsing back rounds to the decimal places; with 2 places, 3.14159 becomes
        // 3.14. Empty or unparsable input yields 0.
        try {
            if (!currency.isEmpty()) {
                Number number = formatter.parse(formatter.format(Float.valueOf(currency)));
                Objects.requireNonNull(number);
                clampedValue = number.floatValue();
            } else {
                clampedValue = 0;
            }
        } catch (ParseException | NumberFormatException exception) {
            clampedValue = 0;
        }

        try {
            if (!currency.isEmpty()) {
                // A lone "." would make parseFloat throw, so it is read as 0. parsedValue keeps
                // full precision and is the value the limit check sees.
                String numericStr = (currency.length() == 1 && currency.equals(".")) ? "0" : currency;
                parsedValue = Float.parseFloat(numericStr);
            }

            if (measurementType == MeasurementLabelTouchPosition.OBJECT_WIDTH
                    || measurementType == MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_WIDTH) {

                double referenceLength;
                // The measured length wins. When it is 0 the estimated length is used, and with no
                // wall, or a length still at 0, the reference falls back to 120.0.
                if (scanSession != null) {
                    referenceLength = scanSession.getMeasuredLength() == 0
                            ? scanSession.getEstimatedLength()
                            : scanSession.getMeasuredLength();
                } else {
                    referenceLength = 0.0;
                }
                if (referenceLength == 0.0) {
                    referenceLength = 120.0;
                }

                BaseUnit baseUnit    = LocalSettings.getInstance().getBaseUnit();
                // Bounds pass through display formatting and parseLocalizedFloat, so they carry
                // the same rounding as the entered value.
                float refInput   = parseLocalizedFloat(MeasureFormatter.formatForDisplay(
                        referenceLength, LocalSettings.getInstance().getDecimalPlaces(), baseUnit, false, false));
                float refMeter       = (float) LocalSettings.getInstance().getBaseUnit().fromMeter(refInput, 1);
                float minLimit  = parseLocalizedFloat(MeasureFormatter.formatForDisplay(
                        0.01, LocalSettings.getInstance().getDecimalPlaces(), baseUnit, false, false));

                // Clamping happens before the check, so when checkLimits throws, the clamped value
                // is still returned and the dialog only informs the user.
                clampedValue = MathUtils.clamp(clampedValue, minLimit, refMeter);
                checkLimits(parsedValue, 0.01, referenceLength);

            } else if (measurementType == MeasurementLabelTouchPosition.OBJECT_HEIGHT
                    || measurementType == MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_HEIGHT) {

                BaseUnit baseUnit      = LocalSettings.getInstance().getBaseUnit();
                float wallHeightInput = parseLocalizedFloat(MeasureFormatter.formatForDisplay(
                        scanSession.getMeasuredHeight(), LocalSettings.getInstance().getDecimalPlaces(), baseUnit, false, false));
                float wallHeightMeter      = (float) LocalSettings.getInstance().getBaseUnit().fromMeter(wallHeightInput, 1);
                float minHeight = parseLocalizedFloat(MeasureFormatter.formatForDisplay(
                        0.01, LocalSettings.getInstance().getDecimalPlaces(), baseUnit, false, false));

                clampedValue = MathUtils.clamp(clampedValue, minHeight, wallHeightMeter);
                checkLimits(parsedValue, 0.01, scanSession.getMeasuredHeight());

            } else {
                // Any other label is bounded by 0.1 and 1.0 passed through formatValue, and is
                // checked against 0.1 to 1.0 meters.
                BaseUnit minLengthPrecision = LocalSettings.getInstance().getBaseUnit();
                float minLength = parseLocalizedFloat(MeasureFormatter.formatValue(
                        0.1, LocalSettings.getInstance().getDecimalPlaces(), minLengthPrecision, false, false));

                BaseUnit maxWallLengthPrecision = LocalSettings.getInstance().getBaseUnit();
                float maxWallLength = parseLocalizedFloat(MeasureFormatter.formatValue(
                        1.0, LocalSettings.getInstance().getDecimalPlaces(), maxWallLengthPrecision, false, false));

                clampedValue = MathUtils.clamp(clampedValue, minLength, maxWallLength);
                checkLimits(parsedValue, 0.1, 1.0);
            }

        } catch (WallModelConstraints.UpperLimitExceededException exception) {
            default_scenario.showLimitExceededDialog(R.string.max_height_exceeded, R.string.plan_limits_exceeded_lower_value, exception);
        } catch (WallModelConstraints.LowerLimitExceededException exception) {
            default_scenario.showLimitExceededDialog(R.string.min_height_exceeded, R.string.plan_limits_exceeded_higher_value, exception);
        } catch (WallModelConstraints.LimitExceededException | NumberFormatException exception) {
        }

        return clampedValue;
    }

    /**
     * Converts a value to meters and throws if it falls outside the given bounds.
     *
     * @param value      raw value in the current local unit system
     * @param lowerBound inclusive lower bound in meters
     * @param upperBound inclusive upper bound in meters
     */
    public static void checkLimits(double value, double lowerBound, double upperBound)
            throws WallModelConstraints.LowerLimitExceededException,
            WallModelConstraints.UpperLimitExceededException {

        // value is read in the configured base unit and converted with toMeter. Both bounds are
        // inclusive, so exactly 0.01 m passes a 0.01 lower bound.
        double inMeters = LocalSettings.getInstance().getBaseUnit().toMeter(value, 1);

        if (inMeters < lowerBound) {
            throw new WallModelConstraints.LowerLimitExceededException(lowerBound);
        }
        if (inMeters > upperBound) {
            throw new WallModelConstraints.UpperLimitExceededException(upperBound);
        }
    }
}
