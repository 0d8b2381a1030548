/*
 * A text view whose typeface and accessibility heading flag come from XML attributes. A font style
 * of 0, the default, picks the regular font, 1 picks bold and 2 picks regular italic; any other
 * value leaves the inherited typeface.
 */
package com.bosch.app.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.bosch.app.lib.R;

public class BoschLabel extends AppCompatTextView {

    public final void applyAttributes(Context context, AttributeSet attrs) {
        int boschFontStyle;
        boolean isHeader;

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BoschLabel, 0, 0);

        try {
            boschFontStyle = a.getInteger(R.styleable.BoschLabel_boschFontStyle, 0);
            isHeader = a.getBoolean(R.styleable.BoschLabel_isHeader, false);
        } finally {
            a.recycle();
        }

        if (boschFontStyle == 0) {
            setTypeface(ResourcesCompat.getFont(context, R.font.bosch_sans_regular));
        } else if (boschFontStyle == 1) {
            setTypeface(ResourcesCompat.getFont(context, R.font.bosch_sans_bold));
        } else if (boschFontStyle == 2) {
            setTypeface(ResourcesCompat.getFont(context, R.font.bosch_sans_regular_italic));
        }

        // Marks the view as a heading for accessibility services when isHeader is true; false, the
        // default, clears the flag.
        ViewCompat.setAccessibilityHeading(this, isHeader);
    }

    /**
     * Without attributes, neither the font nor the heading flag is changed.
     */
    public BoschLabel(Context context) {
        super(context);
    }

    public BoschLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public BoschLabel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }
}
