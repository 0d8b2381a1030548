package com.bosch.ptmt.cysano.utils;

import com.bosch.ptmt.cysano.model.CGPoint;

import app.measure.SketchHelper;

/**
 * Helpers for positions on a photo markup.
 */
public final class PictureUtils {

    private PictureUtils() {
    }

    /**
     * Keeps the point, in place, inside the area a photo markup accepts points in (see
     * SketchHelper.clampPoint).
     */
    public static void verifyPosition(CGPoint position) {
        SketchHelper.clampPoint(position);
    }
}
