package com.bosch.ptmt.cysano.model;

import com.bosch.ptmt.cysano.measurement.BaseUnit;

/**
 * The display settings measurements are formatted with: unit, decimal places, fraction
 * denominator, angle snapping and inline lengths.
 */
public interface Settings {

    BaseUnit getBaseUnit();

    int getDecimalPlaces();

    void setDecimalPlaces(int decimalPlaces);

    /**
     * The denominator fractional inches are rounded to, e.g. 16 for sixteenths.
     */
    int getDenominator();

    void setDenominator(int denominator);

    boolean isAngleChecked();

    boolean isInlineLengthsEnabled();
}
