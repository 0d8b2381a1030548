/*
 * Builds a drag shadow that matches the current zoom of a ScalingScrollView. The metrics callback
 * picks a scale and applies it to both the shadow size and the touch point. The draw callback then
 * scales the canvas to match before drawing the view.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.moagrius.widget.ScalingScrollView;

public final class ScaledDragShadowBuilder extends View.DragShadowBuilder {

    public CGPoint touchPoint = new CGPoint();
    public ScalingScrollView scrollView;
    public Point shadowSize;
    public float scale;

    public ScaledDragShadowBuilder(View view, ScalingScrollView scrollView, CGPoint touchPoint) {
        super(view);
        this.touchPoint = touchPoint;
        this.scrollView = scrollView;
    }

    @Override
    public final void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
        // Without a scroll view the scale is 1. For a view of 200x100, scale 1.5 and touch point
        // (10,20), the shadow is 300x150 with its touch point at (15,30).
        scale = scrollView == null ? 1.0f : scrollView.getScale();
        shadowSize.set((int) (getView().getWidth() * scale),
                       (int) (getView().getHeight() * scale));
        this.shadowSize = shadowSize;

        shadowTouchPoint.set((int) (touchPoint.x * scale),
                             (int) (touchPoint.y * scale));
}

    @Override
    public final void onDrawShadow(Canvas canvas) {
        // Relies on shadowSize and scale stored by onProvideShadowMetrics, which the framework
        // calls before onDrawShadow.
        if (this.scale == 1.0f) {
            canvas.scale(((float) this.shadowSize.x) / getView().getWidth(),
                         ((float) this.shadowSize.y) / getView().getHeight());
        }
        else {
            canvas.scale(scale, scale);
        }
        getView().draw(canvas);
    }

}
