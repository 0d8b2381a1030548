/*
 * Turns lengths, areas, volumes and angles into localized display strings, mostly through ICU
 * number and measure formatting, with a fallback for Android versions before R. Length values go
 * through getConvertedUnitValue and then getConvertedUnit, while area and volume values go through
 * getConvertedUnitAreaVolume and then checkAndAppendUnitForAreaAndVolume. The fractional-inch
 * units are built as text by fractionalInches. One static NumberFormat is shared by all
 * plain-number output: it is created lazily, rebuilt when the language or grouping changes, and
 * each call changes its fraction digits, so one call's settings carry over to the next.
 */
package com.bosch.ptmt.cysano.utils;

import android.icu.number.NumberFormatter;
import android.icu.number.Precision;
import android.icu.text.DecimalFormat;
import android.icu.text.DecimalFormatSymbols;
import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;
import android.os.Build;

import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.language.LocaleManager;
import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.Settings;
import com.bosch.ptmt.cysano.mtmeasurement.AngleUnit;

import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;

public class UnitFormatterUtils {
    /**
     * Shared plain-number formatter; it stays null until getUnitFormatter or one of the update
     * methods builds it, and it keeps the locale and grouping from the last time it was rebuilt.
     */
    private static NumberFormat unitFormatter = null;
    /**
     * Sentinel -99 means no override; any other value replaces the settings denominator for
     * exactly one fractionalInches call.
     */
    private static int mExportRounding = -99;

    private UnitFormatterUtils() {
    }


    /**
     * Only the maximum fraction digits are changed on reuse, so a locale change is not picked up
     * here and needs updateUnitFormatterOnLanguageUpdate.
     */
    private static NumberFormat getUnitFormatter(int decimalPlaces) {
        if (unitFormatter == null) {
            unitFormatter = createUnitFormatter(Locale.getDefault(), decimalPlaces, true);
        } else if (unitFormatter.getMaximumFractionDigits() != decimalPlaces) {
            setDecimalPlaces(unitFormatter, decimalPlaces);
        }

        return unitFormatter;
    }

    /**
     * The minimum fraction digits are 0 and rounding is HALF_UP, so with 2 places 2.499 prints as
     * "2.5" and 2.005 prints as "2.01", with no trailing zeros.
     */
    private static NumberFormat createUnitFormatter(final Locale locale, final int decimalPlaces, final boolean useGrouping) {
        final NumberFormat f = NumberFormat.getNumberInstance(locale);
        setDecimalPlaces(f, decimalPlaces);
        f.setGroupingUsed(useGrouping);
        f.setMinimumIntegerDigits(1);
        f.setRoundingMode(RoundingMode.HALF_UP);
        return f;
    }

