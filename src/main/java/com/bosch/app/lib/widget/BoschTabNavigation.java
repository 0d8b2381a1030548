package com.bosch.app.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bosch.app.lib.R;

public class BoschTabNavigation extends BoschNavigationBar {

    public BoschTabNavigation(Context context) {
        super(context);
    }

    public BoschTabNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoschTabNavigation(Context context, AttributeSet attrs, int styleAttr) {
        super(context, attrs, styleAttr);
    }

    /**
     * Compute Tab Navigation default height
     * @param context   context
     * @return          height value on pixels
     */
    @Override
    public final float computeDefaultHeight(Context context) {
        // getDimension returns a float in pixels for the current density.
        return context.getResources().getDimension(R.dimen.rem3);
    }

    /**
     * Setup tabs layout
     * Tab Navigation expands horizontally
     */
    @Override
    public final void adjustTabWidths() {
        this.setTabGravity(BoschNavigationBar.GRAVITY_FILL);
        this.setTabMode(BoschNavigationBar.MODE_SCROLLABLE);

        // Add padding left and right to the first child
        View view = this.getChildAt(0);
        // Only the first child is padded, on its left and right; with no children nothing changes.
        if (view != null) {
            // The cast truncates toward zero, so a tabPadding of 12.7 gives 12 pixels.
            int padding = (int) tabPadding;
            view.setPadding(padding, 0, padding, 0);
        }
    }

    /**
     * Attach view pager to the navigation bar component
     */
    @Override
    public final void attachPagerAdapter() {
        // No view pager is attached
    }
}
