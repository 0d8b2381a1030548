/*
 * Orders wall objects from a WallDrawView's selection. The selected object compares greater than
 * any other, so an ascending sort places it last, and all other pairs tie.
 */
package com.bosch.ptmt.cysano.ui.view;

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;

import java.util.Comparator;

/**
 * wall-object comparator to provide order for wall objects that shall be drawn (z-order).
 */
public final class WallDrawOrderComparator implements Comparator<WallObject> {

    /**
     * Typed as WallBaseView although the constructor takes a WallDrawView, so only methods of the
     * base view are used here.
     */
    public final WallBaseView wallView;

    public WallDrawOrderComparator(WallDrawView wallView) {
        this.wallView = wallView;
    }

    @Override
    public final int compare(WallObject lhso, WallObject rhso) {
        WallObject lhs = (WallObject) lhso;
        WallObject rhs = (WallObject) rhso;
        int phase = 0;
        WallObject selectedObject = this.wallView.getSelectedObject();
        if (selectedObject == lhs) {
            phase = 1;
        } else if (selectedObject == rhs) {
            phase = -1;
        }
        return phase;
    }
}
