/*
 * A label that recolors itself for one of four status codes. Each code pairs a 40-shade text color
 * with the 90-shade background of the same color family.
 */
package com.bosch.app.lib.widget.helper;

import android.content.Context;
import android.util.AttributeSet;

import com.bosch.app.lib.widget.BoschLabel;

import com.bosch.app.lib.R;

public class BoschNotificationText extends BoschLabel {
    public BoschNotificationText(Context context) {
        super(context);
    }

    public BoschNotificationText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoschNotificationText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Codes 1 to 4 map to blue, green, yellow and red. Any other value, including 0 or a negative,
     * changes nothing, so the view keeps its previous colors. Each matched call replaces both the
     * text and background colors, so a later call fully overrides an earlier one.
     */
    public void setStatus(int status) {
        switch (status) {
            case 1:
                setTextColor(getContext().getColor(R.color.boschBlue40));
                setBackgroundColor(getContext().getColor(R.color.boschBlue90));
                break;
            case 2:
                setTextColor(getContext().getColor(R.color.boschGreen40));
                setBackgroundColor(getContext().getColor(R.color.boschGreen90));
                break;
            case 3:
                setTextColor(getContext().getColor(R.color.boschYellow40));
                setBackgroundColor(getContext().getColor(R.color.boschYellow90));
                break;
            case 4:
                setTextColor(getContext().getColor(R.color.boschRed40));
                setBackgroundColor(getContext().getColor(R.color.boschRed90));
                break;
        }
    }
}
