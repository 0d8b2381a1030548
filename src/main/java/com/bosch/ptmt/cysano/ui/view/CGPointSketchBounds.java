/*
 * Holds sketch bounds as CGRect values. setBounds converts both incoming UCRects through the app's
 * coordinate converter and writes them into two fixed rect fields. Width and height report the
 * outer rect's size.
 */
package com.bosch.ptmt.cysano.ui.view;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.CGRect;

import app.geometry.CoordinateConverter;

public final class CGPointSketchBounds extends SketchBoundsCalculator<CGPoint> {

    public final CGRect contentBounds = CGRect.empty();
    public final CGRect bounds = CGRect.empty();

    @Override
    public final int getWidth() {
        // The cast truncates toward zero, so a width of 12.9 reports 12.
        return (int) bounds.size.getWidth();
    }

    @Override
    public final int getHeight() {
        return (int) bounds.size.getHeight();
    }

    @Override
    public final void setBounds(UCRect pBounds, UCRect pContentBounds) {
        CGRect cgBounds = ((CoordinateConverter) Measr.uiHelper.getConverter()).toCGRect(pBounds);
        bounds.set(cgBounds);
        CGRect cgContentBounds = ((CoordinateConverter) Measr.uiHelper.getConverter()).toCGRect(pContentBounds);
        contentBounds.set(cgContentBounds);
    }

}
