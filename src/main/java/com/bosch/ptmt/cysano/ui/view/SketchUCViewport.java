package com.bosch.ptmt.cysano.ui.view;

import android.graphics.RectF;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;

/**
 * The area a sketch takes up, in UC units. The content rectangle spans the wall end points; the
 * viewport rectangle adds the margin for doors and windows that SketchBoundsCalculator puts around
 * it, and offsetLeft / offsetTop are that margin on the left and top. Assigning the sketch
 * computes both; a sketch without walls leaves them infinite.
 */
public final class SketchUCViewport extends SketchBoundsCalculator<UCPoint> {

    private final UCRect viewport = UCRect.empty();
    private final UCRect content = UCRect.empty();
    private MMSketch sketch;

    public MMSketch getSketch() {
        return sketch;
    }

    public void setSketch(MMSketch sketch) {
        this.sketch = sketch;
        computeBounds(sketch);
    }

    @Override
    public int getWidth() {
        return (int) viewport.size.getWidth();
    }

    @Override
    public int getHeight() {
        return (int) viewport.size.getHeight();
    }

    @Override
    public void setBounds(UCRect pBounds, UCRect pContentBounds) {
        viewport.set(pBounds);
        content.set(pContentBounds);
    }

    public RectF getViewportRectF() {
        return viewport.asRectF();
    }

    public RectF getContentRectF() {
        return content.asRectF();
    }

    public float getOffsetLeft() {
        return content.getLeft() - viewport.getLeft();
    }

    public float getOffsetTop() {
        return content.getTop() - viewport.getTop();
    }
}
