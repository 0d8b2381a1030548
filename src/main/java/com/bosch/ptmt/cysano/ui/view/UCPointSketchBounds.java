/*
 * Holds sketch bounds as UCRect values taken as given, with no coordinate conversion. Width and
 * height report the outer rect's size truncated to int.
 */
package com.bosch.ptmt.cysano.ui.view;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect;

public final class UCPointSketchBounds extends SketchBoundsCalculator<UCPoint> {

    public final UCRect contentBounds = UCRect.empty();
    public final UCRect bounds = UCRect.empty();

    @Override
    public final int getWidth() {
        return (int) bounds.size.getWidth();
    }

    @Override
    public final int getHeight() {
        return (int) bounds.size.getHeight();
    }

    @Override
    public final void setBounds(UCRect pBounds, UCRect pContentBounds) {
        // pBounds is the bordered rect and pContentBounds the bare wall rect, as computeBounds
        // passes them.
        bounds.set(pBounds);
        contentBounds.set(pContentBounds);
    }

}
