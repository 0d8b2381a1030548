package com.bosch.ptmt.cysano.ui.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * A layer stack drawn as one translucent group: the layers are painted opaque into an offscreen
 * layer, which is then composited with the given alpha, so overlapping layers do not add up.
 */
final class TranslucentLayer extends LayerDrawable {

    private final int alpha;

    TranslucentLayer(int alpha, Drawable[] layers) {
        super(layers);
        this.alpha = alpha;
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        final int count = canvas.saveLayerAlpha(bounds.left, bounds.top, bounds.right, bounds.bottom, alpha);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }
}
