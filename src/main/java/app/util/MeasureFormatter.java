/*
 * Turns lengths, areas, volumes and angles into display strings. Lengths arrive in meters and are
 * converted with BaseUnit.fromMeter and rounded. They are then printed as decimals through a
 * shared static NumberFormat, as inch fractions, as feet plus inch fractions, or through ICU
 * MeasureFormat when a unit is wanted. Two static fields carry state between calls. formatter is
 * reused and adjusted by getFormatter and swapped by formatForDisplay. cachedDenominator passes an
 * export's rounding from formatValue into formatFraction, which uses it once and resets it.
 */
package app.util;

import static java.lang.Math.tan;
import static java.lang.Math.toRadians;

import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;

import androidx.annotation.NonNull;

import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.Settings;
import com.bosch.ptmt.cysano.mtmeasurement.AngleUnit;

import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import locale.LocaleContextWrapper;

public final class MeasureFormatter {
    /**
     * Shared by every decimal format call; getFormatter creates it lazily and afterwards only
     * changes its fraction digits, so its locale and grouping stay as they were when it was last
     * built.
     */
    public static NumberFormat formatter;

    // -99 means no denominator is cached
    public static int cachedDenominator = -99;

    /**
     * Builds a locale number format that shows up to numDecimals fraction digits without trailing
     * zeros and rounds half up, so with one decimal 1.25 gives 1.3 and 2.0 gives 2.
     */
    public static NumberFormat createNumberFormat(Locale locale, int numDecimals, boolean groupingUsed) {
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(numDecimals);
        format.setGroupingUsed(groupingUsed);
        format.setMinimumIntegerDigits(1);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }
    public static String formatDegrees(double degrees) {
        return formatMeasure(degrees, MeasureUnit.DEGREE);
    }

