/*
 * Image view drawn inside a rounded clip, with a background that switches between a selected look
 * and a shadow; the circular thumbnail element uses it as its picture.
 */
package com.bosch.ptmt.cysano.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.bosch.ptmt.measrOn.R;

@SuppressLint("AppCompatCustomView")
public class CustomImageView extends ImageView {

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundSelector(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Path clipPath = new Path();
        int padding = 3;
        // The clip is inset 3 pixels from each edge and its corner radius is half the width, so a
        // square view shows a round picture inside a thin margin where its background stays
        // visible.
        RectF drawRect = new RectF(padding, padding, getWidth() - padding, getHeight() - padding);
        clipPath.addRoundRect(drawRect, getWidth() / 2f, getWidth() / 2f, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    public void setBackgroundSelector(boolean checked) {
        if (checked) {
            this.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_blue_selector, null));
        } else {
            this.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shadow, null));
        }
        // Elevation is set to 2 on both branches, and the view is redrawn so the new background
        // shows at once.
        this.setElevation(2.0f);
        this.invalidate();
    }
}
