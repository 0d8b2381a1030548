/*
 * AppCompat switch whose only addition is a font: each of the three constructors calls the base
 * constructor and then, when a context is given, sets the text typeface from the library's regular
 * font resource.
 */
package com.bosch.app.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bosch.app.lib.R;

public class BoschSwitch extends SwitchCompat {

    public BoschSwitch(Context context) {
        super(context);
        if (context != null) { // Null-safe font setup
            this.setTypeface(ResourcesCompat.getFont(context, R.font.bosch_sans_regular));
        }
    }

    public BoschSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context != null) { // Null-safe font setup
            this.setTypeface(ResourcesCompat.getFont(context, R.font.bosch_sans_regular));
        }
    }

    public BoschSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context != null) { // Null-safe font setup
            this.setTypeface(ResourcesCompat.getFont(context, R.font.bosch_sans_regular));
        }
    }
}
