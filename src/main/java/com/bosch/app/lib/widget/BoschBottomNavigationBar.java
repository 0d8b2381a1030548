/*
 * Bottom variant of the navigation bar, whose default height is read from the rem4 dimension.
 * Tab-width adjustment and pager-adapter attachment are overridden as empty final methods, so
 * neither step does anything here and subclasses cannot restore them.
 */
package com.bosch.app.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bosch.app.lib.R;

public class BoschBottomNavigationBar  extends BoschNavigationBar {

    public BoschBottomNavigationBar(Context context) {
        super(context);
    }

    public BoschBottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoschBottomNavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final float computeDefaultHeight(Context context) {
        return context.getResources().getDimension(R.dimen.rem4);
    }


    @Override
    public final void adjustTabWidths() {
    }


    @Override
    public final void attachPagerAdapter() {
    }
}
