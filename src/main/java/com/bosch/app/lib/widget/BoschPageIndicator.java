/*
 * Tab layout used as a page indicator that gives unlabelled tabs a spoken page label. Before the
 * base class inserts a tab through this addTab overload, the tab is checked. If its custom view is
 * absent or has an empty content description, it gets a description built from the page string
 * resource and its one-based position. A tab whose custom view already carries a description keeps
 * it. addTab is final, so subclasses cannot skip this step.
 */
package com.bosch.app.lib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

import com.bosch.app.lib.R;

/**
 * Page indicator component based on {@link TabLayout}
 */
public class BoschPageIndicator extends TabLayout {

    public BoschPageIndicator(Context context) {
        super(context);
    }

    public BoschPageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BoschPageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void addTab(@NonNull TabLayout.Tab tab, int position, boolean setSelected) {
        final View tabCustomView = tab.getCustomView();
        boolean isTabWithoutText = TextUtils.isEmpty(
                tabCustomView == null ? null : tabCustomView.getContentDescription());
        if (isTabWithoutText) {
            // Position is zero-based, so the tab added at position 0 is announced as page 1.
            // setContentDescription also refreshes the tab's view.
            tab.setContentDescription(getResources()
                    .getString(R.string.accessibility_page_indicator_page, position + 1));
        }
        super.addTab(tab, position, setSelected);
    }
}
