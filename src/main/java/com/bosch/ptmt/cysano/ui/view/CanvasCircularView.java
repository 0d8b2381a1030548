/*
 * An image view that sets its elevation to 2 (the unit is pixels, not dp) when constructed, so it
 * draws a shadow.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class CanvasCircularView extends AppCompatImageView {


    public CanvasCircularView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int elevation = 2;
        this.setElevation(elevation);
        this.invalidate();
    }
}
