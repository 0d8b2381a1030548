/*
 * Shared constants: UNIT_FLOAT evaluates to exactly 1.0, and DEFAULT_UNIT is metres.
 */
package app.util;

import com.bosch.ptmt.cysano.measurement.BaseUnit;

public final class Constants {

    public static final float UNIT_FLOAT = (float) (1.0 / Math.sqrt(1.0));

    public static final BaseUnit DEFAULT_UNIT = BaseUnit.m;
}
