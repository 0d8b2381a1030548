/*
 * Image view whose drawing is clipped to its full bounds with a corner radius of half its width,
 * so a square instance shows a round picture; its constructors only forward to the superclass.
 */
package com.bosch.ptmt.cysano.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class DropHelperView extends AppCompatImageView {

    public DropHelperView(Context context) {
        super(context);
    }

    public DropHelperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropHelperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Path clipPath = new Path();
        // Unlike CustomImageView there is no inset, so the clip reaches the view's edges.
        RectF drawRect = new RectF(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(drawRect, getWidth() / 2f, getWidth() / 2f, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
