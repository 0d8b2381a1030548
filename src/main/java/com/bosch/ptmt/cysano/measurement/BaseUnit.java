/*
 * The length units a user can pick for showing measurements. Values are stored in meters; a unit
 * converts them with its factor (units per meter), raised to the element's dimension: 1 for
 * lengths, 2 for areas, 3 for volumes. The fraction units (fractin, ftfractin) hold decimal
 * inches or feet and are shown as fractions; 尺 is the Taiwanese foot, whose areas are given in 坪
 * and volumes in cubic meters.
 */
package com.bosch.ptmt.cysano.measurement;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bosch.ptmt.cysano.R;

public enum BaseUnit {
    mm(1000.0, "mm", 0, R.string.millimeter, R.string.square_millimeter, R.string.cubic_millimeter),
    cm(100.0, "cm", 1, R.string.centimeter, R.string.square_centimeter, R.string.cubic_centimeter),
    m(1.0, "m", 3, R.string.meter, R.string.square_metre, R.string.cubic_metre),
    ft(1.0 / 0.3048, "ft", 2, R.string.foot, R.string.square_feet, R.string.cubic_feet),
    in(1.0 / 0.0254, "in", 1, R.string.inch, R.string.square_inch, R.string.cubic_inch),
    yd(1.0 / 0.9144, "yd", 3, R.string.yards, R.string.square_yard, R.string.cubic_yard),
    ftin(1.0 / 0.3048, "ft", 2, R.string.foot, R.string.square_feet, R.string.cubic_feet),
    ftfractin(1.0 / 0.3048, "ft", 0, R.string.foot_inch_fraction_symbol, R.string.square_feet, R.string.cubic_feet),
    fractin(1.0 / 0.0254, "in", 0, R.string.inch_fraction_symbol, R.string.square_inch, R.string.cubic_inch),
    尺(3.3, "尺", 2, R.string.unit_taiwanese_foot, R.string.square_taiwanese_feet, R.string.cubic_metre),
    坪(1.0 / 1.8181818181818181, "坪", 2, R.string.unit_taiwanese_foot, R.string.square_taiwanese_feet, R.string.cubic_metre);

    /**
     * One 坪 is 36 square 尺, 400/121 square meters.
     */
    private static final double SQUARE_METERS_PER_PING = 400.0 / 121.0;

    private final double factor;
    private final String shortName;
    private final int maxDecimalPlaces;
    private final int fullNameRes;
    private final int areaFullNameRes;
    private final int volumeFullNameRes;

    BaseUnit(double factor, String shortName, int maxDecimalPlaces, int fullNameRes, int areaFullNameRes, int volumeFullNameRes) {
        this.factor = factor;
        this.shortName = shortName;
        this.maxDecimalPlaces = maxDecimalPlaces;
        this.fullNameRes = fullNameRes;
        this.areaFullNameRes = areaFullNameRes;
        this.volumeFullNameRes = volumeFullNameRes;
    }

    public static boolean isMetricUnit(@Nullable BaseUnit unit) {
        return unit == mm || unit == cm || unit == m;
    }

    /**
     * Units of this unit in one meter.
     */
    public double getFactor() {
        return factor;
    }

    /**
     * The factor for one square or cubic meter: 尺 gives areas in 坪 and volumes in cubic meters.
     */
    private double factorFor(int dimension) {
        // Callers pass a measurement's result type; a wall area's (10) is an area.
        if (dimension == 10) {
            dimension = 2;
        }
        if (this == 尺 && dimension == 2) {
            return 1.0 / SQUARE_METERS_PER_PING;
        }
        if (this == 尺 && dimension == 3) {
            return 1.0;
        }
        return Math.pow(factor, dimension);
    }

    public double fromMeter(double value, int dimension) {
        return value * factorFor(dimension);
    }

    public double toMeter(double value, int dimension) {
        return value / factorFor(dimension);
    }

    public boolean isFraction() {
        return this == fractin || this == ftfractin;
    }

    public int getMaxDecimalPlaces() {
        return maxDecimalPlaces;
    }

    /**
     * The unit whose short (ICU) format lengths of this unit use: every unit uses its own, so the
     * fraction units, which have none, append their short name.
     */
    public BaseUnit getShortFormatUnitForFractions() {
        return this;
    }

    /**
     * Areas and volumes are never shown as fractions: the fraction units use the decimal unit they
     * are based on.
     */
    public BaseUnit getShortFormatUnitForFractionalAreaAndVolume() {
        switch (this) {
            case fractin:
                return in;
            case ftin:
            case ftfractin:
                return ft;
            default:
                return this;
        }
    }

    /**
     * The context is not needed for the symbols, so callers may pass null.
     */
    public String getShortName(@Nullable Context context) {
        return shortName;
    }

    public String getDisplayName(@Nullable Context context) {
        return getShortName(context);
    }

    public String getFullName(Context context) {
        return context.getString(fullNameRes);
    }

    public String getAreaFullName(Context context) {
        return context.getString(areaFullNameRes);
    }

    public String getVolumeFullName(Context context) {
        return context.getString(volumeFullNameRes);
    }

    public String getAreaUnitSign() {
        return this == 尺 ? 坪.shortName : shortName + "\u00B2";
    }

    public String getVolumeUnitSign() {
        return this == 尺 ? m.shortName + "\u00B3" : shortName + "\u00B3";
    }
}