    /**
     * Uses the default locale's short ICU width, so the unit symbol and its position follow the
     * locale.
     */
    public static String formatMeasure(double value, MeasureUnit measureUnit) {
        MeasureFormat measureFormat = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT);
        return measureFormat.format(new Measure(value, measureUnit));
    }

    /**
     * Returns only the localized short name of the square unit, with no number.
     */
    public static String areaUnitName(BaseUnit unit) {
        MeasureFormat measureFormat = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT);
        return measureFormat.getUnitDisplayName(squareUnit(unit));
    }

    public static String lengthUnitName(BaseUnit unit) {
        MeasureFormat measureFormat = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT);
        return measureFormat.getUnitDisplayName(linearUnit(unit));
    }

    /**
     * The value is an angle in degrees, and the slope units use its tangent: 10° gives tan 0.1763,
     * shown as 17.6 %, 2.1 in/ft or 176 mm/m. Percents and in/ft keep one decimal, mm/m none.
     */
    public static String formatAngle(final AngleUnit currentUnit, Double value) {
        StringBuilder sb = new StringBuilder();
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(1);
        nf.setMinimumFractionDigits(1);
        switch (currentUnit) {
            case DEGREE:
                sb.append(formatDegrees(value));
                break;
            case PERCENTS:
                final double tanInRadians = tan(toRadians(value));
                final double percents = tanInRadians * 100;
                // Steep slopes drop the decimal: 45° gives tan 1, so 100 % instead of 100.0 %.
                if (percents > 99) {
                    nf.setMaximumFractionDigits(0);
                    nf.setMinimumFractionDigits(0);
                }
                sb.append(nf.format(tanInRadians * 100));
                sb.append(" %");
                break;
            case INCHES_PER_FOOT:
                sb.append(nf.format(tan(toRadians(value)) * 12));
                sb.append(" in/ft");
                break;
            case MILLIMETERS_PER_METER:
                nf.setMaximumFractionDigits(0);
                nf.setMinimumFractionDigits(0);
                sb.append(nf.format(tan(toRadians(value)) * 1000));
                sb.append(" mm/m");
                break;
            // Any other unit prints the raw Double through its default string form.
            default:
                sb.append(value);
                break;
        }
        return sb.toString();
    }

    /**
     * Zero returns a plain 0 without consulting the locale; other values keep at most one fraction
     * digit, no grouping, and the format's default half-even rounding.
     */
    public static String formatDecimal(final double numeric) {
        if (numeric == 0)
            return "0";
        NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
        format.setMaximumFractionDigits(1);
        format.setGroupingUsed(false);
        format.setMinimumIntegerDigits(1);
        return format.format(numeric);
    }

    /**
     * Method which returns zero with requested decimal places
     * @param decimalPlaces No of digits after point
     * @return formatted string
     */
    public static String formatZeroWithDigits(final int decimalPlaces) {
        // Minimum and maximum fraction digits are equal, so 2 gives 0.00 in an English locale and
        // 0,00 in a German one.
        final NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
        format.setMinimumFractionDigits(decimalPlaces);
        format.setMaximumFractionDigits(decimalPlaces);
        format.setGroupingUsed(true);
        format.setMinimumIntegerDigits(1);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(0d);
    }

    /**
     * Splits a length in inches into whole inches and a fraction rounded to the denominator, then
     * reduces the fraction. With denominator 16, 3.53 gives numerator round(8.48) = 8, reduced by
     * gcd 8 to 3″ 1/2.
     */
    public static String formatFraction(final double inches) {
        int wholeInches = (int)inches;
        double fraction = inches - wholeInches;
        Settings settings = LocalSettings.getInstance();
        int denominator;
        // A cached export rounding wins over the setting and is reset here, so it applies to one
        // call only.
        if (cachedDenominator != -99) {
            denominator = cachedDenominator;
            cachedDenominator = -99;
        } else {
            denominator = settings.getDenominator();
        }
        int numerator = (int)Math.round(fraction * denominator);
        // Catches both a zero numerator and one that rounds up to a whole inch: 3.98 gives
        // round(15.68) = 16, which carries into 4″ with no fraction. A zero denominator throws
        // ArithmeticException here.
        if (numerator % denominator == 0)
        {
            wholeInches += numerator / denominator;
            numerator = numerator % denominator;
        }
        // A zero whole part prints as 00″, so 0.5 gives 00″ 1/2.
        String imperialDimension = wholeInches == 0 ? "00″" : String.format(Locale.US, "%d″", wholeInches);
        if(numerator == 0){
            return imperialDimension;
        }
        BigInteger gcd = BigInteger.valueOf(numerator).gcd(BigInteger.valueOf(denominator));
        int dividerMax = gcd.intValue();
        numerator /= dividerMax; denominator /= dividerMax;
        imperialDimension += String.format(Locale.US, " %d/%d", numerator,denominator);
        return imperialDimension;
    }

    /**
     * Maps a base unit to its ICU area unit; both inch units share square inch, both foot units
     * share square foot, and any other unit gives acre.
     */
    public static MeasureUnit squareUnit(final BaseUnit baseUnit) {
        switch (baseUnit) {
            case m:
                return MeasureUnit.SQUARE_METER;
            case cm:
                return MeasureUnit.SQUARE_CENTIMETER;
            case in:
            case fractin:
                return MeasureUnit.SQUARE_INCH;
            case ft:
            case ftfractin:
                return MeasureUnit.SQUARE_FOOT;
            case yd:
                return MeasureUnit.SQUARE_YARD;
            default:
                return MeasureUnit.ACRE;
        }
    }

    /**
     * The value is already in the target unit. Fractions are used only for positive values in
     * fractin or ftfractin; in every other case the shared formatter prints up to numDecimals
     * digits.
     */
    @NonNull
    public static String formatWithUnit(double value, int numDecimals, BaseUnit unit, boolean addUnit, boolean useFractions) {
        String output = null;
        if (useFractions && value > 0)
        {
            if (unit == BaseUnit.fractin)
                output = formatFraction(value);
            else if (unit == BaseUnit.ftfractin)
            {
                // The whole feet come first; the leftover part of a foot is turned into inches
                // through the two units' factors.
                int feet = (int)value;
                output = String.format(Locale.US, "%d′", feet);
                double inches = (value - feet) / BaseUnit.ft.getFactor() * BaseUnit.in.getFactor();
                // Inches that round up to 12 at the Rounding carry into the feet.
                int denominator = cachedDenominator != -99 ? cachedDenominator : LocalSettings.getInstance().getDenominator();
                // Compares in steps of the denominator: with 16, 11.98 inches gives round(191.68)
                // = 192, which reaches 12 × 16, so the feet go up by one and the inches print as
                // 00″.
                if (Math.round(inches * denominator) >= 12L * denominator) {
                    output = String.format(Locale.US, "%d′", ++feet);
                    inches = 0;
                }
                output += formatFraction(inches);
                if (output.length() == 0)
                    output += "0′00″";
            }
        }
        if (output == null)
            output = getFormatter(numDecimals).format(value);
        // When the unit has an ICU short form, the whole output is replaced by formatMeasure of
        // the value, so fraction text and the shared formatter's digits are not used; otherwise
        // the unit's own short name is appended.
        if (addUnit)
            if (hasShortFormat(unit.getShortFormatUnitForFractions()))
                output = formatMeasure(value, linearUnit(unit));
            else
                output += " " + unit.getShortName(null);
        return output;
    }

    public static String formatMeasurement(double value, boolean addUnit, boolean forSpinner, BaseUnit unit, int digits, int elementDimension) {
        // value is in meters and is converted by elementDimension, then rounded to digits (as
        // formatValue does for lengths). A dimension of 3 selects cubic units or the volume sign;
        // other dimensions select area ones.
        double converted = GeometryUtils.roundTo(unit.fromMeter(value, elementDimension), digits);
        String output = null;
        // Fractions apply only to positive spinner values, and a fractin result is shown without a
        // unit because addUnit is turned off.
        if (forSpinner && value > 0)
        {
            if (unit == BaseUnit.fractin) {
                output = formatFraction(converted);
                addUnit = false;
            }
            else if (unit == BaseUnit.ftfractin)
            {
                int feet = (int)converted;
                output = String.format(Locale.US, "%d′", feet);
                double inches = (converted - feet) / BaseUnit.ft.getFactor() * BaseUnit.in.getFactor();
                output += formatFraction(inches);
                if (output.length() == 0)
                    output += "0′00″";
            }
        }
        if (output == null)
            output = getFormatter(digits).format(converted);
        // With an ICU short form the area string is built first and replaced by the cubic one for
        // dimension 3; otherwise the unit's own area or volume sign is appended.
        if (addUnit) {
            if (hasShortFormat(unit.getShortFormatUnitForFractions())) {
                output = formatMeasure(converted, squareUnit(unit));
                if (elementDimension == 3) {
                    output = formatMeasure(converted, cubicUnit(unit));
                }
            }
            else {
                String unitSignAppendix =  unit.getAreaUnitSign();
                if (elementDimension == 3) {
                    unitSignAppendix = unit.getVolumeUnitSign();
                }
                output += " " + unitSignAppendix;
            }
        }
        return output;
    }

    /** An export's length: a fraction is rounded to the export's Rounding, where 0 stands for the default 16. */
    public static String formatValue(double value, int numDecimals, BaseUnit unit, boolean addUnit, boolean useFractions, int rounding) {
        // Sets the one-shot denominator for any fraction formatted below; a rounding of 0 or less
        // becomes 16. Clearing it afterwards matters when no fraction was formatted, since only
        // formatFraction resets it itself.
        cachedDenominator = rounding > 0 ? rounding : 16;
        String output = formatValue(value, numDecimals, unit, addUnit, useFractions);
        cachedDenominator = -99;
        return output;
    }

    public static String formatValue(double value, int numDecimals, BaseUnit unit, boolean addUnit, boolean useFractions) {
        // A null unit falls back to Constants.DEFAULT_UNIT. The value is converted as a length,
        // then rounded to numDecimals before formatting; fractions round to the denominator instead.
        if (unit == null)
            unit = Constants.DEFAULT_UNIT;
        value = unit.fromMeter(value, 1);
        if (!(useFractions && unit.isFraction()))
            value = GeometryUtils.roundTo(value, numDecimals);
        return formatWithUnit(value, numDecimals, unit, addUnit, useFractions);
    }

    public static String formatForDisplay(double rawValueInMeter, int numdecimals, BaseUnit unit, boolean addUnit, boolean useFractions)
    {
        // Formats with an ungrouped formatter, so 1234.5 shows as 1234.5 rather than 1,234.5, then
        // leaves a grouped one behind for later getFormatter callers.
        formatter = createNumberFormat(Locale.getDefault(), numdecimals, false);
        String result = formatValue(rawValueInMeter, numdecimals, unit, addUnit, useFractions);
        formatter = createNumberFormat(Locale.getDefault(), numdecimals, true);
        return result;
    }

    /**
     * Only m, cm, in, ft and yd count as having an ICU short form; every other unit, mm and the
     * fraction units included, returns false.
     */
    public static boolean hasShortFormat(BaseUnit baseUnit) {
        switch (baseUnit) {
            case m:
            case cm:
            case in:
            case ft:
            case yd:
                return true;
            default:
                return false;
        }
    }
    /**
     * Mirrors squareUnit for volume, with the inch and foot units grouped the same way.
     */
    public static MeasureUnit cubicUnit(final BaseUnit baseUnit) {
        switch (baseUnit) {
            case m:
                return MeasureUnit.CUBIC_METER;
            case cm:
                return MeasureUnit.CUBIC_CENTIMETER;
            case in:
            case fractin:
                return MeasureUnit.CUBIC_INCH;
            case ft:
            case ftfractin:
                return MeasureUnit.CUBIC_FOOT;
            case yd:
                return MeasureUnit.CUBIC_YARD;
            default:
                return MeasureUnit.ACRE;
        }
    }

    /**
     * Unlisted units, including both fraction units, fall back to meter.
     */
    public static MeasureUnit linearUnit(final BaseUnit baseUnit) {
        switch (baseUnit) {
            case m:
                return MeasureUnit.METER;
            case cm:
                return MeasureUnit.CENTIMETER;
            case mm:
                return MeasureUnit.MILLIMETER;
            case in:
                return MeasureUnit.INCH;
            case ft:
                return MeasureUnit.FOOT;
            case yd:
                return MeasureUnit.YARD;
            default:
                return MeasureUnit.METER;
        }
    }

    /**
     * Picks the decimal separator from the app's current locale rather than the default one:
     * locales in COMMA_DECIMAL_LOCALES get German symbols and so a comma. The #.# pattern keeps
     * one fraction digit and drops a trailing zero, so 3.0 prints as 3.
     */
    public static String formatNumber(final double number) {
        final String currentLocale = LocaleContextWrapper.getCurrentLocale(Measr.instance).toString().toLowerCase();
        if (LocaleContextWrapper.COMMA_DECIMAL_LOCALES.contains(currentLocale)) {
            final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.GERMAN);
            final DecimalFormat decimalFormat = new DecimalFormat("#.#");
            decimalFormat.setDecimalFormatSymbols(symbols);
            return decimalFormat.format(number);
        } else {
            final DecimalFormat decimalFormat = new DecimalFormat("#.#");
            return decimalFormat.format(number);
        }
    }
    /**
     * Reuses the shared formatter and only touches its fraction digits when the maximum differs;
     * the minimum is reset to 0 so trailing zeros stay hidden.
     */
    public static NumberFormat getFormatter(int digits) {
        if (formatter == null)
            formatter = createNumberFormat(Locale.getDefault(), digits, true);
        else if (formatter.getMaximumFractionDigits() != digits) {
            formatter.setMinimumFractionDigits(0);
            formatter.setMaximumFractionDigits(digits);
        }
        return formatter;
    }

}