    /**
     * From R onward, ICU NumberFormatter caps the fraction digits and drops trailing zeros. The
     * older path pads to exactly decimalPlaces digits, so 1.5 with 2 places shows as "1.5 m" on R
     * but "1.50 m" before it.
     */
    private static String displayFormattedValue(double value, MeasureUnit measureUnit, int decimalPlaces) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return NumberFormatter.withLocale(Locale.getDefault()).precision(Precision.maxFraction(decimalPlaces)).unit(measureUnit).format(value).toString();
        } else {
            NumberFormat formatter = NumberFormat.getNumberInstance(Locale.getDefault());
            formatter.setMaximumFractionDigits(decimalPlaces);
            formatter.setMinimumFractionDigits(decimalPlaces);
            String safeFractionDigitValue = formatter.format(value);

            // The pattern matches the first number, with an optional locale minus sign, grouping
            // separators and decimal separator, in MeasureFormat's output; replacing it keeps the
            // localized unit text while the number gets the chosen digit count.
            DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.getDefault());
            char decimalSeparator = symbols.getDecimalSeparator();
            String minusSign = Pattern.quote(String.valueOf(symbols.getMinusSign()));
            String groupingSeparator = Pattern.quote(String.valueOf(symbols.getGroupingSeparator()));
            MeasureFormat measureFormat = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT);
            String unitSign = measureFormat.format(new Measure(value, measureUnit));
            return unitSign.replaceFirst("(" + minusSign + ")?\\d+(" + groupingSeparator + "\\d+)*(" + Pattern.quote(String.valueOf(decimalSeparator)) + "\\d+)?", safeFractionDigitValue);
        }
    }

    /**
     * Both paths set only a maximum, so trailing zeros are dropped here: 12.0 with 1 place shows
     * as "12".
     */
    private static String displayFormattedValueWithoutUnit(double value, int decimalPlaces) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return NumberFormatter.withLocale(Locale.getDefault()).precision(Precision.maxFraction(decimalPlaces)).format(value).toString();
        } else {
            NumberFormat formatter = NumberFormat.getNumberInstance(Locale.getDefault());
            formatter.setMaximumFractionDigits(decimalPlaces);
            return formatter.format(value);
        }
    }


    public static String displayAngleValueWithoutUnit(double valueAngle) {
        return displayFormattedValueWithoutUnit(valueAngle, 1);
    }

    public static String displayAngleValue(double valueAngle) {
        return displayFormattedValue(valueAngle, MeasureUnit.DEGREE, 1);
    }

    /**
     * Any base unit with no ICU length unit gets the meter display name, through the default
     * branch of getLengthMeasureUnit.
     */
    public static String displayLocalizedLengthUnit(BaseUnit baseUnit) {
        MeasureFormat measureFormat = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT);
        return measureFormat.getUnitDisplayName(getLengthMeasureUnit(baseUnit));
    }

    public static String displayLocalizedAreaUnit(BaseUnit baseUnit) {
        // This check has to come first because getAreaMeasureUnit returns the ACRE marker for mm,
        // and that would show the wrong unit name.
        if (baseUnit == BaseUnit.mm) {
            return baseUnit.getAreaUnitSign();
        }
        MeasureFormat measureFormat = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT);
        return measureFormat.getUnitDisplayName(getAreaMeasureUnit(baseUnit));
    }

    public static String displayLocalizedVolumeUnit(BaseUnit baseUnit) {
        // Same reason as in the area method: mm maps to ACRE in getVolumeMeasureUnit, so the text
        // sign from BaseUnit is used.
        if (baseUnit == BaseUnit.mm) {
            return baseUnit.getVolumeUnitSign();
        }
        MeasureFormat measureFormat = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT);
        return measureFormat.getUnitDisplayName(getVolumeMeasureUnit(baseUnit));
    }


    public static String displayLocalizedAngleUnit() {
        MeasureFormat measureFormat = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT);
        return measureFormat.getUnitDisplayName(MeasureUnit.DEGREE);
    }

    private static void setDecimalPlaces(final NumberFormat formatter, final int decimalPlaces) {
        // The minimum is reset to 0 so a formatter reused with fewer places never keeps padding
        // zeros from an earlier call.
        formatter.setMinimumFractionDigits(0);
        formatter.setMaximumFractionDigits(decimalPlaces);
    }

    /**
     * Converts a slope angle in degrees to the chosen unit. angle is unboxed in every named case,
     * so it must not be null there. Examples: 30° gives 57.735 and shows as "57.7 %", while 45°
     * gives 100 and shows as "100 %" because values over 99 lose their decimal.
     */
    public static String formatAngle(final AngleUnit au, final Double angle) {
        StringBuilder s = new StringBuilder();
        // Uses the default-locale instance with grouping off and exactly one decimal unless a case
        // below changes that.
        NumberFormat format = NumberFormat.getInstance();
        format.setGroupingUsed(false);
        format.setMaximumFractionDigits(1);
        format.setMinimumFractionDigits(1);

        switch (au) {
            case DEGREE:
                s.append(displayFormattedValue(angle, MeasureUnit.DEGREE, 1));
                break;
            case PERCENTS:
                if (degreeToPercent(angle) > 99) {
                    format.setMaximumFractionDigits(0);
                    format.setMinimumFractionDigits(0);
                }
                s.append(format.format(degreeToPercent(angle)));
                s.append(" %");
                break;
            case MILLIMETERS_PER_METER:
                // mm/m always shows whole numbers: 1° gives tan(1°)·1000 ≈ 17.455, shown as "17
                // mm/m".
                format.setMaximumFractionDigits(0);
                format.setMinimumFractionDigits(0);
                s.append(format.format(degreeToMillimetersPerMeter(angle)));
                s.append(" mm/m");
                break;
            case INCHES_PER_FOOT:
                s.append(format.format(degreeToInchesPerFeet(angle)));
                s.append(" in/ft");
                break;
            default:
                // Any other enum constant falls back to Double's own toString, with no
                // localization and no unit.
                s.append(angle);
                break;
        }

        return s.toString();
    }

    public static String getConvertedUnitValueWithoutGrouping(final double valueInMeter, boolean includeBaseUnitSign, final boolean showFractionIn, BaseUnit baseUnit, final int decimalPlace) {
        // Grouping is turned off for this one call and then turned back on. Later calls therefore
        // always get grouping, even if it was off before. Output built by displayFormattedValue,
        // when an ICU unit is appended, does not use this formatter and keeps the locale's
        // grouping.
        updateUnitFormatterGrouping(decimalPlace,false); // avoid thousand separator
        String measurement = getConvertedUnitValue(valueInMeter, includeBaseUnitSign, showFractionIn, baseUnit, decimalPlace);
        updateUnitFormatterGrouping(decimalPlace, true);
        return measurement;
    }

    public static String getConvertedUnitValue(final double valueInMeter, boolean includeBaseUnitSign, final boolean showFractionIn, BaseUnit baseUnit, final int decimalPlace) {
        // A null unit falls back to ConstantsUtils.DEFAULT_BASE_UNIT instead of failing.
        if (baseUnit == null) {
            baseUnit = ConstantsUtils.DEFAULT_BASE_UNIT;
        }
        // The value is rounded to decimalPlace before formatting, so the decimal text and the ICU
        // path start from the same rounded number; a fraction is rounded to the denominator alone.
        if (showFractionIn && baseUnit.isFraction())
            return getConvertedUnit(includeBaseUnitSign, true, baseUnit, decimalPlace, baseUnit.fromMeter(valueInMeter, 1));
        final double result = MathUtils.roundValue(baseUnit.fromMeter(valueInMeter, 1), decimalPlace);
        return getConvertedUnit(includeBaseUnitSign, showFractionIn, baseUnit, decimalPlace, result);

    }

    /** A length at an export's Rounding: a fraction is rounded to rounding, where 0 stands for the default 16. */
    public static String getConvertedUnitValue(final double valueInMeter, boolean includeBaseUnitSign, final boolean showFractionIn, BaseUnit baseUnit, final int decimalPlace, final int rounding) {
        mExportRounding = rounding > 0 ? rounding : 16;
        final String measurement = getConvertedUnitValue(valueInMeter, includeBaseUnitSign, showFractionIn, baseUnit, decimalPlace);
        mExportRounding = -99;
        return measurement;
    }

    private static String getConvertedUnit(boolean includeBaseUnitSign, boolean showFractionIn, BaseUnit baseUnit, int decimalPlace, double result) {
        String resultStr = null;
        // Fractional forms apply only to positive values; zero and negative values use the decimal
        // formatter.
        if (showFractionIn && result > 0) {
            if (baseUnit == BaseUnit.fractin) {
                resultStr = fractionalInches(result);
            } else if (baseUnit == BaseUnit.ftfractin) {
                // For ftfractin the integer part is the feet. The remainder in feet is rescaled to
                // inches by the ratio of the in and ft factors and then passed to
                // fractionalInches.
                int feet = (int) result;
                // Inches that round up to 12 at the Rounding carry into the feet.
                int denominator = mExportRounding != -99 ? mExportRounding : LocalSettings.getInstance().getDenominator();
                if (Math.round((result - feet) / BaseUnit.ft.getFactor() * BaseUnit.in.getFactor() * denominator) >= 12L * denominator)
                    result = ++feet;
                resultStr = String.format(Locale.US, "%d\u2032", feet) + fractionalInches((result - feet) / BaseUnit.ft.getFactor() * BaseUnit.in.getFactor());
                if (resultStr.isEmpty()) {
                    resultStr += "0\u203200\u2033";
                }
            }
        }
        if (resultStr == null) {
            // This is reached for non-fractional units, for values of zero or less, or when
            // showFractionIn is false.
            resultStr = getUnitFormatter(decimalPlace).format(result);
        }

        if (includeBaseUnitSign) {
            // ICU-supported units are formatted again from the numeric result, so resultStr is
            // dropped. Fractional units shown as fractions get no suffix, because their text
            // already carries the ′ and ″ marks.
            if (isMeasureUnitAvailable(baseUnit)) {
                return displayFormattedValue(result, getLengthMeasureUnit(baseUnit), decimalPlace);
            } else if (!showFractionIn) {
                resultStr = resultStr + " " + baseUnit.getShortName(null);
                return resultStr;
            }
        }
        return resultStr;
    }

    /**
     * Splits decimal inches into whole inches and a fraction rounded to the nearest 1/denominator.
     * With denominator 16, 3.47 gives 0.47·16 = 7.52, rounded to 8, reduced by gcd 8, so the
     * result is "3″ 1/2". A denominator of 0 would throw ArithmeticException at the modulo.
     */
    private static String fractionalInches(final double decimalInches) {
        int inches = (int) decimalInches;
        final double fraction = decimalInches - inches;
        Settings settings = LocalSettings.getInstance();
        int denominator;

        if (mExportRounding != -99) {
            denominator = mExportRounding;
            mExportRounding = -99;
        } else {
            denominator = settings.getDenominator();
        }
        int fractionalNumerator = (int) Math.round(fraction * denominator);
        // This catches a fraction that rounds up to a whole inch, and a fraction of zero. With
        // denominator 16, 3.98 gives 15.68, rounded to 16, so inches becomes 4 and the result is
        // "4″".
        if (fractionalNumerator % denominator == 0) {
            inches += fractionalNumerator / denominator;
            fractionalNumerator = 0;
        }
        String resultStr;

        // Zero whole inches is written as "00″", not "0″".
        if (inches == 0) {
            resultStr = "00\u2033";
        } else {
            resultStr = String.format(Locale.US, "%d\u2033", inches);
        }

        if (fractionalNumerator != 0) {
            // The fraction is reduced by the gcd, so 4/16 prints as 1/4.
            int gcd = BigInteger.valueOf(fractionalNumerator).gcd(BigInteger.valueOf(denominator)).intValue();
            resultStr += String.format(Locale.US, " %d/%d", (fractionalNumerator / gcd), (denominator / gcd));
        }

        return resultStr;
    }

    /**
     * type picks the conversion in BaseUnit.fromMeter and, further on, area or volume, where 3
     * means volume. Unlike the length path, no rounding is done before formatting; the shared
     * formatter rounds HALF_UP when it prints.
     */
    public static String getConvertedUnitAreaVolume(final double valueInMeter, boolean includeBaseUnitSign, final boolean showFractionIn, final BaseUnit baseUnit, final int decimalPlace, int type) {
        final double result = baseUnit.fromMeter(valueInMeter, type);
        String resultStr = null;
        if (showFractionIn && valueInMeter > 0) {
            if (baseUnit == BaseUnit.fractin) {
                resultStr = fractionalInches(result);
                // The fractin text is returned without any area or volume unit suffix.
                includeBaseUnitSign = false;
            } else if (baseUnit == BaseUnit.ftfractin) {
                int feet = (int) result;
                resultStr = String.format(Locale.US, "%d\u2032", feet) + fractionalInches((result - feet) / BaseUnit.ft.getFactor() * BaseUnit.in.getFactor());
                if (resultStr.length() == 0) {
                    resultStr += "0\u203200\u2033";
                }
            }
        }
        if (resultStr == null) {
            resultStr = getUnitFormatter(decimalPlace).format(result);
        }
        return checkAndAppendUnitForAreaAndVolume(includeBaseUnitSign, baseUnit, type, result, resultStr, decimalPlace);
    }

    public static void updateUnitFormatterOnLanguageUpdate(int decimalPlace) {
        // Rebuilds the formatter from the current default locale, which getUnitFormatter never
        // reads again once the formatter exists.
        unitFormatter = createUnitFormatter(Locale.getDefault(), decimalPlace, true);
    }

    public static void updateUnitFormatterGrouping(int decimalPlace, boolean enableGrouping) {
        unitFormatter = createUnitFormatter(Locale.getDefault(), decimalPlace, enableGrouping);
    }

    /**
     * Outside right-to-left languages the result has at most one decimal and no trailing zero, so
     * 3.14 shows as "3.1" and 3.0 as "3". Right-to-left languages use German symbols with their
     * own pattern, not the current locale.
     */
    public static String getOneDecimalValue(double input) {
        String result;
        if (!LocaleManager.doesRightToLeftLanguageSelected(Measr.getContext())) {
            final DecimalFormat decimalFormat = new DecimalFormat("#.#");
            result = decimalFormat.format(input);
        } else {
            DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.GERMAN);
            final DecimalFormat decimalFormat = new DecimalFormat("#.#");
            decimalFormat.setDecimalFormatSymbols(otherSymbols);
            result = decimalFormat.format(input);
        }
        return result;
    }

    /**
     * Uses a fresh formatter and leaves the shared one alone. It always prints exactly
     * decimalPlace digits: with 2 places in a US locale, 1234.5 shows as "1,234.50".
     */
    public static String formatUnitValueFixed(double result, int decimalPlace) {
        NumberFormat f = NumberFormat.getNumberInstance(Locale.getDefault());
        f.setMinimumFractionDigits(decimalPlace);
        f.setMaximumFractionDigits(decimalPlace);
        f.setGroupingUsed(true);
        f.setMinimumIntegerDigits(1);
        f.setRoundingMode(RoundingMode.HALF_UP);
        return f.format(result);
    }

    /**
     * Puts spaces into a string of the form fractionalInches produces. "5′3″ 1/2" becomes "5′ 3″
     * 1/2", and "3″" becomes "3″ " with a trailing space. An ftfractin string with no ′ mark, and
     * every other unit, gives "".
     */
    public static String getFootInchFractionValue(String measurementValue, BaseUnit baseUnit) {
        String footValue = "";
        String inchValue = "";
        if (baseUnit.equals(BaseUnit.ftfractin)) {
            String[] foot = measurementValue.split("\u2032");
            footValue = foot[0].trim();
            if (foot.length > 1) {
                String[] inch = foot[1].split("\u2033");
                String footFormat = "%s%s";
                String inchFormat = "%s%s";
                int inchFractionLastIndex = 1;
                String inchFraction = inch[0].trim();
                String feetInch = String.format(footFormat, footValue, "\u2032");  // feet format
                String factionInch = String.format(inchFormat, inchFraction, "\u2033");   // inch format
                if (inch.length > 1) {
                    inchValue = inch[inchFractionLastIndex].trim();
                }
                feetInch = feetInch + " " + factionInch + " " + inchValue; //concatenate all string with space
                return feetInch;
            }

        } else if (baseUnit.equals(BaseUnit.fractin)) {
            String inchFormat = "%s%s";
            String[] inch = measurementValue.split("\u2033");
            int inchFractionLastIndex = 1;
            String inchFraction = inch[0].trim();
            String inch1 = String.format(inchFormat, inchFraction, "\u2033");
            if (inch.length > 1) {
                inchValue = inch[inchFractionLastIndex].trim();
            }
            return inch1 + " " + inchValue;
        }
        return "";
    }

    /**
     * Only these units have ICU length units. All others, such as the fractional-inch units, get
     * text signs from BaseUnit.
     */
    public static boolean isMeasureUnitAvailable(BaseUnit baseUnit) {
        switch (baseUnit) {
            case mm:
            case cm:
            case m:
            case ft:
            case in:
            case yd:
                return true;
            default:
                return false;
        }
    }

    /**
     * The default branch returns METER. getConvertedUnit calls this only after
     * isMeasureUnitAvailable, so the default is reached only by other callers.
     */
    public static MeasureUnit getLengthMeasureUnit(BaseUnit baseUnit) {
        switch (baseUnit) {
            case mm:
                return MeasureUnit.MILLIMETER;
            case cm:
                return MeasureUnit.CENTIMETER;
            case m:
                return MeasureUnit.METER;
            case ft:
                return MeasureUnit.FOOT;
            case in:
                return MeasureUnit.INCH;
            case yd:
                return MeasureUnit.YARD;
            default:
                return MeasureUnit.METER;
        }
    }

    /**
     * ACRE also works as a marker value: checkAndAppendUnitForAreaAndVolume compares the result
     * with it to choose a text sign.
     */
    public static MeasureUnit getVolumeMeasureUnit(BaseUnit baseUnit) {
        switch (baseUnit) {
            case mm:
                //ICU doesn't contain mm unit so use defaultly ACRE unit but at runtime the unit didn't show due to invalid baseUnit
                //We replace the unit with mm unit sign
                return MeasureUnit.ACRE;
            case cm:
                return MeasureUnit.CUBIC_CENTIMETER;
            case m:
                return MeasureUnit.CUBIC_METER;
            case ft:
            case ftfractin:
                return MeasureUnit.CUBIC_FOOT;
            case in:
            case fractin:
                return MeasureUnit.CUBIC_INCH;
            case yd:
                return MeasureUnit.CUBIC_YARD;
            default:
                return MeasureUnit.ACRE;
        }
    }

    public static MeasureUnit getAreaMeasureUnit(BaseUnit baseUnit) {
        switch (baseUnit) {
            case mm:
                //ICU doesn't contain mm unit so use defaultly ACRE unit but at runtime the unit didn't show due to invalid baseUnit
                //We replace the unit with mm unit sign
                return MeasureUnit.ACRE;
            case cm:
                return MeasureUnit.SQUARE_CENTIMETER;
            case m:
                return MeasureUnit.SQUARE_METER;
            case ft:
            case ftfractin:
                return MeasureUnit.SQUARE_FOOT;
            case in:
            case fractin:
                return MeasureUnit.SQUARE_INCH;
            case yd:
                return MeasureUnit.SQUARE_YARD;
            default:
                return MeasureUnit.ACRE;
        }
    }

    /**
     * ICU formatting is used only when the short-format unit is ICU-supported and the area mapping
     * is not the ACRE marker. The area string is built first and then replaced for volume (type
     * 3). Otherwise BaseUnit's text sign is appended after a space.
     */
    private static String checkAndAppendUnitForAreaAndVolume(boolean includeBaseUnitSign, BaseUnit baseUnit, int type, double result, String resultStr, int decimalPlace) {
        if (includeBaseUnitSign) {
            if (isMeasureUnitAvailable(baseUnit.getShortFormatUnitForFractionalAreaAndVolume()) && getAreaMeasureUnit(baseUnit) != MeasureUnit.ACRE) {
                resultStr = displayFormattedValue(result, getAreaMeasureUnit(baseUnit), decimalPlace);
                if (type == 3) {
                    resultStr = displayFormattedValue(result, getVolumeMeasureUnit(baseUnit), decimalPlace);
                }
            } else {
                resultStr += " " + (type == 3 ? baseUnit.getVolumeUnitSign() : baseUnit.getAreaUnitSign());
            }
        }
        return resultStr;
    }

    public static double degreeToInchesPerFeet(final double degree) {
        // Each slope conversion is tan(angle) times the run length: 12 inches per foot here, 1000
        // mm per meter, and 100 for percent. Near 90° the values become very large.
        return Math.tan(Math.toRadians(degree)) * 12.0;
    }

    public static double degreeToMillimetersPerMeter(final double degree) {
        return Math.tan(Math.toRadians(degree)) * 1000.0;
    }

    public static double degreeToPercent(final double degree) {
        return Math.tan(Math.toRadians(degree)) * 100.0;
    }

}
