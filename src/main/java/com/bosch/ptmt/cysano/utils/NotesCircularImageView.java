/*
 * An image view that swaps its background between a shadow and a blue highlight selector.
 */
package com.bosch.ptmt.cysano.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import com.bosch.ptmt.measrOn.R;

public class NotesCircularImageView extends AppCompatImageView {

    public NotesCircularImageView(Context context, @Nullable AttributeSet attrs){
        super(context, attrs);
        // New instances start unhighlighted, showing the shadow background.
        setBackgroundSelector(false);
    }

    public void setBackgroundSelector(boolean isHighlighted) {
        if (isHighlighted) {
            setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.rounded_blue_selector,null));
        } else {
            setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.shadow,null));
        }
        // Elevation is reapplied on every switch, so both backgrounds cast the same 2 px shadow.
        setElevation(2);
        invalidate();
    }
}
