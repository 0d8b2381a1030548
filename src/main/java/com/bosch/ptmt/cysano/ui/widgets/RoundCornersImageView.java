/*
 * An ImageView whose drawing is clipped to a rectangle with 18 px rounded corners, rebuilt on each
 * draw to match the current size.
 */
package com.bosch.ptmt.cysano.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class RoundCornersImageView extends ImageView {

    public Path clipPath = new Path();
    public RectF clipBounds = new RectF(0, 0, 0, 0);

    public RoundCornersImageView(Context context) {
        super(context);
    }

    public RoundCornersImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornersImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas){
        // Only right and bottom are updated; left and top stay 0, so the clip always starts at the
        // view's origin.
        clipBounds.right = getWidth();
        clipBounds.bottom = getHeight();
        clipPath.reset();
        clipPath.addRoundRect(clipBounds, 18f, 18f, Path.Direction.CW);
        // The clip is applied before super.onDraw so that the image itself is drawn inside the
        // rounded shape.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
