/*
 * Orders wall objects so that the wall view's selected object sorts after all others, while every
 * other pair compares equal.
 */
package com.bosch.ptmt.cysano.ui.view;

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;

import java.util.Comparator;

/**
 * wall-object comparator to provide order for wall objects that shall be drawn (z-order).
 */
public final class WallBaseOrderComparator implements Comparator<WallObject> {

    public final WallBaseView wallView;

    public WallBaseOrderComparator(WallBaseView wallView) {
        this.wallView = wallView;
    }

    @Override
    public final int compare(WallObject lhso, WallObject rhso) {
        WallObject lhs = (WallObject) lhso;
        WallObject rhs = (WallObject) rhso;
        int phase;
        WallObject selectedObject = this.wallView.getSelectedObject();
        // Returns 1 when lhs is the selected object, -1 when only rhs is, and 0 otherwise.
        // Identity, not equals, decides the match.
        if (selectedObject != lhs) {
            phase = 0;
            if (selectedObject == rhs) {
                phase = -1;
            }
        } else {
            phase = 1;
        }
        return phase;
    }
}
