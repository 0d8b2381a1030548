package com.bosch.ptmt.cysano.ui.view;

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;

import java.util.Comparator;

/**
 * Orders wall objects by the x coordinate of their start point.
 */
public final class WallStartXComparator implements Comparator {

    /**
     * Ascending by start x. Float.compare puts NaN last and -0.0 before 0.0, so ordering stays
     * consistent.
     */
    @Override
    public final int compare( Object lhso, Object rhso) {
        return Float.compare( ((WallObject) lhso).getStartPoint()[0],
                              ((WallObject) rhso).getStartPoint()[0]);
    }
}
