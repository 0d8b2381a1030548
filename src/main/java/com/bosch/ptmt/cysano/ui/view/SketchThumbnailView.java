/*
 * Shows a sketch scaled so that its padded bounding box fills the view. setSketch hands the sketch
 * to the base drawing class, computes its bounds into viewport, widens them by contentPadding and
 * requests a new layout. onMeasure then picks a size with the bounds' aspect ratio, and onDraw
 * scales and shifts the canvas so the bounds map onto the view before the base class draws.
 * Padding is applied only inside setSketch, so setContentPadding has to be called before setSketch
 * to take effect.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.geometry.CoordinateConverter;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.enums.DisplayMode;

/**
 * {@link android.view.View View} used to display thumbnails of a sketch. The minimum bounding box of the sketch is
 * used to calculate scale and translation.
 * <p>
 * Use {@link #setOnViewportChangedListener(SketchBoundsCalculator.BoundsListener)} to be notified when the visible bounds
 * of a sketch change.
 * </p>
 */
public class SketchThumbnailView extends FreeHandDrawing {

    public final CGPointSketchBounds viewport;
    /**
     * In pixels when set through setContentPadding; assigning the field directly skips that
     * conversion. Only setSketch reads it.
     */
    public       float               contentPadding = 0f;

    public SketchThumbnailView(Context context) {
        this(context, null);
    }

    public SketchThumbnailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SketchThumbnailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDisplayMode(DisplayMode.THUMBNAIL);

        viewport = new CGPointSketchBounds();
    }

    public CGPointSketchBounds getViewport() {
        return viewport;
    }

    @Override public final void onDraw(Canvas canvas) {
        // Each axis is scaled on its own so the bounds fill the view; e.g. a 200 px wide view over
        // bounds 400 units wide gives 0.5.
        final float scaleX = getWidth() / (float) viewport.getWidth();
        final float scaleY = getHeight() / (float) viewport.getHeight();
        canvas.scale(scaleX, scaleY);

        float             x            = viewport.bounds.origin.x;
        float             y            = viewport.bounds.origin.y;
        // The translation comes after the scale, so it is in sketch units and puts the bounds
        // origin at the view's top-left corner; the origin is truncated to whole units first.
        canvas.translate(-(int) x, -(int) y);

        super.onDraw(canvas);
    }

    @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int               measuredWidth, measuredHeight;
        final int         widthMode    = MeasureSpec.getMode(widthMeasureSpec);
        final int         heightMode   = MeasureSpec.getMode(heightMeasureSpec);
        // An UNSPECIFIED spec is treated as unlimited space.
        final int availableWidth  = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec
                .getSize(widthMeasureSpec);
        final int availableHeight = heightMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec
                .getSize(heightMeasureSpec);

        final float aspectRatio = (float) viewport.getWidth() / viewport.getHeight();
        if (heightMode == MeasureSpec.EXACTLY && widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = availableWidth;
            measuredHeight = availableHeight;
        } else if (heightMode == MeasureSpec.EXACTLY) {
            // Use width from aspect ratio
            measuredWidth = Math.min(availableWidth, Math.round(availableHeight * aspectRatio));
            measuredHeight = Math.round(measuredWidth / aspectRatio);
        } else if (widthMode == MeasureSpec.EXACTLY) {
            // Use height from aspect ratio
            measuredHeight = Math.min(availableHeight, Math.round(availableWidth / aspectRatio));
            measuredWidth = Math.round(measuredHeight * aspectRatio);
        } else {
            // Bound by either horizontal or vertical
            if (availableWidth > availableHeight * aspectRatio) {
                measuredWidth = Math.round(availableHeight * aspectRatio);
                measuredHeight = availableHeight;
            } else {
                measuredWidth = availableWidth;
                measuredHeight = Math.round(availableWidth / aspectRatio);
            }
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setContentPadding(float contentPadding) {
        this.contentPadding = ((CoordinateConverter) Measr.uiHelper.getConverter()).toPixels(contentPadding);
    }

    public void setOnViewportChangedListener(SketchBoundsCalculator.BoundsListener listener) {
        viewport.listener = listener;
    }

    @Override public void setSketch(MMSketch sketch) {
        super.setSketch(sketch);
        viewport.computeBounds(sketch);
        // Insets by the negated padding, so a positive contentPadding leaves that much room around
        // the sketch on each side.
        viewport.bounds.inset(-contentPadding, -contentPadding);

        // A new layout is requested because onMeasure depends on the new bounds' aspect ratio.
        requestLayout();
    }
}
