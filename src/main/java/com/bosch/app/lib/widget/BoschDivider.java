/*
 * A plain view drawn as a divider line whose height is always forced to a thickness of one
 * sixteenth of the rem1 dimension. The width follows the parent's spec. Every constructor chains
 * to the four-argument one with the Widget_Bosch_Divider default style.
 */
package com.bosch.app.lib.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bosch.app.lib.R;

public class BoschDivider extends View {

    public int thickness;

    public BoschDivider(Context context) {
        this(context, null);
    }

    public BoschDivider(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, R.style.Widget_Bosch_Divider);
    }

    public BoschDivider(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.style.Widget_Bosch_Divider);
    }

    public BoschDivider(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        final Resources resources = context.getResources();
        if (resources != null) {
            // The int cast truncates: rem1 = 16 px gives 1 px, 32 px gives 2, and anything under
            // 16 px gives 0, which makes the divider invisible.
            thickness = (int) (resources.getDimension(R.dimen.rem1) * 0.0625);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec passed in, and with it the height set in layout, is discarded in favour
        // of an exact thickness.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(thickness, MeasureSpec.EXACTLY));
    }
}
