package com.bosch.ptmt.cysano.coordinate;

import android.content.Context;

/**
 * Converts lengths from universal canvas units (UC) to pixels (CG) with one absolute coordinate
 * system for the application context, so badge and note sizes are the same on every screen.
 */
public final class MMUniversalCoordinateHelper {
    private static volatile MMUniversalCoordinateHelper instance;

    private final ICoordinateSystem coordinateSystem;

    private MMUniversalCoordinateHelper(Context context) {
        this.coordinateSystem = new MMAbsoluteCoordinateSystem(context.getApplicationContext());
    }

    public static MMUniversalCoordinateHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (MMUniversalCoordinateHelper.class) {
                if (instance == null) {
                    instance = new MMUniversalCoordinateHelper(context);
                }
            }
        }
        return instance;
    }

    public float convertUcToCg(float ucValue) {
        return coordinateSystem.getCGFloat(ucValue);
    }
}
